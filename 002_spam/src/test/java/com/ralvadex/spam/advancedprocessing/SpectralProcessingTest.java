/*
 * Checks irradiance calibration and its inverse, absolute irradiance, on a short spectrum with
 * uneven wavelength steps, plus the transmission and Kubelka-Munk conversions. Each routine runs
 * both as a static call on arrays and as an instance whose buffers are allocated, then filled per
 * index, and both must agree. The calibration factors made from the lamp spectrum feed the
 * absolute-irradiance step, so the round trip should give the lamp back.
 */
package com.ralvadex.spam.advancedprocessing;

import static org.junit.Assert.*;

import com.ralvadex.spam.coreprocessing.CoreTransmission;
import org.junit.Test;

public class SpectralProcessingTest
{
    /**
     * Steps of 1 and 2 nm alternate, so the centred step differs from point to point and any
     * mistake in it changes the result.
     */
    private static final double[] WL = {400, 401, 403, 404, 406};
    private static final double[] DARK = {10, 10, 20, 10, 10};
    /**
     * Light minus dark is 1000, 2000, 500, 1000 and 3000 counts.
     */
    private static final double[] LIGHT = {1010, 2010, 520, 1010, 3010};
    private static final double[] LAMP = {5, 6, 7, 8, 9};

    @Test
    public void calibrationAppliedToTheLampCountsGivesTheLampBack()
    {
        // The same 0.1 and 0.2 are later passed to the absolute-irradiance step. With false,
        // meaning no integrating sphere, the 0.2 area is used.
        double[] factors = AdvancedIrradianceCalibration.processSpectrum(DARK, LIGHT, WL, LAMP, 0.1, 0.2, false);
        AdvancedIrradianceCalibration cal = new AdvancedIrradianceCalibration();
        AdvancedAbsoluteIrradiance abs = new AdvancedAbsoluteIrradiance();
        cal.allocateBuffers(WL.length);
        abs.allocateBuffers(WL.length);
        for (int i = 0; i < WL.length; i++)
        {
            cal.setBufferElements(i, DARK[i], LIGHT[i], WL[i], LAMP[i]);
            abs.setBufferElements(i, DARK[i], LIGHT[i], WL[i], factors[i]);
        }
        // Zero delta: the buffered instance must reproduce the static factors exactly.
        assertArrayEquals(factors, cal.processSpectrum(0.1, 0.2, false), 0.0);
        // The ends have no centred step and take their neighbours' values.
        double[] expected = {6, 6, 7, 8, 8};
        assertArrayEquals(expected, AdvancedAbsoluteIrradiance.processSpectrum(DARK, LIGHT, WL, factors, 0.1, 0.2, false), 1e-12);
        assertArrayEquals(expected, abs.processSpectrum(0.1, 0.2, false), 1e-12);
        // With an integrating sphere the area is left out, so any area will do.
        factors = AdvancedIrradianceCalibration.processSpectrum(DARK, LIGHT, WL, LAMP, 0.1, 0.0, true);
        assertArrayEquals(expected, AdvancedAbsoluteIrradiance.processSpectrum(DARK, LIGHT, WL, factors, 0.1, -1.0, true), 1e-12);
    }

    @Test
    public void calibrationRejectsArraysOfDifferentLengthsAndNoAreaWithoutSphere()
    {
        double[] shortLamp = {5, 6, 7, 8};
        try
        {
            // A lamp array one element shorter than the others must be refused.
            AdvancedIrradianceCalibration.processSpectrum(DARK, LIGHT, WL, shortLamp, 0.1, 0.2, false);
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
        // Without a sphere, calibration and the absolute step both refuse zero and negative areas.
        for (double area : new double[] {0.0, -0.2})
        {
            try
            {
                AdvancedIrradianceCalibration.processSpectrum(DARK, LIGHT, WL, LAMP, 0.1, area, false);
                fail();
            }
            catch (IllegalArgumentException expected)
            {
            }
            try
            {
                AdvancedAbsoluteIrradiance.processSpectrum(DARK, LIGHT, WL, LAMP, 0.1, area, false);
                fail();
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
    }

    @Test
    public void transmissionIsPercentOfTheDarkCorrectedReference()
    {
        // The second array is the reference and the third the sample: (60 - 10) / (110 - 10) = 50
        // percent, and with zero dark (4 - 0) / (4 - 0) = 100.
        assertArrayEquals(new double[] {50.0, 100.0}, CoreTransmission.processSpectrum(new double[] {10, 0}, new double[] {110, 4}, new double[] {60, 4}), 1e-12);
        CoreTransmission t = new CoreTransmission();
        t.allocateBuffers(1);
        t.setBufferElements(0, 10, 110, 60);
        assertArrayEquals(new double[] {50.0}, t.processSpectrum(), 1e-12);
        try
        {
            // A reference of length 2 against a dark and a sample of length 1 is refused.
            CoreTransmission.processSpectrum(new double[1], new double[2], new double[1]);
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void kubelkaMunkOfPercentReflectanceClipsBelowZero()
    {
        // The input is percent reflectance. 20 percent gives R = 0.2 and (1 - 0.2)^2 / (2 * 0.2) =
        // 1.6, while 100 percent gives 0. -5 percent is clipped to R = 0, so the division gives
        // positive infinity.
        double[] r = AdvancedKubelkaMonk.processReflectionArray(new double[] {20, 100, -5});
        assertArrayEquals(new double[] {1.6, 0.0, Double.POSITIVE_INFINITY}, r, 1e-12);
        AdvancedKubelkaMonk km = new AdvancedKubelkaMonk();
        km.allocateBuffers(1);
        km.setBufferElements(0, 20);
        assertArrayEquals(new double[] {1.6}, km.processReflectionArray(), 1e-12);
    }
}
