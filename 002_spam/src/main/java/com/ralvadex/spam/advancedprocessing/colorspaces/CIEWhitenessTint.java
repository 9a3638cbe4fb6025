package com.ralvadex.spam.advancedprocessing.colorspaces;

import com.ralvadex.spam.advancedprocessing.CIEColor;

/**
 * CIE whiteness W and tint T of a colour relative to its reference white.
 */
public class CIEWhitenessTint extends ColorSpaceDescriptor
{
    private double W;

    private double T;

    /**
     * W = Y + 800 (xn - x) + 1700 (yn - y) and T = 1000 (xn - x) - 650 (yn - y), where xn, yn is
     * the chromaticity of the reference white.
     *
     * @throws ColorConversionException if X + Y + Z of the colour or of its reference white is
     * zero.
     */
    public CIEWhitenessTint(CIEColor color) throws ColorConversionException
    {
        double sum = color.getXReference() + color.getYReference() + color.getZReference();
        if ((0.0 == sum) || (0.0 == color.X + color.Y + color.Z))
        {
            throw new ColorConversionException(
                    "Whiteness and tint need X + Y + Z other than zero, for the colour and its reference white");
        }
        double dx = color.getXReference() / sum - color.getLittleX();
        double dy = color.getYReference() / sum - color.getLittleY();
        this.W = color.Y + 800.0 * dx + 1700.0 * dy;
        this.T = 1000.0 * dx - 650.0 * dy;
    }

    public double get_W()
    {
        return (this.W);
    }

    public double get_T()
    {
        return (this.T);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)V\n" +
            "get_W,()D\n" +
            "get_T,()D\n";
}
