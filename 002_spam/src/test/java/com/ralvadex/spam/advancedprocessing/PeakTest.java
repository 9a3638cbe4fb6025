/*
 * Checks peak location and peak shape on small hand-built spectra. AdvancedPeakFinding is driven
 * both through its static array forms and through an instance whose buffers are allocated and then
 * filled point by point. It must throw NoPeakFoundException whenever no peak qualifies.
 * SpectrumPeak is checked for widths, centre, centroid and integral on a sampled Gaussian and on a
 * triangle, with each expected value derived in closed form.
 */
package com.ralvadex.spam.advancedprocessing;

import static org.junit.Assert.*;

import com.ralvadex.spam.numericalmethods.IntegrationMethod;
import org.junit.Test;

public class PeakTest
{
    // Peaks at indices 2, 7 and 11 (wavelengths 420, 470, 510); the last is only 2 high.
    private static final double[] Y = {0, 1, 5, 1, 0, 0, 3, 9, 3, 0, 0, 2, 0};

    /**
     * Each point is computed as start + step × i rather than as a running sum, so no rounding
     * error builds up along the 401-point 0.1 grid.
     */
    private static double[] wavelengths(int n, double start, double step)
    {
        double[] x = new double[n];
        for (int i = 0; i < n; i++)
        {
            x[i] = start + step * i;
        }
        return x;
    }

    @Test
    public void peaksAreFoundNearestNextAndPrevious() throws NoPeakFoundException
    {
        double[] wl = wavelengths(Y.length, 400, 10);
        assertArrayEquals(new int[] {2, 7, 11}, AdvancedPeakFinding.getPeakIndices(Y, 2, 1.0));
        // Raising the last argument to 2.5 leaves out index 11, whose value is only 2.
        assertArrayEquals(new int[] {2, 7}, AdvancedPeakFinding.getPeakIndices(Y, 2, 2.5));
        assertArrayEquals(new double[] {420, 470, 510}, AdvancedPeakFinding.getPeakWavelengths(wl, Y, 2, 1.0), 0.0);
        // 490 is 20 away from both 470 and 510; the test expects this tie to resolve to index 7.
        assertEquals(7, AdvancedPeakFinding.getPeakIndexClosestToWavelength(wl, Y, 490, 2, 1.0));
        // Index 4 is 2 away from peak 2 and 3 away from peak 7.
        assertEquals(2, AdvancedPeakFinding.getPeakIndexClosestToIndex(Y, 4, 2, 1.0));
        assertEquals(470, AdvancedPeakFinding.getPeakWavelengthClosestToWavelength(wl, Y, 460, 2, 1.0), 0.0);
        // Searching from a peak's own index returns the following peak, not the starting one.
        assertEquals(7, AdvancedPeakFinding.getNextPeakIndex(Y, 2, 2, 1.0));
        assertEquals(2, AdvancedPeakFinding.getPreviousPeakIndex(Y, 7, 2, 1.0));
        assertEquals(510, AdvancedPeakFinding.getNextPeakWavelength(wl, Y, 470, 2, 1.0), 0.0);
        assertEquals(420, AdvancedPeakFinding.getPreviousPeakWavelength(wl, Y, 470, 2, 1.0), 0.0);
        AdvancedPeakFinding finder = new AdvancedPeakFinding();
        // The buffers are sized before any element is set.
        finder.allocateBuffers(Y.length);
        for (int i = 0; i < Y.length; i++)
        {
            // The arguments here are index, value, wavelength. That is the reverse of
            // SpectrumPeak.setBufferElements, which takes the wavelength before the value.
            finder.setBufferElements(i, Y[i], wl[i]);
        }
        assertEquals(11, finder.getNextPeakIndex(7, 2, 1.0));
        // 480 lies 10 away from 470 and 30 away from 510.
        assertEquals(470, finder.getPeakWavelengthClosestToWavelength(480, 2, 1.0), 0.0);
    }

    @Test
    public void noPeakFoundOnAFlatSpectrumOrPastTheLastPeak()
    {
        double[] flat = {3, 3, 3, 3};
        double[] wl = wavelengths(4, 400, 1);
        // A flat line has no peak, so the result is an empty array rather than an exception.
        assertEquals(0, AdvancedPeakFinding.getPeakIndices(flat, 1, 0).length);
        // An instance whose buffers were never allocated also yields an empty array.
        assertEquals(0, new AdvancedPeakFinding().getPeakIndices(1, 0).length);
        // Counts the calls that throw; each of the six calls below must throw.
        int thrown = 0;
        for (int call = 0; call < 6; call++)
        {
            try
            {
                switch (call)
                {
                    case 0: AdvancedPeakFinding.getPeakIndexClosestToWavelength(wl, flat, 401, 1, 0); break;
                    case 1: AdvancedPeakFinding.getPeakIndexClosestToIndex(flat, 1, 1, 0); break;
                    case 2: AdvancedPeakFinding.getNextPeakIndex(flat, 0, 1, 0); break;
                    case 3: AdvancedPeakFinding.getPreviousPeakWavelength(wl, flat, 403, 1, 0); break;
                    // Index 11 is the last peak, so no peak follows it.
                    case 4: AdvancedPeakFinding.getNextPeakIndex(Y, 11, 2, 1.0); break;
                    // Index 2 is the first peak, so no peak precedes it.
                    default: AdvancedPeakFinding.getPreviousPeakIndex(Y, 2, 2, 1.0); break;
                }
            }
            catch (NoPeakFoundException expected)
            {
                thrown++;
            }
        }
        // Any call that returns normally leaves the count below six.
        assertEquals(6, thrown);
    }

    @Test
    public void gaussianPeakWidthsCentreCentroidAndIntegral()
    {
        // Gaussian of height 1000, centre 520 and sigma 2, sampled every 0.1 from 500 to 540.
        double sigma = 2.0;
        double[] x = wavelengths(401, 500, 0.1);
        double[] y = new double[x.length];
        for (int i = 0; i < x.length; i++)
        {
            y[i] = 1000 * Math.exp(-(x[i] - 520) * (x[i] - 520) / (2 * sigma * sigma));
        }
        // With σ = 2: FWHM = 2σ√(2 ln 2) ≈ 4.7096, FWQM = 2σ√(2 ln 4) ≈ 6.6604, and area =
        // 1000σ√(2π) ≈ 5013.3.
        double fwhm = 2 * sigma * Math.sqrt(2 * Math.log(2));
        double fwqm = 2 * sigma * Math.sqrt(2 * Math.log(4));
        double area = 1000 * sigma * Math.sqrt(2 * Math.PI);
        // Point 200 is at 500 + 0.1 × 200 = 520, the top of the curve.
        SpectrumPeak peak = new SpectrumPeak(200, x, y, 1e-3, IntegrationMethod.INTEGRAL_RECTANGULAR);
        assertEquals(fwhm, peak.getWavelengthFullWidthAtHalfMaximum(), 1e-3);
        assertEquals(fwqm, peak.getWavelengthFullWidthAtQuarterMaximum(), 2e-3);
        // Pixel widths are the wavelength widths divided by the 0.1 step: 4.7096 / 0.1 ≈ 47.10.
        assertEquals(fwhm / 0.1, peak.getPixelFullWidthAtHalfMaximum(), 1e-2);
        assertEquals(fwqm / 0.1, peak.getPixelFullWidthAtQuarterMaximum(), 2e-2);
        // The samples are symmetric about 520, so both centre and centroid land on it within 1e-9.
        assertEquals(520, peak.getCenterWavelength(), 1e-9);
        assertEquals(520, peak.getCentroid(), 1e-9);
        assertEquals(area, peak.getIntegral(), 1e-3);
        assertEquals(200, peak.getPixelNumber());
        assertTrue(peak.toString().startsWith("Peak: pixel 200,"));
        // Through the buffers, with the trapezoid rule and the 5% cutoff of the two-number form.
        SpectrumPeak buffered = new SpectrumPeak(1000, 0.05);
        buffered.allocateBuffers(x.length);
        for (int i = 0; i < x.length; i++)
        {
            buffered.setBufferElements(i, x[i], y[i]);
        }
        // Called only after every buffer point has been set.
        buffered.initialize2_VB6(200, IntegrationMethod.INTEGRAL_TRAPEZOIDAL);
        assertEquals(200, buffered.getPixelNumber());
        assertEquals(fwhm, buffered.getWavelengthFullWidthAtHalfMaximum(), 1e-3);
        // The points at or above 5% reach 4.8 = 2.4 sigma from the centre: erf(2.4 / sqrt 2).
        assertEquals(area * 0.98360, buffered.getIntegral(), area * 1e-4);
        // The single Gaussian yields exactly one peak, found again at pixel 200.
        SpectrumPeak[] all = buffered.getAllPeaks_VB6(5, 500);
        assertEquals(1, all.length);
        assertEquals(200, all[0].getPixelNumber());
        assertEquals(fwhm, all[0].getWavelengthFullWidthAtHalfMaximum(), 1e-3);
    }

    @Test
    public void integralFollowsTheChosenMethodBetweenTheCutoffCrossings()
    {
        double[] x = {0, 1, 2, 3, 4, 5, 6, 7, 8};
        double[] y = {0, 1, 2, 3, 4, 3, 2, 1, 0};
        // Points 2 to 6 lie at or above the cutoff of 1.5: bins of 1 each, or four trapezoids.
        assertEquals(14, new SpectrumPeak(4, x, y, 1.5, IntegrationMethod.INTEGRAL_RECTANGULAR).getIntegral(), 1e-12);
        SpectrumPeak trapezoid = new SpectrumPeak(4, x, y, 1.5, IntegrationMethod.INTEGRAL_TRAPEZOIDAL);
        // Trapezoids over points 2 to 6: 2.5 + 3.5 + 3.5 + 2.5 = 12.
        assertEquals(12, trapezoid.getIntegral(), 1e-12);
        // Half of the maximum 4 is 2, which is reached at x 2 and x 6, 4 apart.
        assertEquals(4, trapezoid.getWavelengthFullWidthAtHalfMaximum(), 1e-12);
        // The triangle is symmetric about x 4.
        assertEquals(4, trapezoid.getCentroid(), 1e-12);
        // The three-argument form: 5% cutoff (points 1 to 7), rectangular, and the width that
        // grows from the peak until it holds 90% of the area or reaches its last step short of
        // the ends: 4 + 3 + 3 + 2 + 2 = 14 of 16 at 2 to 6.
        SpectrumPeak peak = new SpectrumPeak(4, x, y);
        assertEquals(4, peak.getPixelNumber());
        // Unit bins over points 1 to 7: 1 + 2 + 3 + 4 + 3 + 2 + 1 = 16.
        assertEquals(16, peak.getIntegral(), 1e-12);
        assertEquals(4, peak.getEnclosingWidth(), 1e-12);
        // On a 0.5 step the peak point too counts half its height: 3 + 5 + 4 + 3 + 2 reach 17 of
        // 90% of 18 four steps out, 8 points of 0.5.
        double[] half = {0, 0.5, 1, 1.5, 2, 2.5, 3, 3.5, 4, 4.5, 5, 5.5, 6};
        double[] wide = {0, 1, 2, 3, 4, 5, 6, 5, 4, 3, 2, 1, 0};
        assertEquals(4, new SpectrumPeak(6, half, wide).getEnclosingWidth(), 1e-12);
    }
}
