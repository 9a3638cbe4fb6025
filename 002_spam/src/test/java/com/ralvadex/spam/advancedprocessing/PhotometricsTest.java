/*
 * Checks the photometric and radiometric sums against values worked out by hand on flat spectra,
 * where each integral reduces to height times width. Each quantity is tested through its static
 * method on arrays. The buffer-based variants are also tested on an instance filled by
 * allocateBuffers and then setBufferElements per index, and must give the same number as the
 * static call.
 */
package com.ralvadex.spam.advancedprocessing;

import static org.junit.Assert.*;

import com.ralvadex.spam.numericalmethods.IntegrationMethod;
import org.junit.Test;

public class PhotometricsTest
{
    /**
     * Builds n evenly spaced values from start. A step of 0 makes a constant array, which the
     * tests use for flat spectra and a flat V.
     */
    private static double[] grid(int n, double start, double step)
    {
        double[] a = new double[n];
        for (int i = 0; i < n; i++)
        {
            a[i] = start + step * i;
        }
        return a;
    }

    @Test
    public void fluxOfAFlatSpectrumUnderFlatVIsKmTimesPowerTimesWidth()
    {
        // 2 W/nm at 500 to 504 nm; V = 1 on a coarser, wider grid, resampled onto the spectrum.
        double[] wl = grid(5, 500, 1);
        double[] energy = grid(5, 2.0, 0);
        // V is known from 490 to 510 nm, which covers the spectrum, so resampling it onto 500 to
        // 504 gives 1 everywhere.
        double[] vWl = grid(5, 490, 5);
        double[] v = grid(5, 1.0, 0);
        // Every point, the ends included, carries one 1 nm step: 5 nm in all.
        double lumens = 683 * 2.0 * 5;
        assertEquals(lumens, AdvancedPhotometrics.computeLuminousFluxLumen(wl, energy, vWl, v, 683), 1e-9);
        // The last argument divides the flux: 6830 / 4 for intensity here, and 6830 / 2 for
        // illuminance next.
        assertEquals(lumens / 4, AdvancedPhotometrics.computeLuminousIntensityCandela(wl, energy, vWl, v, 683, 4), 1e-9);
        assertEquals(lumens / 2, AdvancedPhotometrics.computeIlluminanceLux(wl, energy, vWl, v, 683, 2), 1e-9);
        // Here V is 0.5 at each point of the spectrum's own grid, so the flux halves to 3415.
        assertEquals(lumens / 2, AdvancedPhotometrics.computeLuminousFluxLumen_ORIGINAL(wl, energy, wl, grid(5, 0.5, 0), 683), 1e-9);
        AdvancedPhotometrics p = new AdvancedPhotometrics();
        // Before any buffers are allocated the instance returns NaN, and assertEquals with zero
        // delta counts NaN as equal to NaN.
        assertEquals(Double.NaN, p.computeLuminousFluxLumen_VB6(683), 0.0);
        p.allocateBuffers(5);
        for (int i = 0; i < 5; i++)
        {
            // The V column shares the spectrum's wavelengths and is 1. The slot the second test
            // fills with irradiance stays 0, and the result must still match the static flux.
            p.setBufferElements(i, wl[i], 0, energy[i], wl[i], 1.0);
        }
        assertEquals(lumens, p.computeLuminousFluxLumen_VB6(683), 1e-9);
    }

    @Test
    public void radiometryOverABandFollowsTheIntegrationMethod()
    {
        // 10 uW/cm2/nm from 400 to 700 nm on 0.5 cm2.
        double[] wl = grid(301, 400, 1);
        double[] irradiance = grid(301, 10.0, 0);
        IntegrationMethod trap = IntegrationMethod.INTEGRAL_TRAPEZOIDAL;
        // Trapezoids over 300 nm of a flat 10 give 3000. Rectangles give each of the 301 points a
        // 1 nm bin, ends included, so 3010.
        assertEquals(3000, AdvancedPhotometrics.compute_uWattPerCmSquared(wl, irradiance, 400, 700, trap), 1e-9);
        assertEquals(3010, AdvancedPhotometrics.compute_uWattPerCmSquared(wl, irradiance, 400, 700, IntegrationMethod.INTEGRAL_RECTANGULAR), 1e-9);
        // 3000 uW/cm2 is 3000e-6 W over 1e-4 m2, which is 30 W/m2.
        assertEquals(30, AdvancedPhotometrics.compute_WattPerMSquared(wl, irradiance, 400, 700, trap), 1e-9);
        // 1500 uW = 1.5 mW.
        assertEquals(10 * Math.log10(1.5), AdvancedPhotometrics.compute_dBm(wl, irradiance, 400, 700, trap, 0.5), 1e-12);
        // Per nm: 20 * 0.5 = 10 uW = 0.01 mW, which is -20 dBm. A zero reading gives the floor
        // -200 instead of minus infinity.
        assertEquals(-20, AdvancedPhotometrics.compute_dBmNm(new double[] {20, 0}, 0.5)[0], 1e-12);
        assertEquals(-200, AdvancedPhotometrics.compute_dBmNm(new double[] {20, 0}, 0.5)[1], 0.0);
        // Photons: the integral of power times wavelength, 10 * (700^2 - 400^2) / 2 uW nm / cm2,
        // over h c; 2 s on 0.5 cm2, in micromoles.
        double hc = 6.62607015e-34 * 299792458;
        // The factor 1e-15 turns uW times nm into W times m.
        double photons = 10 * (700.0 * 700 - 400 * 400) / 2 * 1e-15 / hc;
        double par = photons * 2 * 0.5 / 6.02214076e23 * 1e6;
        // Comparing the ratio with 1 makes the tolerance relative, since the photon count is near
        // 8e15.
        assertEquals(1, AdvancedPhotometrics.computePhotonsPerCmSquaredPerSecond(wl, irradiance, 400, 700, trap) / photons, 1e-6);
        // The PAR methods take no band limits; on this grid they cover all of 400 to 700 nm.
        assertEquals(1, AdvancedPhotometrics.computePARmicromoles(wl, irradiance, trap, 2, 0.5) / par, 1e-6);
        // Per m2 per second means dividing by 0.5 cm2 = 0.5e-4 m2 and by 2 s.
        assertEquals(1, AdvancedPhotometrics.computePARmicromolesPerMeterSquaredPerSeconds(wl, irradiance, trap, 2, 0.5) / (par / 0.5e-4 / 2), 1e-6);
        // Per m2 per second, area and time drop out: 10 uW/cm2/nm at 400 nm, in umol.
        double perM2 = 10e-6 * 400e-9 / hc * 1e4 / 6.02214076e23 * 1e6;
        assertEquals(1, AdvancedPhotometrics.compute_uMolesOfPhotons_per_m2_sec_nm(wl, irradiance, 0.5, 4)[0] / perM2, 1e-6);
        AdvancedPhotometrics p = new AdvancedPhotometrics();
        p.allocateBuffers(301);
        for (int i = 0; i < 301; i++)
        {
            // Only the irradiance column is filled; the energy and V columns stay 0 for the PAR
            // sum.
            p.setBufferElements(i, wl[i], irradiance[i], 0, 0, 0);
        }
        // The buffered PAR must match the static result worked out above.
        assertEquals(1, p.computePARmicromoles_VB6(trap, 2, 0.5) / par, 1e-6);
    }
}
