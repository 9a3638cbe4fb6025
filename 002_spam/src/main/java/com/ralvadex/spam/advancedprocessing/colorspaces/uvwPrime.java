package com.ralvadex.spam.advancedprocessing.colorspaces;

import com.ralvadex.spam.advancedprocessing.CIEColor;

/**
 * CIE 1976 UCS chromaticity u', v' and w' = 1 - u' - v'.
 */
public class uvwPrime extends ColorSpaceDescriptor
{
    private double uPrime;

    private double vPrime;

    private double wPrime;

    /**
     * u' = 4X / (X + 15Y + 3Z), v' = 9Y / (X + 15Y + 3Z).
     *
     * @throws ColorConversionException if X + 15Y + 3Z is zero.
     */
    public uvwPrime(CIEColor color) throws ColorConversionException
    {
        double denominator = color.X + 15.0 * color.Y + 3.0 * color.Z;
        if (0.0 == denominator)
        {
            throw new ColorConversionException("u'v'w' is undefined where X + 15Y + 3Z is zero");
        }
        this.uPrime = 4.0 * color.X / denominator;
        this.vPrime = 9.0 * color.Y / denominator;
        this.wPrime = 1.0 - this.uPrime - this.vPrime;
    }

    public double get_uPrime()
    {
        return (this.uPrime);
    }

    public double get_vPrime()
    {
        return (this.vPrime);
    }

    public double get_wPrime()
    {
        return (this.wPrime);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)V\n" +
            "get_uPrime,()D\n" +
            "get_vPrime,()D\n" +
            "get_wPrime,()D\n";
}
