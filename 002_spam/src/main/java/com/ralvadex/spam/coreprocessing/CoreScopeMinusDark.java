package com.ralvadex.spam.coreprocessing;

import com.ralvadex.spam.arraymath.ArrayMath;

/**
 * A sample spectrum with the dark spectrum taken off.
 */
public class CoreScopeMinusDark extends CoreBase
{
    /**
     * sample - dark, pixel by pixel.
     */
    public static double[] processSpectrum(double[] dark, double[] sample)
    {
        if (false == CoreBase.verifyArrays(dark, sample))
        {
            throw new IllegalArgumentException("Array lengths don't match");
        }
        return (ArrayMath.subtractArray(sample, dark));
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n" +
            "processSpectrum,([D[D)[D\n";
}
