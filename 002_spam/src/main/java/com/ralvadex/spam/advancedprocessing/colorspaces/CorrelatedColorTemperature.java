package com.ralvadex.spam.advancedprocessing.colorspaces;

import com.ralvadex.spam.advancedprocessing.CIEColor;

/**
 * Correlated colour temperature (K) from the chromaticity x, y, by McCamy's formula.
 */
public class CorrelatedColorTemperature extends ColorSpaceDescriptor
{
    private double CCT;

    /**
     * CCT = 449 n^3 + 3525 n^2 + 6823.3 n + 5520.33 with n = (x - 0.3320) / (0.1858 - y).
     *
     * @throws ColorConversionException if X + Y + Z is zero or y is 0.1858.
     */
    public CorrelatedColorTemperature(CIEColor color) throws ColorConversionException
    {
        if ((0.0 == color.X + color.Y + color.Z) || (0.1858 == color.getLittleY()))
        {
            throw new ColorConversionException(
                    "The correlated colour temperature is undefined where X + Y + Z is zero or y is 0.1858");
        }
        double n = (color.getLittleX() - 0.3320) / (0.1858 - color.getLittleY());
        this.CCT = ((449.0 * n + 3525.0) * n + 6823.3) * n + 5520.33;
    }

    public double get_CCT()
    {
        return (this.CCT);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)V\n" +
            "get_CCT,()D\n";
}
