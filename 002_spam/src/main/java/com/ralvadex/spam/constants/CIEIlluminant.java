package com.ralvadex.spam.constants;

/**
 * An illuminant published by the CIE, with the reference it was taken from.
 */
public class CIEIlluminant extends Illuminant
{
    private String sourceReference = null;

    public CIEIlluminant(double[] wavelengths, double[] values, String shortDescOrLocalizer, String longDescOrLocalizer,
                         String sourceReference)
    {
        super(wavelengths, values, shortDescOrLocalizer, longDescOrLocalizer);
        this.sourceReference = sourceReference;
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,([D[DLjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V\n";
}
