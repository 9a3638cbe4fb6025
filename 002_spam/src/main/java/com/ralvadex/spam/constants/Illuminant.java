/*
 * Holds one light source's spectrum as two parallel arrays, wavelengths in nm and relative power,
 * plus a short and a long description. The constructor stores the caller's arrays themselves and
 * the getters return those same arrays, so a change made through either side shows in the other.
 */
package com.ralvadex.spam.constants;

/**
 * A light source's relative spectral power, tabulated against wavelength (nm).
 */
public class Illuminant
{
    /**
     * Read in step with values: values[i] is the relative power at wavelengths[i].
     */
    private double[] wavelengths = null;

    private double[] values = null;

    private String shortDescription = null;

    private String longDescription = null;

    /**
     * The arrays are kept as given, not copied.
     */
    public Illuminant(double[] wavelengths, double[] values, String shortDescOrLocalizer, String longDescOrLocalizer)
    {
        this.wavelengths = wavelengths;
        this.values = values;
        this.shortDescription = shortDescOrLocalizer;
        this.longDescription = longDescOrLocalizer;
    }

    public double[] getWavelengths()
    {
        return (this.wavelengths);
    }

    public double[] getValues()
    {
        return (this.values);
    }

    public String getShortDescription()
    {
        return (this.shortDescription);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,([D[DLjava/lang/String;Ljava/lang/String;)V\n" +
            "getWavelengths,()[D\n" +
            "getValues,()[D\n" +
            "getShortDescription,()Ljava/lang/String;\n";
}
