package com.ralvadex.spam.coreprocessing;

/**
 * The relative spectral radiance of a Planckian (blackbody) radiator.
 */
public class CoreBlackbodySpectrum extends CoreBase
{
    /**
     * Planck's law at the given wavelengths (nm) and temperature (K), relative to 100 at 560 nm.
     * The second radiation constant is c2 = 1.4388e-2 m K, as CIE 15 takes it.
     */
    public static double[] processSpectrum(double[] wavelengths, double temperature)
    {
        double[] retval = new double[wavelengths.length];
        double at560 = planck(560.0, temperature);
        for (int i = 0; i < wavelengths.length; i++)
        {
            retval[i] = 100.0 * planck(wavelengths[i], temperature) / at560;
        }
        return (retval);
    }

    /**
     * Planck's law without its constant factor, at one wavelength (nm).
     */
    private static double planck(double wavelength, double temperature)
    {
        return (Math.pow(wavelength, -5.0) / Math.expm1(1.4388e7 / (wavelength * temperature)));
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n" +
            "processSpectrum,([DD)[D\n";
}
