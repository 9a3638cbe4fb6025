package com.ralvadex.spam.advancedprocessing.colorspaces;

import com.ralvadex.spam.advancedprocessing.CIEColor;

/**
 * Hunter L, a, b of a colour relative to its reference white.
 */
public class HunterLab extends ColorSpaceDescriptor
{
    private double L;

    private double a;

    private double b;

    /**
     * L = 100 sqrt(Y / Yn), a = Ka (X / Xn - Y / Yn) / sqrt(Y / Yn), b = Kb (Y / Yn - Z / Zn) /
     * sqrt(Y / Yn), with Ka = 175 / 198.04 (Xn + Yn) and Kb = 70 / 218.11 (Yn + Zn).
     *
     * @throws ColorConversionException if a component of the reference white, or Y, is zero.
     */
    public HunterLab(CIEColor color) throws ColorConversionException
    {
        double xn = color.getXReference(), yn = color.getYReference(), zn = color.getZReference();
        if ((0.0 == xn) || (0.0 == yn) || (0.0 == zn) || (0.0 == color.Y))
        {
            throw new ColorConversionException(
                    "Hunter Lab needs a reference white without zero components and Y other than zero");
        }
        double root = Math.sqrt(color.Y / yn);
        this.L = 100.0 * root;
        this.a = 175.0 / 198.04 * (xn + yn) * (color.X / xn - color.Y / yn) / root;
        this.b = 70.0 / 218.11 * (yn + zn) * (color.Y / yn - color.Z / zn) / root;
    }

    public double get_L()
    {
        return (this.L);
    }

    public double get_a()
    {
        return (this.a);
    }

    public double get_b()
    {
        return (this.b);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)V\n" +
            "get_L,()D\n" +
            "get_a,()D\n" +
            "get_b,()D\n";
}
