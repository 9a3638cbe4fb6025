package com.ralvadex.spam.advancedprocessing;

import com.ralvadex.spam.arraymath.ArrayMath;
import com.ralvadex.spam.constants.CIEObserver;
import com.ralvadex.spam.constants.Illuminant;
import com.ralvadex.spam.numericalmethods.NumericalMethods;

/**
 * This class provides a means for computing CIE color values (returned as a
 * CIEColor) from emissive or reflectance spectra, for a given CIE observer
 * and illuminant.
 *
 * The primary methods interpolate the observer's tristimulus functions and
 * the illuminant spectrum (Lagrange interpolation) at the wavelengths of the
 * input data.  The *_ORIGINAL static methods instead interpolate the input
 * data (linear spline) at the wavelengths of the observer.
 */
public class AdvancedColor
{
    /*
     * Method names and JVM signatures exposed by this class.
     */
    private static String __extern__ =
                                       "__extern__" + "\n" +
        	                           "<init>,()V" + "\n" +
        	                           "allocateBuffers,(I)V" + "\n" +
                                       "setBufferElements,(IDD)V" + "\n" +
                                       "computeEmissiveChromaticity,([D[DLcom/ralvadex/spam/constants/CIEObserver;Lcom/ralvadex/spam/constants/Illuminant;)Lcom/ralvadex/spam/advancedprocessing/CIEColor;" + "\n" +
                                       "computeEmissiveChromaticity_ORIGINAL,([D[DLcom/ralvadex/spam/constants/CIEObserver;Lcom/ralvadex/spam/constants/Illuminant;)Lcom/ralvadex/spam/advancedprocessing/CIEColor;" + "\n" +
        	                           "computeEmissiveChromaticity,(Lcom/ralvadex/spam/constants/CIEObserver;Lcom/ralvadex/spam/constants/Illuminant;)Lcom/ralvadex/spam/advancedprocessing/CIEColor;" + "\n" +
                                       "computeReflectiveChromaticity,([D[DLcom/ralvadex/spam/constants/CIEObserver;Lcom/ralvadex/spam/constants/Illuminant;)Lcom/ralvadex/spam/advancedprocessing/CIEColor;" + "\n" +
                                       "computeReflectiveChromaticity_ORIGINAL,([D[DLcom/ralvadex/spam/constants/CIEObserver;Lcom/ralvadex/spam/constants/Illuminant;)Lcom/ralvadex/spam/advancedprocessing/CIEColor;" + "\n" +
                                       "computeReflectiveChromaticity,(Lcom/ralvadex/spam/constants/CIEObserver;Lcom/ralvadex/spam/constants/Illuminant;)Lcom/ralvadex/spam/advancedprocessing/CIEColor;" + "\n";

    /** Wavelengths of the buffered spectrum. */
    private double[] energyWavelengthsBuffer = null;

    /** Values of the buffered spectrum. */
    private double[] energySpectrumBuffer = null;

    /**
     * Buffers stay null until allocateBuffers(). The instance compute methods then return null,
     * not the default CIEColor the static methods return on error.
     */
    public AdvancedColor()
    {
    }

    /**
     * Both buffers are replaced with zero-filled arrays of the same length, and earlier contents
     * are discarded.
     */
    public void allocateBuffers(int numberOfPixels)
    {
        this.energyWavelengthsBuffer = new double[numberOfPixels];
        this.energySpectrumBuffer = new double[numberOfPixels];
    }

    public void setBufferElements(int index, double energyWavelengthPixel, double energySpectrumPixel)
    {
        // Throws NullPointerException before allocateBuffers() and ArrayIndexOutOfBoundsException
        // for an index outside the allocated size.
        this.energyWavelengthsBuffer[index] = energyWavelengthPixel;
        this.energySpectrumBuffer[index] = energySpectrumPixel;
    }

    /**
     * Returns a CIEColor object representing the computed chromaticity of the
     * specified emissive spectrum.  The tristimulus functions and the
     * illuminant are interpolated at the input wavelengths, and the energy
     * data is used directly.  The results are normalized so that the
     * illuminant's Y value is 100.  On any error an empty CIEColor is
     * returned.
     * 
     * @param energyWavelengths The wavelengths of the emissive spectrum.
     * @param energySpectrum The emissive spectrum.
     * @param observer The CIE observer.
     * @param illuminant The reference illuminant.
     * @return The computed color.
     */
    public static CIEColor computeEmissiveChromaticity(double[] energyWavelengths, double[] energySpectrum, CIEObserver observer, Illuminant illuminant)
    {
        try
        {
            double[] xBar = observer.getXBar();
            double[] yBar = observer.getYBar();
            double[] zBar = observer.getZBar();
            /* Interpolate between the available tristimulus points according to the input energy wavelengths */
            NumericalMethods interpolator = new NumericalMethods();

            // The observer functions are resampled onto the input wavelengths so every array given
            // to computeResponse has the input's length. computeResponse returns 0 on any length
            // mismatch.
            xBar = interpolator.interpolateSpectrumLagrange(observer.getWavelengths(), xBar, energyWavelengths, 3, true);
            yBar = interpolator.interpolateSpectrumLagrange(observer.getWavelengths(), yBar, energyWavelengths, 3, true);
            zBar = interpolator.interpolateSpectrumLagrange(observer.getWavelengths(), zBar, energyWavelengths, 3, true);

            // The illuminant is resampled the same way. Here it serves only as the reference white
            // and is never a factor on the emissive spectrum.
            double[] illuSpectrum = interpolator.interpolateSpectrumLagrange(illuminant.getWavelengths(), illuminant.getValues(), energyWavelengths, 3, true);

            double Xsample = 0.0, Ysample = 0.0, Zsample = 0.0;
            double XRef = 0.0, YRef = 0.0, ZRef = 0.0;
            Xsample = computeResponse(energyWavelengths, xBar, energySpectrum);
            Ysample = computeResponse(energyWavelengths, yBar, energySpectrum);
            Zsample = computeResponse(energyWavelengths, zBar, energySpectrum);

            XRef = computeResponse(energyWavelengths, xBar, illuSpectrum);
            YRef = computeResponse(energyWavelengths, yBar, illuSpectrum);
            ZRef = computeResponse(energyWavelengths, zBar, illuSpectrum);

            double X = 0.0;
            double Y = 0.0;
            double Z = 0.0;
            double Xn = 0.0;
            double Yn = 0.0;
            double Zn = 0.0;

            // Everything is scaled by 100 / YRef so the reference white gets Yn = 100. For YRef =
            // 250 and Ysample = 50, Y = 20. If YRef is zero, which is also what computeResponse
            // yields on bad input, all six values stay 0.0 and nothing is thrown.
            if (0.0 != YRef)
            {
                X = Xsample * 100.0 / YRef;
                Y = Ysample * 100.0 / YRef;
                Z = Zsample * 100.0 / YRef;

                Xn = XRef * 100.0 / YRef;
                Yn = YRef * 100.0 / YRef;
                Zn = ZRef * 100.0 / YRef;
            }
            CIEColor retval = new CIEColor(X, Y, Z, Xn, Yn, Zn, energyWavelengths, energySpectrum, observer, illuminant);
            return (retval);
        }
        catch (NullPointerException ex)
        {
            // Any failure, including a null observer, illuminant or array, yields a default
            // CIEColor instead of propagating.
            return (new CIEColor());
        }
        catch (Exception ex)
        {
            return (new CIEColor());
        }
    }

    /**
     * Returns a CIEColor object representing the computed chromaticity of the
     * specified emissive spectrum.  The input spectrum is interpolated (linear
     * spline) at the observer's wavelengths; the illuminant values are used
     * as given, without regard to the illuminant's own wavelengths.
     * 
     * @param energyWavelengths The wavelengths of the emissive spectrum.
     * @param energySpectrum The emissive spectrum.
     * @param observer The CIE observer.
     * @param illuminant The reference illuminant.
     * @return The computed color.
     */
    public static CIEColor computeEmissiveChromaticity_ORIGINAL(double[] energyWavelengths, double[] energySpectrum, CIEObserver observer, Illuminant illuminant)
    {
        // This method has no try/catch, so null arguments or short arrays throw to the caller.
        double[] tristimulusWavelengths = observer.getWavelengths();
        double[] xBar = observer.getXBar();
        double[] yBar = observer.getYBar();
        double[] zBar = observer.getZBar();
        // Illuminant values are indexed by observer wavelength position below. They must therefore
        // be aligned with observer.getWavelengths() and at least as long. The illuminant's own
        // wavelengths are never consulted.
        double[] illuSpectrum = illuminant.getValues();

        /* Interpolate the input spectrum at the tristimulus wavelengths */
        NumericalMethods interpolator = new NumericalMethods();
        // Resampling goes the other way here: the input spectrum is brought onto the observer
        // grid, so the sums run over the observer wavelengths.
        double[] interpolatedSpectrum = interpolator.linearSpline(energyWavelengths, energySpectrum, tristimulusWavelengths);

        double Xsample = 0.0, Ysample = 0.0, Zsample = 0.0;
        double XRef = 0.0, YRef = 0.0, ZRef = 0.0;
        for (int i = 0; i < tristimulusWavelengths.length; i++)
        {
            double dL;

            /* centered divided difference for interior points, one-sided differences for endpoints */
            if (0 == i)
            {
                // The first point uses a one-sided step, which needs at least two observer
                // wavelengths. For 380, 385 and 390 the steps are 5, (390 - 380) / 2 = 5 and 5.
                dL = tristimulusWavelengths[1] - tristimulusWavelengths[0];
            }
            else if (i < (tristimulusWavelengths.length - 1))
            {
                dL = (tristimulusWavelengths[i + 1] - tristimulusWavelengths[i - 1]) / 2.0;
            }
            else
            {
                dL = tristimulusWavelengths[tristimulusWavelengths.length - 1] - tristimulusWavelengths[tristimulusWavelengths.length - 2];
            }
            Xsample += interpolatedSpectrum[i] * xBar[i] * dL;
            Ysample += interpolatedSpectrum[i] * yBar[i] * dL;
            Zsample += interpolatedSpectrum[i] * zBar[i] * dL;

            XRef += illuSpectrum[i] * xBar[i] * dL;
            YRef += illuSpectrum[i] * yBar[i] * dL;
            ZRef += illuSpectrum[i] * zBar[i] * dL;
        }

        double X = 0.0;
        double Y = 0.0;
        double Z = 0.0;
        double Xn = 0.0;
        double Yn = 0.0;
        double Zn = 0.0;

        if (0.0 != YRef)
        {
            X = Xsample * 100.0 / YRef;
            Y = Ysample * 100.0 / YRef;
            Z = Zsample * 100.0 / YRef;

            Xn = XRef * 100.0 / YRef;
            Yn = YRef * 100.0 / YRef;
            Zn = ZRef * 100.0 / YRef;
        }

        // The returned color keeps the caller's original wavelengths and spectrum, not the
        // resampled ones.
        CIEColor retval = new CIEColor(X, Y, Z, Xn, Yn, Zn, energyWavelengths, energySpectrum, observer, illuminant);
        return (retval);
    }

    public CIEColor computeEmissiveChromaticity(CIEObserver observer, Illuminant illuminant)
    {
        // Returns null, not a default CIEColor, when the buffers were never allocated.
        if ((this.energyWavelengthsBuffer != null) && (this.energySpectrumBuffer != null))
        {
            return (AdvancedColor.computeEmissiveChromaticity(this.energyWavelengthsBuffer, this.energySpectrumBuffer, observer, illuminant));
        }
        return (null);
    }

    /**
     * Returns a CIEColor object representing the computed chromaticity of the
     * specified reflectance values (in percent) under the given illuminant.
     * The tristimulus functions and the illuminant are interpolated at the
     * input wavelengths.  On any error an empty CIEColor is returned.
     * 
     * @param reflectionWavelengths The wavelengths of the reflectance spectrum.
     * @param reflectionSpectrum The reflectance spectrum, in percent.
     * @param observer The CIE observer.
     * @param illuminant The illuminant.
     * @return The computed color.
     */
    public static CIEColor computeReflectiveChromaticity(double[] reflectionWavelengths, double[] reflectionSpectrum, CIEObserver observer, Illuminant illuminant)
    {
        try
        {
            /* Convert the percent reflectance to a fraction */
            double[] normalizedEnergy = ArrayMath.divideConstant(reflectionSpectrum, 100.0);

            /* Interpolate between the available tristimulus points according to the input energy wavelengths */
            NumericalMethods interpolator = new NumericalMethods();

            double[] xBar = interpolator.interpolateSpectrumLagrange(observer.getWavelengths(), observer.getXBar(), reflectionWavelengths, 3, true);
            double[] yBar = interpolator.interpolateSpectrumLagrange(observer.getWavelengths(), observer.getYBar(), reflectionWavelengths, 3, true);
            double[] zBar = interpolator.interpolateSpectrumLagrange(observer.getWavelengths(), observer.getZBar(), reflectionWavelengths, 3, true);

            double[] illuSpectrum = interpolator.interpolateSpectrumLagrange(illuminant.getWavelengths(), illuminant.getValues(), reflectionWavelengths, 3, true);

            // The sample is reflectance times illuminant, while the reference is the illuminant
            // alone. A flat 50 % reflector therefore gives Ysample = 0.5 * YRef and Y = 50, and a
            // perfect white gives Y = 100. The array is sized from the reflectance. If
            // illuSpectrum is shorter, the indexing throws and the catch returns a default
            // CIEColor.
            double[] energySpectrum = new double[normalizedEnergy.length];
            // Factor in the illuminant once for reflection
            for (int i = 0; i < energySpectrum.length; i++)
                energySpectrum[i] = normalizedEnergy[i] * illuSpectrum[i];

            double Xsample = 0.0, Ysample = 0.0, Zsample = 0.0;
            double XRef = 0.0, YRef = 0.0, ZRef = 0.0;
            Xsample = computeResponse(reflectionWavelengths, xBar, energySpectrum);
            Ysample = computeResponse(reflectionWavelengths, yBar, energySpectrum);
            Zsample = computeResponse(reflectionWavelengths, zBar, energySpectrum);

            XRef = computeResponse(reflectionWavelengths, xBar, illuSpectrum);
            YRef = computeResponse(reflectionWavelengths, yBar, illuSpectrum);
            ZRef = computeResponse(reflectionWavelengths, zBar, illuSpectrum);

            double X = 0.0;
            double Y = 0.0;
            double Z = 0.0;
            double Xn = 0.0;
            double Yn = 0.0;
            double Zn = 0.0;

            if (0.0 != YRef)
            {
                X = Xsample * 100.0 / YRef;
                Y = Ysample * 100.0 / YRef;
                Z = Zsample * 100.0 / YRef;

                Xn = XRef * 100.0 / YRef;
                Yn = YRef * 100.0 / YRef;
                Zn = ZRef * 100.0 / YRef;
            }

            // The color carries the percent values as given, not the fractions used in the sums.
            CIEColor retval = new CIEColor(X, Y, Z, Xn, Yn, Zn, reflectionWavelengths, reflectionSpectrum, observer, illuminant);
            return (retval);
        }
        catch (NullPointerException ex)
        {
            // This is the same fallback as the emissive method: any error gives a default
            // CIEColor.
            return (new CIEColor());
        }
        catch (Exception ex)
        {
            return (new CIEColor());
        }
    }

    /**
     * Computes the chromaticity of the specified reflectance values (in
     * percent).  The input spectrum is interpolated (linear spline) at the
     * observer's wavelengths, which must match the illuminant's wavelengths.
     * 
     * @param energyWavelengths The wavelengths of the reflectance spectrum.
     * @param energySpectrum The reflectance spectrum, in percent.
     * @param observer The CIE observer.
     * @param illuminant The illuminant.
     * @return The computed color.
     * @throws IllegalArgumentException if the tristimulus and illuminant
     * wavelengths do not match.
     */
    public static CIEColor computeReflectiveChromaticity_ORIGINAL(double[] energyWavelengths, double[] energySpectrum, CIEObserver observer, Illuminant illuminant)
    {
        double[] xBar = observer.getXBar();
        double[] yBar = observer.getYBar();
        double[] zBar = observer.getZBar();
        double[] tristimulusWavelengths = observer.getWavelengths();

        double[] illuminantWavelengths = illuminant.getWavelengths();
        double[] illuminantSpectrum = illuminant.getValues();

        /* Convert the percent reflectance to a fraction */
        double[] normalizedEnergy = ArrayMath.divideConstant(energySpectrum, 100.0);

        /* Interpolate the input spectrum at the tristimulus wavelengths */
        NumericalMethods interpolator = new NumericalMethods();
        // The fractional reflectance, not the percent value, is resampled onto the observer grid.
        double[] interpolatedSpectrum = interpolator.linearSpline(energyWavelengths, normalizedEnergy, tristimulusWavelengths);

        // Only the overlapping indices are compared, using exact double equality, so 380.0 against
        // 380.0000001 is rejected. An illuminant shorter than the observer grid passes this check
        // but throws ArrayIndexOutOfBoundsException in the sums below.
        for (int i = 0; (i < illuminantWavelengths.length) && (i < tristimulusWavelengths.length); i++)
        {
            if (illuminantWavelengths[i] != tristimulusWavelengths[i])
            {
                throw new IllegalArgumentException("Tristimulus and illuminant wavelengths do not match " +
                                                   "(" + illuminantWavelengths[i] + " != " + tristimulusWavelengths[i] + ")");
            }
        }

        double XReference = 0.0;
        double YReference = 0.0;
        double ZReference = 0.0;

        double XSample = 0.0;
        double YSample = 0.0;
        double ZSample = 0.0;

        for (int i = 0; i < tristimulusWavelengths.length; i++)
        {
            double dL;

            /* centered divided difference for interior points, one-sided differences for endpoints */
            if (0 == i)
            {
                dL = tristimulusWavelengths[1] - tristimulusWavelengths[0];
            }
            else if (i < (tristimulusWavelengths.length - 1))
            {
                dL = (tristimulusWavelengths[i + 1] - tristimulusWavelengths[i - 1]) / 2.0;
            }
            else
            {
                dL = tristimulusWavelengths[tristimulusWavelengths.length - 1] - tristimulusWavelengths[tristimulusWavelengths.length - 2];
            }
            // The illuminant is a factor in the sample sums and stands alone in the reference
            // sums, as in computeReflectiveChromaticity.
            XSample += interpolatedSpectrum[i] * illuminantSpectrum[i] * xBar[i] * dL;
            YSample += interpolatedSpectrum[i] * illuminantSpectrum[i] * yBar[i] * dL;
            ZSample += interpolatedSpectrum[i] * illuminantSpectrum[i] * zBar[i] * dL;

            XReference += illuminantSpectrum[i] * xBar[i] * dL;
            YReference += illuminantSpectrum[i] * yBar[i] * dL;
            ZReference += illuminantSpectrum[i] * zBar[i] * dL;
        }
        double X = 0.0;
        double Y = 0.0;
        double Z = 0.0;
        double Xn = 0.0;
        double Yn = 0.0;
        double Zn = 0.0;

        // The same 100 / YReference scaling applies. A zero reference leaves every value at 0.0.
        if (0.0 != YReference)
        {
            X = XSample * 100.0 / YReference;
            Y = YSample * 100.0 / YReference;
            Z = ZSample * 100.0 / YReference;
            
            Xn = XReference * 100.0 / YReference;
            Yn = YReference * 100.0 / YReference;
            Zn = ZReference * 100.0 / YReference;
        }

        return (new CIEColor(X, Y, Z, Xn, Yn, Zn, energyWavelengths, energySpectrum, observer, illuminant));
    }

    /**
     * Returns null when the buffers were never allocated. The buffer values are read as percent
     * reflectance.
     */
    public CIEColor computeReflectiveChromaticity(CIEObserver observer, Illuminant illuminant)
    {
        if ((this.energyWavelengthsBuffer != null) && (this.energySpectrumBuffer != null))
        {
            return (AdvancedColor.computeReflectiveChromaticity(this.energyWavelengthsBuffer, this.energySpectrumBuffer, observer, illuminant));
        }
        return (null);
    }

    /**
     * Integrates response * energy over the given wavelengths, weighting each
     * point with its wavelength step.  Returns 0 on null input, mismatched
     * lengths or any error.
     * 
     * @param wavelengths The wavelengths of the data.
     * @param response The response function.
     * @param energy The energy spectrum.
     * @return The integrated response.
     */
    private static double computeResponse(double[] wavelengths, double[] response, double[] energy)
    {
        try
        {
            // This guard makes a bad input contribute 0 to a tristimulus sum instead of aborting
            // the color computation.
            if ((null == wavelengths) || (null == response) || (null == energy))
            {
                return (0.0);
            }

            if ((wavelengths.length != response.length) || (wavelengths.length != energy.length))
            {
                return (0.0);
            }

            double dL = 0;
            double retval = 0;
            for (int i = 0; i < wavelengths.length; i++)
            {
                // Weights are one-sided steps at both ends and centered steps inside. For 400, 402
                // and 406 they are 2, (406 - 400) / 2 = 3 and 4. With fewer than two points
                // wavelengths[1] throws, and the catch turns that into 0.
                if (i == 0)
                {
                    dL = wavelengths[1] - wavelengths[0];
                }
                else if (i < (wavelengths.length - 1))
                {
                    dL = (wavelengths[i + 1] - wavelengths[i - 1]) / 2.0;
                }
                else
                {
                    dL = wavelengths[wavelengths.length - 1] - wavelengths[wavelengths.length - 2];
                }
                retval += (response[i] * energy[i] * dL);
            }
            return (retval);
        }
        catch (NullPointerException ex)
        {
            return (0.0);
        }
        catch (Exception ex)
        {
            return (0.0);
        }
    }
}
