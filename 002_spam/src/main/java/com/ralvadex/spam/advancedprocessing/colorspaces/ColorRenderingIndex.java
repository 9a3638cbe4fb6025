package com.ralvadex.spam.advancedprocessing.colorspaces;

import com.ralvadex.spam.advancedprocessing.AdvancedColor;
import com.ralvadex.spam.advancedprocessing.CIEColor;
import com.ralvadex.spam.arraymath.ArrayMath;
import com.ralvadex.spam.constants.CIEObserver;
import com.ralvadex.spam.constants.CIETestColorSample;
import com.ralvadex.spam.constants.Illuminant;
import com.ralvadex.spam.coreprocessing.CoreBlackbodySpectrum;
import com.ralvadex.spam.coreprocessing.CoreCIERelativeDaylightSpectrum;
import com.ralvadex.spam.numericalmethods.NumericalMethods;

/**
 * CIE 13.3 colour rendering index of a light source: the general index Ra and the special indices
 * R1 to R8.
 */
public class ColorRenderingIndex extends ColorSpaceDescriptor
{
    private double Ra;

    private double[] R = new double[8];

    /**
     * Test colour samples 1 to 8 are lit by the colour's own spectrum and by the reference
     * illuminant: a blackbody at the source's correlated colour temperature below 5000 K, CIE
     * daylight of that temperature from 5000 K. Each is seen by the colour's observer with the
     * source at Y = 100. The samples under the source are adapted to the reference by von Kries
     * in CIE 1960 UCS, and both are taken to U*V*W*; Ri = 100 - 4.6 dEi and Ra is the mean of
     * R1 to R8.
     *
     * @throws ColorConversionException if the colour has no spectrum or no observer, or the
     * source or a sample has no chromaticity.
     */
    public ColorRenderingIndex(CIEColor color) throws ColorConversionException
    {
        double[] wl = color.getWavelengths();
        CIEObserver observer = color.getObserver();
        if ((null == wl) || (null == color.getEnergySpectrum()) || (null == observer))
        {
            throw new ColorConversionException(
                    "The colour rendering index needs the colour's spectrum and observer");
        }
        CIEColor[] test = litSamples(wl, color.getEnergySpectrum(), observer);
        double cct = new CorrelatedColorTemperature(test[0]).get_CCT();
        double[] referenceSpectrum = (cct < 5000.0) ? CoreBlackbodySpectrum.processSpectrum(wl, cct)
                                                    : CoreCIERelativeDaylightSpectrum.processSpectrum(wl, cct);
        CIEColor[] reference = litSamples(wl, referenceSpectrum, observer);
        CIE1960uv testWhite = new CIE1960uv(test[0]), referenceWhite = new CIE1960uv(reference[0]);
        double cFactor = c(referenceWhite) / c(testWhite), dFactor = d(referenceWhite) / d(testWhite);
        double u0 = referenceWhite.get_u(), v0 = referenceWhite.get_v();
        for (int i = 1; i <= 8; i++)
        {
            CIE1960uv t = new CIE1960uv(test[i]), r = new CIE1960uv(reference[i]);
            // von Kries: the source's own white lands on the reference white.
            double ct = cFactor * c(t), dt = dFactor * d(t), denominator = 16.518 + 1.481 * ct - dt;
            double ut = (10.872 + 0.404 * ct - 4.0 * dt) / denominator, vt = 5.520 / denominator;
            double wt = 25.0 * Math.cbrt(test[i].Y) - 17.0, wr = 25.0 * Math.cbrt(reference[i].Y) - 17.0;
            double dU = 13.0 * (wt * (ut - u0) - wr * (r.get_u() - u0));
            double dV = 13.0 * (wt * (vt - v0) - wr * (r.get_v() - v0));
            this.R[i - 1] = 100.0 - 4.6 * Math.sqrt(dU * dU + dV * dV + (wt - wr) * (wt - wr));
            this.Ra += this.R[i - 1] / 8.0;
        }
    }

    /**
     * A perfect white (index 0) and test colour samples 1 to 8 under the spectrum, Y of the
     * white 100.
     */
    private static CIEColor[] litSamples(double[] wl, double[] spectrum, CIEObserver observer)
    {
        Illuminant source = new Illuminant(wl, spectrum, null, null);
        CIEColor[] retval = new CIEColor[9];
        for (int i = 0; i < retval.length; i++)
        {
            double[] reflectance = (0 == i) ? ArrayMath.addConstant(new double[wl.length], 1.0)
                    : new NumericalMethods().interpolateSpectrumLagrange(CIETestColorSample.getWavelengths(),
                                                                         CIETestColorSample.getReflectances(i), wl, 3, true);
            retval[i] = AdvancedColor.computeReflectiveChromaticity(wl, ArrayMath.multiplyConstant(reflectance, 100.0),
                                                                    observer, source);
        }
        return (retval);
    }

    private static double c(CIE1960uv uv)
    {
        return ((4.0 - uv.get_u() - 10.0 * uv.get_v()) / uv.get_v());
    }

    private static double d(CIE1960uv uv)
    {
        return ((1.708 * uv.get_v() + 0.404 - 1.481 * uv.get_u()) / uv.get_v());
    }

    public double get_Ra()
    {
        return (this.Ra);
    }

    public double get_R1()
    {
        return (this.R[0]);
    }

    public double get_R2()
    {
        return (this.R[1]);
    }

    public double get_R3()
    {
        return (this.R[2]);
    }

    public double get_R4()
    {
        return (this.R[3]);
    }

    public double get_R5()
    {
        return (this.R[4]);
    }

    public double get_R6()
    {
        return (this.R[5]);
    }

    public double get_R7()
    {
        return (this.R[6]);
    }

    public double get_R8()
    {
        return (this.R[7]);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)V\n" +
            "get_Ra,()D\n" +
            "get_R1,()D\n" +
            "get_R2,()D\n" +
            "get_R3,()D\n" +
            "get_R4,()D\n" +
            "get_R5,()D\n" +
            "get_R6,()D\n" +
            "get_R7,()D\n" +
            "get_R8,()D\n";
}
