package com.ralvadex.spam.constants;

/**
 * A CIE standard observer: the colour-matching functions x-bar, y-bar and z-bar, tabulated
 * against wavelength (nm).
 */
public class CIEObserver
{
    private double[] wavelengths = null;

    private double[] xBar = null;

    private double[] yBar = null;

    private double[] zBar = null;

    private String shortDescription = null;

    private String longDescription = null;

    private String sourceReference = null;

    /**
     * The arrays are kept as given, not copied.
     */
    public CIEObserver(double[] wl, double[] xBar, double[] yBar, double[] zBar, String shortDesc, String longDesc,
                       String sourceReference)
    {
        this.wavelengths = wl;
        this.xBar = xBar;
        this.yBar = yBar;
        this.zBar = zBar;
        this.shortDescription = shortDesc;
        this.longDescription = longDesc;
        this.sourceReference = sourceReference;
    }

    public double[] getWavelengths()
    {
        return (this.wavelengths);
    }

    public double[] getXBar()
    {
        return (this.xBar);
    }

    public double[] getYBar()
    {
        return (this.yBar);
    }

    public double[] getZBar()
    {
        return (this.zBar);
    }

    /**
     * The short description, which also names the observer's entry in a CIE constants file.
     */
    public String toString()
    {
        return (this.shortDescription);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,([D[D[D[DLjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V\n" +
            "getWavelengths,()[D\n" +
            "getXBar,()[D\n" +
            "getYBar,()[D\n" +
            "getZBar,()[D\n" +
            "toString,()Ljava/lang/String;\n";
}
