package com.ralvadex.spam.advancedprocessing;

import com.ralvadex.spam.arraymath.ArrayMath;
import com.ralvadex.spam.coreprocessing.CoreBase;
import com.ralvadex.spam.coreprocessing.CoreScopeMinusDark;

/**
 * This class provides a means for computing spectral irradiance
 * calibration factors from a measured lamp spectrum and the lamp's known
 * (interpolated) calibration values.  These calibration factors can then be
 * applied to data collected under similar conditions with the
 * com.ralvadex.spam.advancedprocessing.AdvancedAbsoluteIrradiance class,
 * as long as the wavelengths of each of the data sets are the same.
 * 
 * The computation is available both as a static routine operating on the
 * given arrays and as an instance routine operating on the internal buffers
 * filled with allocateBuffers() and setBufferElements().
 */
public class AdvancedIrradianceCalibration extends CoreBase
{
    /*
     * Method names and JVM signatures exposed by this class.
     */
    private static String __extern__ =
                                       "__extern__" + "\n" +
                                       "<init>,()V" + "\n" +
        	                           "allocateBuffers,(I)V" + "\n" +
                                       "setBufferElements,(IDDDD)V" + "\n" +
                                       "processSpectrum,([D[D[D[DDDZ)[D" + "\n" +
                                       "processSpectrum,(DDZ)[D" + "\n";

    /**
     * A buffer containing a dark (background) spectrum.
     */
    private double[] darkBuffer = null;

    /**
     * A buffer containing the measured lamp spectrum.
     */
    private double[] lightBuffer = null;

    /**
     * A buffer containing the corresponding set of wavelengths for each 
     * element of the other buffers.
     */
    private double[] wavelengthBuffer = null;

    /**
     * A buffer containing the lamp's calibration values, interpolated at the
     * wavelengths in wavelengthBuffer.
     */
    private double[] interpolatedLampCalibrationBuffer = null;

    /**
     * Constructs an AdvancedIrradianceCalibration processing object without
     * allocated buffers.
     */
    public AdvancedIrradianceCalibration()
    {
    }

    /**
     * Replaces all four buffers with zero-filled arrays of the same length. Unset elements stay
     * 0.0.
     */
    public void allocateBuffers(int numberOfPixels)
    {
        this.darkBuffer = new double[numberOfPixels];
        this.lightBuffer = new double[numberOfPixels];
        this.wavelengthBuffer = new double[numberOfPixels];
        interpolatedLampCalibrationBuffer = new double[numberOfPixels];
    }

    /**
     * Sets the 4 buffers used in the processSpectrum() method that works on
     * the internal buffers.
     * @param index The index of the buffer element to set.
     * @param darkPixel The (index)th element of the background spectrum.
     * @param lightPixel The (index)th element of the measured lamp spectrum.
     * @param wavelengthPixel The (index)th element of the wavelengths
     * corresponding to each of the light, dark, and lamp calibration spectra.
     * @param interpolatedLampCalibrationPixel The (index)th element of the lamp calibration values.
     */
    public void setBufferElements(int index, double darkPixel, double lightPixel, double wavelengthPixel, double interpolatedLampCalibrationPixel)
    {
        // Throws NullPointerException before allocateBuffers() and ArrayIndexOutOfBoundsException
        // for an index out of range.
        this.darkBuffer[index] = darkPixel;
        this.lightBuffer[index] = lightPixel;
        this.wavelengthBuffer[index] = wavelengthPixel;
        this.interpolatedLampCalibrationBuffer[index] = interpolatedLampCalibrationPixel;
    }

    /**
     * Computes irradiance calibration factors.  For each pixel the lamp
     * calibration value is multiplied by the wavelength step, the integration
     * time and (unless integratingSphere is true) the collection area, and
     * divided by the dark-corrected lamp spectrum.
     *
     * @param dark The dark (background) spectrum.
     * @param light The measured lamp spectrum.
     * @param wavelengths The corresponding set of wavelengths.  The length of
     * this array should equal the length of the other arrays.
     * @param interpolatedLampCalibration The lamp's calibration values at the
     * given wavelengths.
     * @param integrationTimeSeconds The integration time, in seconds, of the
     * lamp spectrum.
     * @param collectionArea The collection area.  Not used if
     * integratingSphere is true.
     * @param integratingSphere Specify true if the collection area should not
     * be applied.
     * @return The calibration factors.
     * @throws IllegalArgumentException if the array sizes do not match or the
     * collection area is not positive while integratingSphere is false.
     */
    public static double[] processSpectrum(double[] dark, double[] light, double[] wavelengths, double[] interpolatedLampCalibration, double integrationTimeSeconds, double collectionArea, boolean integratingSphere)
    {
        /* 1.) Verify the array sizes */
        if (false == verifyArrays(dark, light, wavelengths, interpolatedLampCalibration))
        {
            throw new IllegalArgumentException("Array sizes do not match " +
                                               "(" + dark.length
                                               + ", " + light.length
                                               + ", " + interpolatedLampCalibration.length
                                               + ", " + wavelengths.length + ")");
        }
        // An area below 1.0e-30, including zero and negatives, is rejected only when the area will
        // be multiplied in.
        if ((1.0e-30 > collectionArea) && (false == integratingSphere))
        {
            throw new IllegalArgumentException("collectionArea must be > 0");
        }
        double[] calibration = new double[wavelengths.length];
        /* 2.) Subtract the dark spectrum */
        double[] minusDark = CoreScopeMinusDark.processSpectrum(dark,
                                                                light);
        // Each factor is lamp * step * time * area / (light - dark), the inverse of
        // AdvancedAbsoluteIrradiance.processSpectrum. For lamp 2.0, step 0.5, 0.1 s, area 0.2 and
        // 1000 dark-corrected counts, the factor is 0.02 / 1000 = 2e-5. Applied to the same counts
        // it gives 2e-5 * 1000 / (0.2 * 0.1 * 0.5) = 2.0 again. The loop skips both ends because
        // the centered step needs two neighbours, so they stay 0 here.
        for (int i = 1; i < (calibration.length - 1); i++)
        {
            calibration[i] = interpolatedLampCalibration[i];

            /* 3.) Multiply by the wavelength delta */
            double deltaWl = (wavelengths[i + 1] - wavelengths[i - 1]) / 2.0;
            calibration[i] = calibration[i] * deltaWl;
        }
        /* 4.) Factor in integration time and any collection area */
        calibration = ArrayMath.multiplyConstant(calibration,
                                                 integrationTimeSeconds);
        if (false == integratingSphere)
        {
            // The integration time and area must match those later passed to
            // AdvancedAbsoluteIrradiance, or the irradiance comes out scaled by their ratio.
            calibration = ArrayMath.multiplyConstant(calibration,
                                                     collectionArea);
        }
        /* 5.) Divide by the dark-corrected lamp spectrum */
        calibration = ArrayMath.divideArray(calibration,
                                            minusDark);
        /* 6.) Copy the 2nd data point to the 1st, and the 2nd-to-last point to the last */
        calibration[0] = calibration[1];
        // With the first element copied from the second, both ends get neighbour values, replacing
        // whatever steps 4 and 5 made of their zeros. Fewer than two elements throws
        // ArrayIndexOutOfBoundsException.
        calibration[calibration.length - 1] = calibration[calibration.length - 2];
        return (calibration);
    }

    /**
     * Computes irradiance calibration factors from the internal buffers:
     *      darkBuffer
     *      lightBuffer
     *      wavelengthBuffer
     *      interpolatedLampCalibrationBuffer
     * All of the above array lengths should be identical in size.  If the
     * buffers have not been allocated, an empty array is returned.
     *
     * @param integrationTimeSeconds The integration time, in seconds, of the
     * lamp spectrum.
     * @param collectionArea The collection area.  Not used if
     * integratingSphere is true.
     * @param integratingSphere Specify true if the collection area should not
     * be applied.
     * @return The calibration factors, or new double[0] if the buffers are
     * not allocated.
     */
    public double[] processSpectrum(double integrationTimeSeconds, double collectionArea, boolean integratingSphere)
    {
        // An empty array signals that allocateBuffers() was never called.
        if ((this.darkBuffer == null) || (this.lightBuffer == null) || (this.wavelengthBuffer == null) || (this.interpolatedLampCalibrationBuffer == null))
        {
            return (new double[0]);
        }
        else
        {
            return (AdvancedIrradianceCalibration.processSpectrum(this.darkBuffer, this.lightBuffer, this.wavelengthBuffer, this.interpolatedLampCalibrationBuffer, integrationTimeSeconds, collectionArea, integratingSphere));
        }
    }
}
