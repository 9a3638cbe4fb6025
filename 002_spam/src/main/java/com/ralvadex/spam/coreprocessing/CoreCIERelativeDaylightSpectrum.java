package com.ralvadex.spam.coreprocessing;

import com.ralvadex.spam.constants.CIEDaylightSPDFactors;
import com.ralvadex.spam.numericalmethods.NumericalMethods;

/**
 * The relative spectral power of CIE daylight of a given correlated colour temperature (CIE 15).
 */
public class CoreCIERelativeDaylightSpectrum extends CoreBase
{
    /**
     * S0 + M1 S1 + M2 S2 at the given wavelengths (nm), linearly interpolated from the 10 nm
     * table (0 outside 300 nm to 830 nm). The daylight chromaticity xD follows from the
     * temperature (K) by the CIE's formula for 4000 K to 7000 K, and above 7000 K by the other
     * one; M1 and M2 follow from xD and yD.
     */
    public static double[] processSpectrum(double[] wavelengths, double temperature)
    {
        double t = temperature;
        double xD = (t <= 7000.0) ? -4.6070e9 / (t * t * t) + 2.9678e6 / (t * t) + 0.09911e3 / t + 0.244063
                                  : -2.0064e9 / (t * t * t) + 1.9018e6 / (t * t) + 0.24748e3 / t + 0.237040;
        double yD = -3.000 * xD * xD + 2.870 * xD - 0.275;
        double m = 0.0241 + 0.2562 * xD - 0.7341 * yD;
        double m1 = (-1.3515 - 1.7703 * xD + 5.9114 * yD) / m;
        double m2 = (0.0300 - 31.4424 * xD + 30.0717 * yD) / m;
        double[] s0 = CIEDaylightSPDFactors.getFactors(0);
        double[] s1 = CIEDaylightSPDFactors.getFactors(1);
        double[] s2 = CIEDaylightSPDFactors.getFactors(2);
        double[] spectrum = new double[s0.length];
        for (int i = 0; i < spectrum.length; i++)
        {
            spectrum[i] = s0[i] + m1 * s1[i] + m2 * s2[i];
        }
        return (new NumericalMethods().linearSpline(CIEDaylightSPDFactors.getWavelengths(), spectrum, wavelengths));
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n" +
            "processSpectrum,([DD)[D\n";
}
