package com.ralvadex.spam.advancedprocessing.colorspaces;

import com.ralvadex.spam.advancedprocessing.CIEColor;

/**
 * CIE 1960 UCS chromaticity u, v.
 */
public class CIE1960uv extends ColorSpaceDescriptor
{
    private double u;

    private double v;

    /**
     * u = 4X / (X + 15Y + 3Z), v = 6Y / (X + 15Y + 3Z).
     *
     * @throws ColorConversionException if X + 15Y + 3Z is zero.
     */
    public CIE1960uv(CIEColor color) throws ColorConversionException
    {
        double denominator = color.X + 15.0 * color.Y + 3.0 * color.Z;
        if (0.0 == denominator)
        {
            throw new ColorConversionException("CIE 1960 uv is undefined where X + 15Y + 3Z is zero");
        }
        this.u = 4.0 * color.X / denominator;
        this.v = 6.0 * color.Y / denominator;
    }

    public double get_u()
    {
        return (this.u);
    }

    public double get_v()
    {
        return (this.v);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)V\n" +
            "get_u,()D\n" +
            "get_v,()D\n";
}
