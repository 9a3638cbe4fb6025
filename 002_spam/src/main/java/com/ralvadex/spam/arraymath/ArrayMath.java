package com.ralvadex.spam.arraymath;

/**
 * Element-by-element arithmetic on spectra. Every method returns a new array and leaves its
 * arguments as they are.
 */
public class ArrayMath
{
    public ArrayMath()
    {
    }

    public static double[] addConstant(double[] values, double constant)
    {
        double[] answer = new double[values.length];
        for (int i = 0; i < values.length; i++)
        {
            answer[i] = values[i] + constant;
        }
        return (answer);
    }

    public static double[] multiplyConstant(double[] values, double constant)
    {
        double[] answer = new double[values.length];
        for (int i = 0; i < values.length; i++)
        {
            answer[i] = values[i] * constant;
        }
        return (answer);
    }

    public static double[] divideConstant(double[] values, double constant)
    {
        double[] answer = new double[values.length];
        for (int i = 0; i < values.length; i++)
        {
            answer[i] = values[i] / constant;
        }
        return (answer);
    }

    /**
     * a - b, for arrays of the same length.
     */
    public static double[] subtractArray(double[] a, double[] b)
    {
        double[] answer = new double[a.length];
        for (int i = 0; i < a.length; i++)
        {
            answer[i] = a[i] - b[i];
        }
        return (answer);
    }

    public static double[] multiplyArray(double[] a, double[] b)
    {
        double[] answer = new double[a.length];
        for (int i = 0; i < a.length; i++)
        {
            answer[i] = a[i] * b[i];
        }
        return (answer);
    }

    /**
     * a / b in plain double division, so a zero in b gives an infinity or NaN there.
     */
    public static double[] divideArray(double[] a, double[] b)
    {
        double[] answer = new double[a.length];
        for (int i = 0; i < a.length; i++)
        {
            answer[i] = a[i] / b[i];
        }
        return (answer);
    }

    /**
     * Limits each value to [low, high]. A NaN bound means no limit on that side.
     */
    public static double[] clipArray(double[] values, double low, double high)
    {
        double[] answer = new double[values.length];
        for (int i = 0; i < values.length; i++)
        {
            answer[i] = values[i];
            if (false == Double.isNaN(low) && answer[i] < low)
            {
                answer[i] = low;
            }
            if (false == Double.isNaN(high) && answer[i] > high)
            {
                answer[i] = high;
            }
        }
        return (answer);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n" +
            "addConstant,([DD)[D\n" +
            "multiplyConstant,([DD)[D\n" +
            "divideConstant,([DD)[D\n" +
            "subtractArray,([D[D)[D\n" +
            "multiplyArray,([D[D)[D\n" +
            "divideArray,([D[D)[D\n" +
            "clipArray,([DDD)[D\n";
}
