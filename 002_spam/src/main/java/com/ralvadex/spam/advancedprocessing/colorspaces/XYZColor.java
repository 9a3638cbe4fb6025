package com.ralvadex.spam.advancedprocessing.colorspaces;

/**
 * A colour as CIE XYZ tristimulus values.
 */
public class XYZColor
{
    public double X;

    public double Y;

    public double Z;

    public XYZColor(double X, double Y, double Z)
    {
        this.X = X;
        this.Y = Y;
        this.Z = Z;
    }

    public XYZColor(XYZColor that)
    {
        this(that.X, that.Y, that.Z);
    }

    /**
     * Chromaticity coordinates: x = X / (X + Y + Z), and likewise for y and z.
     */
    public double getLittleX()
    {
        return (X / (X + Y + Z));
    }

    public double getLittleY()
    {
        return (Y / (X + Y + Z));
    }

    public double getLittleZ()
    {
        return (Z / (X + Y + Z));
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(DDD)V\n" +
            "<init>,(Lcom/ralvadex/spam/advancedprocessing/colorspaces/XYZColor;)V\n" +
            "getLittleX,()D\n" +
            "getLittleY,()D\n" +
            "getLittleZ,()D\n";
}
