package com.ralvadex.spam.numericalmethods;

/**
 * Selects how NumericalMethods.integrate sums a spectrum: rectangles or trapezoids.
 */
public class IntegrationMethod
{
    /**
     * Each point's value times half the distance between its neighbours (the whole step to its one
     * neighbour at either end of the data).
     */
    public static final int RECTANGULAR = 0;

    /**
     * The trapezoid rule between neighbouring points.
     */
    public static final int TRAPEZOIDAL = 1;

    public static final IntegrationMethod INTEGRAL_RECTANGULAR = new IntegrationMethod(RECTANGULAR);

    public static final IntegrationMethod INTEGRAL_TRAPEZOIDAL = new IntegrationMethod(TRAPEZOIDAL);

    private int integrationMode;

    public IntegrationMethod(int mode)
    {
        if (RECTANGULAR != mode && TRAPEZOIDAL != mode)
        {
            throw new IllegalArgumentException("Unknown integration mode " + mode);
        }
        this.integrationMode = mode;
    }

    public int getIntegrationMode()
    {
        return (this.integrationMode);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(I)V\n" +
            "getIntegrationMode,()I\n";
}
