package com.ralvadex.spam.advancedprocessing;

import com.ralvadex.spam.arraymath.ArrayMath;
import com.ralvadex.spam.coreprocessing.CoreBase;
import com.ralvadex.spam.coreprocessing.CoreScopeMinusDark;

/**
 * This class provides a means for processing raw spectral data into absolute
 * irradiance units, using a dark spectrum, a sample spectrum, the
 * corresponding wavelengths and a set of irradiance calibration factors.
 * 
 * The computation is available both as a static routine operating on the
 * given arrays and as an instance routine operating on the internal buffers
 * filled with allocateBuffers() and setBufferElements().
 */
public class AdvancedAbsoluteIrradiance extends CoreBase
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

    /** A buffer containing the irradiance calibration factors. */
    private double[] calibrationbuffer = null;

    /** A buffer containing a dark (a.k.a. background) spectrum. */
    private double[] darkBuffer = null;

    /** A buffer containing the sample spectrum. */
    private double[] sampleBuffer = null;

    /** A buffer containing the corresponding set of wavelengths for each 
        element of the other buffers. */
    private double[] wavelengthBuffer = null;

    /**
     * Buffers stay null until allocateBuffers() is called, so the instance processSpectrum() on a
     * fresh object returns an empty array instead of throwing.
     */
    public AdvancedAbsoluteIrradiance()
    {
    }

    /**
     * Replaces all four buffers with new zero-filled arrays of the same length and discards
     * earlier contents. Elements never set stay 0.0. A negative size throws
     * NegativeArraySizeException.
     */
    public void allocateBuffers(int numberOfPixels)
    {
        this.calibrationbuffer = new double[numberOfPixels];
        this.darkBuffer = new double[numberOfPixels];
        this.sampleBuffer = new double[numberOfPixels];
        this.wavelengthBuffer = new double[numberOfPixels];
    }

    /**
     * Sets each of the four 1D buffers used in the processSpectrum() method
     * that works on the internal buffers.
     * @param index The index of the buffer element to set.
     * @param darkPixel The (index)th element of the background spectrum.
     * @param samplePixel The (index)th element of the sample spectrum.
     * @param wavelengthPixel The (index)th element of the wavelengths
     * corresponding to the dark, sample and calibration buffers.
     * @param calibrationPixel The (index)th element of the irradiance
     * calibration factors.
     */
    public void setBufferElements(int index, double darkPixel, double samplePixel, double wavelengthPixel, double calibrationPixel)
    {
        // Throws NullPointerException before allocateBuffers() and ArrayIndexOutOfBoundsException
        // for an index outside 0 to numberOfPixels - 1.
        this.darkBuffer[index] = darkPixel;
        this.sampleBuffer[index] = samplePixel;
        this.wavelengthBuffer[index] = wavelengthPixel;
        this.calibrationbuffer[index] = calibrationPixel;
    }

    /**
     * Computes an absolute irradiance spectrum from a dark spectrum, a sample
     * spectrum, the corresponding wavelengths and a set of calibration
     * factors.  The dark-corrected sample is multiplied by the calibration
     * factors, divided by the collection area (unless integratingSphere is
     * true), by the integration time and by the wavelength step of each pixel.
     *
     * @param dark The dark (background) spectrum.
     * @param sample The sample spectrum.
     * @param wavelengths The corresponding set of wavelengths for the sample
     * spectrum.  The length of this array should equal the length of the dark
     * spectrum and calibration arrays.
     * @param calibration A set of calibration coefficients.  There should be
     * the same number of elements in this data set as in the sample spectrum.
     * @param integrationTimeSeconds The integration time, in seconds, of the
     * sample spectrum.
     * @param collectionArea The collection area.  Not used if
     * integratingSphere is true.
     * @param integratingSphere Specify true if the collection area should not
     * be applied.
     * @return The computed absolute irradiance.
     * @throws IllegalArgumentException if the array sizes do not match or the
     * collection area is not positive while integratingSphere is false.
     */
    public static double[] processSpectrum(double[] dark, double[] sample, double[] wavelengths, double[] calibration, double integrationTimeSeconds, double collectionArea, boolean integratingSphere)
    {
        /* 1.) Verify the array sizes */
        if (false == verifyArrays(dark, calibration, sample, wavelengths))
        {
            throw new IllegalArgumentException("Array sizes do not match " +
                                               "(" + dark.length
                                               + ", " + calibration.length
                                               + ", " + sample.length
                                               + ", " + wavelengths.length + ")");
        }
        // Any area below 1.0e-30, including zero and negatives, is rejected only when it will be
        // divided by. With integratingSphere true the value is ignored.
        if ((1.0e-30 > collectionArea) && (false == integratingSphere))
        {
            throw new IllegalArgumentException("collectionArea must be > 0");
        }
        /* 2.) Subtract the dark spectrum and multiply by the calibration factors */
        double[] minusDark = CoreScopeMinusDark.processSpectrum(dark,
                                                                sample);
        double[] answer = ArrayMath.multiplyArray(minusDark,
                                                  calibration);
        /* 3.) Divide by the collection area unless an integrating sphere was used */
        if (false == integratingSphere)
        {
            answer = ArrayMath.divideConstant(answer,
                                              collectionArea);
        }
        /* 4.) Divide by the integration time in seconds */
        answer = ArrayMath.divideConstant(answer,
                                          integrationTimeSeconds);
        /* 5.) Divide by the wavelength delta */
        for (int i = 1; i < (answer.length - 1); i++)
        {
            // The step is centered on the two neighbours. For wavelengths 400, 401 and 403 the
            // middle pixel gets (403 - 400) / 2 = 1.5. Index 0 and the last index lack a neighbour
            // on one side, so the loop skips them.
            double deltaWl = (wavelengths[i + 1] - wavelengths[i - 1]) / 2.0;
            answer[i] = answer[i] / deltaWl;
        }
        /* 6.) Copy the 2nd data point to the 1st, and the 2nd-to-last point to the last */
        answer[0] = answer[1];
        // The endpoints were not divided by a step above, so they take their neighbour's
        // already-divided value. This needs at least two elements; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        answer[answer.length - 1] = answer[answer.length - 2];
        return (answer);
    }

    /**
     * Computes an absolute irradiance spectrum from the internal buffers:
     *      darkBuffer
     *      sampleBuffer
     *      wavelengthBuffer
     *      calibrationbuffer
     * All of the above array lengths should be identical in size.  If the
     * buffers have not been allocated, an empty array is returned.
     *
     * @param integrationTimeSeconds The integration time, in seconds, of the
     * sample spectrum.
     * @param collectionArea The collection area.  Not used if
     * integratingSphere is true.
     * @param integratingSphere Specify true if the collection area should not
     * be applied.
     * @return The computed absolute irradiance.
     */
    public double[] processSpectrum(double integrationTimeSeconds, double collectionArea, boolean integratingSphere)
    {
        // An empty array, not an exception, signals that allocateBuffers() was never called.
        if ((this.darkBuffer == null) || (this.sampleBuffer == null) || (this.wavelengthBuffer == null) || (this.calibrationbuffer == null))
        {
            return (new double[0]);
        }
        else
        {
            return (AdvancedAbsoluteIrradiance.processSpectrum(this.darkBuffer, this.sampleBuffer, this.wavelengthBuffer, this.calibrationbuffer, integrationTimeSeconds, collectionArea, integratingSphere));
        }
    }
}
