package com.ralvadex.spam.advancedprocessing.colorspaces;

/**
 * A colour as chromaticity x, y and luminance Y.
 */
public class xyYColor extends ColorSpaceDescriptor
{
    private double x;

    private double y;

    private double Y;

    public xyYColor(double x, double y, double Y)
    {
        this.x = x;
        this.y = y;
        this.Y = Y;
    }

    /**
     * x = X / (X + Y + Z), y = Y / (X + Y + Z), and Y as it is.
     */
    public xyYColor(XYZColor color)
    {
        this(color.getLittleX(), color.getLittleY(), color.Y);
    }

    public double get_x()
    {
        return (this.x);
    }

    public double get_y()
    {
        return (this.y);
    }

    public double get_Y()
    {
        return (this.Y);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(DDD)V\n" +
            "<init>,(Lcom/ralvadex/spam/advancedprocessing/colorspaces/XYZColor;)V\n" +
            "get_x,()D\n" +
            "get_y,()D\n" +
            "get_Y,()D\n";
}
