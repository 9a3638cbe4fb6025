package com.ralvadex.spam.advancedprocessing.colorspaces;

import com.ralvadex.spam.advancedprocessing.CIEColor;

/**
 * CIE 1976 L*, a*, b* of a colour relative to its reference white.
 */
public class CIELAB extends ColorSpaceDescriptor
{
    private double L;

    private double a;

    private double b;

    /**
     * L* = 116 f(Y / Yn) - 16, a* = 500 (f(X / Xn) - f(Y / Yn)), b* = 200 (f(Y / Yn) - f(Z / Zn)),
     * where f(t) is the cube root of t above (6/29)^3 and t / (3 (6/29)^2) + 4/29 below.
     *
     * @throws ColorConversionException if a component of the reference white is zero.
     */
    public CIELAB(CIEColor color) throws ColorConversionException
    {
        if ((0.0 == color.getXReference()) || (0.0 == color.getYReference())
                || (0.0 == color.getZReference()))
        {
            throw new ColorConversionException("CIELAB needs a reference white without zero components");
        }
        double fx = f(color.X / color.getXReference());
        double fy = f(color.Y / color.getYReference());
        double fz = f(color.Z / color.getZReference());
        this.L = 116.0 * fy - 16.0;
        this.a = 500.0 * (fx - fy);
        this.b = 200.0 * (fy - fz);
    }

    private static double f(double t)
    {
        return ((t > 216.0 / 24389.0) ? Math.cbrt(t) : t * 841.0 / 108.0 + 4.0 / 29.0);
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
