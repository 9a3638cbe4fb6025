/*
 * Converts a sampled spectrum into photometric and radiometric results. From a spectrum in W/nm
 * weighted by a V curve it derives luminous flux, intensity, illuminance and luminance. From a
 * spectrum in µW/cm²/nm it derives band power, energy, dBm, electron volts, photon counts, moles
 * and PAR. Many quantities have three forms: a static method on arrays, a static scalar overload
 * that finishes the unit conversion from an already integrated value, and an instance _VB6 method
 * that feeds the array method from five buffers on the object. Those buffers must be sized by
 * allocateBuffers and filled by setBufferElements before any _VB6 call. Band integrals go through
 * NumericalMethods.integrate, while luminous flux uses its own weighted sum.
 */
package com.ralvadex.spam.advancedprocessing;

import com.ralvadex.spam.arraymath.ArrayMath;
import com.ralvadex.spam.numericalmethods.IntegrationMethod;
import com.ralvadex.spam.numericalmethods.NumericalMethods;

/**
 * The only instance state is the five buffers, so every static method can be called without an
 * instance.
 */
public class AdvancedPhotometrics {
    
    /**
     * Wavelength of each buffered point, paired index by index with the two spectrum buffers
     * below.
     */
    private double[] wavelengthBuffer = null;
    /**
     * Spectral irradiance in µW/cm²/nm for each point; it is the input for every radiometric,
     * photon and PAR _VB6 method.
     */
    private double[] uWPerCmSquaredPerNmBuffer = null;
    /**
     * Spectrum in W/nm, read only by the luminous _VB6 methods together with wavelengthBuffer.
     */
    private double[] energyWattsPerNanometerBuffer = null;
    /**
     * Wavelength grid of the V curve, kept apart from wavelengthBuffer; allocateBuffers gives it
     * the same length, but its values may differ.
     */
    private double[] V_wavelengthBuffer = null;
    /**
     * V curve values sampled at V_wavelengthBuffer, index for index.
     */
    private double[] VBuffer = null;

    /**
     * Leaves every buffer null, so a _VB6 call made before allocateBuffers passes nulls to the
     * static method it wraps.
     */
    public AdvancedPhotometrics() {
    }

    //SPAM VB6 API - Buffers Methods
    public void allocateBuffers(int numberOfPixels){
        // Each call replaces all five arrays with new zero-filled ones of one common length,
        // discarding data set earlier; a negative count throws NegativeArraySizeException.
        wavelengthBuffer = new double[numberOfPixels];
        uWPerCmSquaredPerNmBuffer = new double[numberOfPixels];
        energyWattsPerNanometerBuffer = new double[numberOfPixels];
        V_wavelengthBuffer = new double[numberOfPixels];
        VBuffer = new double[numberOfPixels];
    }
    /**
     * Writes one point into all five buffers at the same index. The index must lie in [0,
     * numberOfPixels) or an ArrayIndexOutOfBoundsException is thrown, and a NullPointerException
     * is thrown if allocateBuffers has not run yet.
     */
    public void setBufferElements(int index, double wavelengthPixel, double uWPerCmSquaredPerNmPixel, double energyWattsPerNanometerPixel, 
                                  double V_wavelengthsPixel, double VPixel){
      wavelengthBuffer[index] = wavelengthPixel;
      uWPerCmSquaredPerNmBuffer[index] = uWPerCmSquaredPerNmPixel;
      energyWattsPerNanometerBuffer[index] = energyWattsPerNanometerPixel;
      V_wavelengthBuffer[index] = V_wavelengthsPixel;
      VBuffer[index] = VPixel;
    }
    
    //Lumen
    public static double computeLuminousFluxLumen(double[] wavelengths, double[] energyWattsPerNanometer, double[] V_wavelengths, double[] V, double K_m){

        // Any exception makes this return NaN instead of propagating, including a null buffer or a
        // spectrum with fewer than two points, so candela, lux and luminance are NaN too.
        try {
            // Returns K_m times the sum over measured points of V·E·Δλ. The V curve is resampled
            // onto the spectrum's own wavelengths, so the sum runs over the measurement grid
            // rather than the V grid.
            double lumens;
            double[] interpEnergy;
            boolean needPadLow = false;
            boolean needPadHigh = false;
            // True when the spectrum starts above the first V wavelength, so the V grid reaches
            // below the measured range.
            if(wavelengths[0] > V_wavelengths[0]){
                needPadLow = true;
            }
            // True when the spectrum ends below the last V wavelength, so the V grid reaches above
            // the measured range.
            if(wavelengths[wavelengths.length-1] < V_wavelengths[V_wavelengths.length-1]){
                needPadHigh = true;
            }
            NumericalMethods nm = new NumericalMethods();

            if((needPadHigh == true) || (needPadLow == true)){
                // Evaluates the V curve at each measured wavelength. interpEnergy therefore holds
                // V values indexed like wavelengths and energyWattsPerNanometer, and its length
                // sets the loop bounds below.
                interpEnergy = nm.interpolateSpectrumLagrange(V_wavelengths, V, wavelengths, 3, true);
            }else{
                interpEnergy = nm.interpolateSpectrumLagrange(V_wavelengths, V, wavelengths, 3, true);
            }
            double integral = 0;
            // Interior points are weighted by half the distance between their two neighbours. With
            // points at 500, 501 and 503 nm, the middle point gets (503 - 500) / 2 = 1.5 nm.
            for(int i=1;i<interpEnergy.length-1;i++){
                double deltaL = ((wavelengths[i+1] - wavelengths[i-1]) / 2.0);
                integral +=  interpEnergy[i] * energyWattsPerNanometer[i] * deltaL;
            }
            // Each end point is weighted by the full step to its single neighbour rather than half
            // of it. On a uniform 1 nm grid every point, ends included, gets weight 1, so three
            // points with V·E = 2 sum to 6.
            integral +=  interpEnergy[0] * energyWattsPerNanometer[0] * ( wavelengths[1] - wavelengths[0] );
            int lastIndex = interpEnergy.length-1;
            integral +=  interpEnergy[lastIndex] * energyWattsPerNanometer[lastIndex] * (wavelengths[lastIndex] - wavelengths[lastIndex-1]);
            // K_m scales the V-weighted watts to lumens; for example, an integral of 0.01 with K_m
            // = 683 gives 6.83 lm.
            lumens = K_m * integral;
            // A negative sum is returned as 0; a NaN sum passes through unchanged, because NaN < 0
            // is false.
            if(lumens < 0){
                lumens = 0;
            }
            return lumens;
        } catch (NullPointerException ex) {
            return Double.NaN;
        } catch (Exception ex) {
            return Double.NaN;
        }
    }

    /**
     * Computes the same kind of weighted sum on the V curve's grid. The spectrum is resampled at
     * V_wavelengths and the sum runs over V's points with the same interior and end weights as
     * above. This method has no try block, so a null array or one with fewer than two points
     * throws to the caller.
     */
    public static double computeLuminousFluxLumen_ORIGINAL(double[] wavelengths, double[] energyWattsPerNanometer, double[] V_wavelengths, double[] V, double K_m){
        double lumens;
        double[] interpEnergy;
        boolean needPadLow = false;
        boolean needPadHigh = false;
        if(wavelengths[0] > V_wavelengths[0]){
            needPadLow = true;
        }
        if(wavelengths[wavelengths.length-1] < V_wavelengths[V_wavelengths.length-1]){
            needPadHigh = true;
        }
        NumericalMethods nm = new NumericalMethods();

        // cubicSpline is used only when the spectrum covers the V range at both ends; otherwise
        // linearSpline is used.
        if((needPadHigh != true) && (needPadLow != true)){
            interpEnergy = nm.cubicSpline(wavelengths, energyWattsPerNanometer, V_wavelengths);
        }else{
            interpEnergy = nm.linearSpline(wavelengths, energyWattsPerNanometer, V_wavelengths);
        }
        double integral = 0;
        // The loop bound comes from V, so interpEnergy and V_wavelengths must have at least
        // V.length entries.
        for(int i=1;i<V.length-1;i++){
            double deltaL = ((V_wavelengths[i+1] - V_wavelengths[i-1]) / 2.0);
            integral +=  interpEnergy[i] * V[i] * deltaL;
        }
        integral +=  interpEnergy[0] * V[0] * ( V_wavelengths[1] - V_wavelengths[0] );
        int lastIndex = V.length-1;
        integral +=  interpEnergy[lastIndex] * V[lastIndex] * (V_wavelengths[lastIndex] - V_wavelengths[lastIndex-1]);
            
        lumens = K_m * integral;
        if(lumens < 0){
            lumens = 0;
        }
        return lumens;
    }

    //SPAM VB6 API
    public double computeLuminousFluxLumen_VB6(double K_m){
        // Reads the W/nm buffer, not the µW/cm²/nm one. If the buffers were never allocated, the
        // nulls are caught inside and NaN is returned.
        return computeLuminousFluxLumen(wavelengthBuffer, energyWattsPerNanometerBuffer, V_wavelengthBuffer, VBuffer, K_m);
    }
    
    //Candela
    public static double computeLuminousIntensityCandela(double[] wavelengths, double[] energyWattsPerNanometer, double[] V_wavelengths, double[] V, double K_m, double steradians){
       double lumens;
       // A NaN flux from the catch blocks in computeLuminousFluxLumen carries through the division
       // unchanged.
       lumens = computeLuminousFluxLumen(wavelengths, energyWattsPerNanometer, V_wavelengths, V, K_m);
       return computeLuminousIntensityCandela(lumens, steradians);
    }

    //SPAM VB6 API
    public double computeLuminousIntensityCandela_VB6( double K_m, double steradians){
        return computeLuminousIntensityCandela(wavelengthBuffer, energyWattsPerNanometerBuffer, V_wavelengthBuffer, VBuffer, K_m, steradians);
    }
 
    public static double computeLuminousIntensityCandela(double lumens, double steradians){
        double candela;
        // Lumens per steradian; 12.566 lm over the 4π sr full sphere gives about 1 cd. Zero
        // steradians yields Infinity, or NaN if the flux is also zero, because double division
        // does not throw.
        candela = lumens / steradians;
        return candela;
    }
    
    //Lux
    public static double computeIlluminanceLux(double[] wavelengths, double[] energyWattsPerNanometer, double[] V_wavelengths, double[] V, double K_m, double areaSquareMeters){
        double lux;
        // Same flux computation as for candela, then divided by the lit area in square metres.
        double lumens = computeLuminousFluxLumen(wavelengths, energyWattsPerNanometer, V_wavelengths, V, K_m);
        lux = computeIlluminanceLux(lumens, areaSquareMeters);
        return lux;
    }

    //SPAM VB6 API
    public double computeIlluminanceLux_VB6(double K_m, double areaSquareMeters){
        return computeIlluminanceLux(wavelengthBuffer, energyWattsPerNanometerBuffer, V_wavelengthBuffer, VBuffer, K_m, areaSquareMeters);
    }

    public static double computeIlluminanceLux(double lumens, double areaSquareMeters){
        double lux;
        // lm/m²: 500 lm on 2 m² gives 250 lux; zero area gives Infinity or NaN rather than an
        // exception.
        lux = lumens / areaSquareMeters;
        return lux;
    }

    //Candela per squared meter
    public static double computeLuminanceCandelaPerSquareMeter(double[] wavelengths, double[] energyWattsPerNanometer, double[] V_wavelengths, double[] V, double K_m, double steradians, double areaSquareMeters){
        double candelaPerSquareMeter;
        // Chains flux to intensity to luminance, so the result is lumens / (steradians · area).
        double candela = computeLuminousIntensityCandela(wavelengths, energyWattsPerNanometer, V_wavelengths, V, K_m, steradians);
        candelaPerSquareMeter = computeLuminanceCandelaPerSquareMeter(candela, areaSquareMeters);
        return candelaPerSquareMeter;
    }
    
    //SPAM VB6 API
    public double computeLuminanceCandelaPerSquareMeter_VB6(double K_m, double steradians, double areaSquareMeters){
        return computeLuminanceCandelaPerSquareMeter(wavelengthBuffer, energyWattsPerNanometerBuffer, V_wavelengthBuffer, VBuffer, K_m, steradians, areaSquareMeters);
    }
 
    public static double computeLuminanceCandelaPerSquareMeter( double candela, double areaSquareMeters){
        double candelaPerSquareMeter;
        // For example, 1000 cd over 0.5 m² gives 2000 cd/m².
        candelaPerSquareMeter = candela / areaSquareMeters;
        return candelaPerSquareMeter;
    }

    //Watt per cm squared, and W/m^2
    public static double compute_uWattPerCmSquared( double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelength, double endingWavelength,
                                                    IntegrationMethod method){
        double integral;
        NumericalMethods nm = new NumericalMethods();
        // Integrates µW/cm²/nm over nm between the two bounds, giving µW/cm²; a null method throws
        // NullPointerException before integrate is reached.
        integral = nm.integrate(wavelengths, uWPerCmSquaredPerNm, startingWavelength, endingWavelength, method.getIntegrationMode());
        return integral;
    }

    //SPAM VB6 API
    public double compute_uWattPerCmSquared_VB6( double startingWavelength, double endingWavelength,
                                                    IntegrationMethod method){
        return compute_uWattPerCmSquared(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelength, endingWavelength, method);
    }

    public static double compute_WattPerMSquared( double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelengh, double endingWavelength,
                                        IntegrationMethod method){
        double value;
        value = compute_uWattPerCmSquared(wavelengths, uWPerCmSquaredPerNm, startingWavelengh, endingWavelength, method);
        // 1 µW/cm² = 1e-6 W / 1e-4 m² = 0.01 W/m², so 250 µW/cm² becomes 2.5 W/m².
        value = value / 100.0;
        return value;
    }

    //SPAM VB6 API
    public double compute_WattPerMSquared_VB6( double startingWavelengh, double endingWavelength, IntegrationMethod method){
        return compute_WattPerMSquared(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelengh, endingWavelength, method);
    }

    //W/cm^2/nm
    public static double[] compute_WattsPerCmSquared(double[] uWPerCmSquaredPerNm){
        // Builds a new array, so the input is left unchanged; a null input throws
        // NullPointerException at length.
        double[] result = new double[uWPerCmSquaredPerNm.length];
        for(int i=0;i<uWPerCmSquaredPerNm.length;i++){
            // µW to W, for example 5 µW/cm²/nm becomes 5e-6 W/cm²/nm.
            result[i] = uWPerCmSquaredPerNm[i] / 1000000.0;
        }
        return result;
    }
    
    //SPAM VB6 API
    public double[] compute_WattsPerCmSquared_VB6(){
        return compute_WattsPerCmSquared(uWPerCmSquaredPerNmBuffer);
    }
    
    //W/m^2/nm
    public static double[] compute_WattsPerMSquared(double[] uWPerCmSquaredPerNm){
        // The array returned here serves only as storage of the right length; the loop below
        // overwrites every element from the input.
        double[] WattsPerMSquared = compute_WattsPerCmSquared(uWPerCmSquaredPerNm);
        for(int i=0;i<WattsPerMSquared.length;i++){
            // µW/cm²/nm divided by 100 gives W/m²/nm by the same factor as
            // compute_WattPerMSquared, for example 40 becomes 0.4.
            WattsPerMSquared[i] = uWPerCmSquaredPerNm[i] / 100.0;
        }
        return WattsPerMSquared;
    }
    
    //SPAM VB6 API
    public double[] compute_WattsPerMSquared_VB6(){
        return compute_WattsPerMSquared(uWPerCmSquaredPerNmBuffer);
    }
    
    public static double compute_uJoulesPerCmSquared( double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelength, double endingWavelength,
                                                    IntegrationMethod method, double integrationTimeSeconds){
        double uJPerCmSquared;
        double uWattPerCmSquared;
        // Band irradiance first, then times exposure time, so the result is in µJ/cm² over the
        // chosen band.
        uWattPerCmSquared = compute_uWattPerCmSquared(wavelengths, uWPerCmSquaredPerNm, startingWavelength, endingWavelength, method);
        uJPerCmSquared = compute_uJoulesPerCmSquared(uWattPerCmSquared, integrationTimeSeconds);
        return uJPerCmSquared;
    }

    //SPAM VB6 API
    public double compute_uJoulesPerCmSquared_VB6( double startingWavelength, double endingWavelength,
                                                    IntegrationMethod method, double integrationTimeSeconds){
        return compute_uJoulesPerCmSquared( wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelength, endingWavelength, method, integrationTimeSeconds);
    }

    public static double compute_uJoulesPerCmSquared( double uWattPerCmSquared, double integrationTimeSeconds){
        double uJPerCmSquared;
        // µW·s = µJ; 2 µW/cm² for 0.5 s gives 1 µJ/cm².
        uJPerCmSquared = uWattPerCmSquared * integrationTimeSeconds;
        return uJPerCmSquared;
    }

    public static double compute_JoulesPerMSquared( double uWattPerCmSquared, double integrationTimeSeconds){
       double JPerMSquared;
       JPerMSquared = compute_uJoulesPerCmSquared(uWattPerCmSquared, integrationTimeSeconds);
       // Multiplying by 1e4 cm² per m² and dividing by 1e6 µJ per J nets a factor of 0.01, so 250
       // µW/cm² for 1 s gives 2.5 J/m².
       JPerMSquared = ( JPerMSquared * ( 100.0 * 100.0) ) / 1000000.0; //Scale to J/m^2
       return JPerMSquared;
    }

    //Joules per cm squared per nm, and Joules per m squared per nm
    public static double[] compute_uJoulesPerCmSquaredPerNm(double[] uWPerCmSquaredPerNm, double IntegrationTimeSeconds){
        // New array of per-wavelength exposure; the input stays untouched and its length sets the
        // output length.
        double[] result = new double[uWPerCmSquaredPerNm.length];
        for(int i=0;i<uWPerCmSquaredPerNm.length;i++){
            result[i] = uWPerCmSquaredPerNm[i] * IntegrationTimeSeconds;
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_uJoulesPerCmSquaredPerNm_VB6( double IntegrationTimeSeconds){
        return compute_uJoulesPerCmSquaredPerNm(uWPerCmSquaredPerNmBuffer, IntegrationTimeSeconds);
    }

    //Joules per nm  (Joules per cm squared per nm * SurfaceArea)
    public static double[] compute_uJoulesPerNm(double[] uWPerCmSquaredPerNm, double integrationTimeSeconds, double areaSquareCentimeters){
        // Per-area exposure per nm times the collecting area in cm² gives µJ/nm at each point.
        double[] result = compute_uJoulesPerCmSquaredPerNm(uWPerCmSquaredPerNm, integrationTimeSeconds);
        for(int i=0;i<result.length;i++){
            result[i] = result[i] * areaSquareCentimeters;
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_uJoulesPerNm_VB6(double integrationTimeSeconds, double areaSquareCentimeters){
        return compute_uJoulesPerNm(uWPerCmSquaredPerNmBuffer, integrationTimeSeconds,areaSquareCentimeters);
    }

    public static double[] compute_JoulesPerNm(double[] uWPerCmSquaredPerNm, double integrationTimeSeconds, double areaSquareCentimeters){
        double[] result = compute_uJoulesPerNm(uWPerCmSquaredPerNm, integrationTimeSeconds, areaSquareCentimeters);
        for(int i=0;i<result.length;i++){
            // µJ to J; for example 3 µW/cm²/nm × 2 s × 5 cm² = 30 µJ/nm becomes 3e-5 J/nm.
            result[i] = result[i] / 1000000.0;
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_JoulesPerNm_VB6(double integrationTimeSeconds, double areaSquareCentimeters){
        return compute_JoulesPerNm(uWPerCmSquaredPerNmBuffer, integrationTimeSeconds, areaSquareCentimeters);
    }

    //Joules per cm^2/nm, and Joules per m^2 / nm
    public static double[] compute_JoulesPerCmSquaredNm(double[] uWPerCmSquaredPerNm, double integrationTimeSeconds){
        double[] result = compute_uJoulesPerCmSquaredPerNm(uWPerCmSquaredPerNm, integrationTimeSeconds);
        for(int i=0;i<result.length;i++){
            // µJ to J per cm² per nm.
            result[i] = result[i] / 1000000.0;
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_JoulesPerCmSquaredNm_VB6(double integrationTimeSeconds){
        return compute_JoulesPerCmSquaredNm(uWPerCmSquaredPerNmBuffer, integrationTimeSeconds);
    }

    public static double[] compute_JoulesPerMSquaredNm(double[] uWPerCmSquaredPerNm, double integrationTimeSeconds){
        double[] result = compute_JoulesPerCmSquaredNm(uWPerCmSquaredPerNm, integrationTimeSeconds);
        for(int i=0;i<result.length;i++){
            // J/cm² to J/m² is ×1e4. 100 µW/cm²/nm for 2 s is 200 µJ/cm²/nm, which becomes 2e-4
            // J/cm²/nm and then 2 J/m²/nm.
            result[i] = result[i] * 10000.0;
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_JoulesPerMSquaredNm_VB6(double integrationTimeSeconds){
        return compute_JoulesPerMSquaredNm(uWPerCmSquaredPerNmBuffer, integrationTimeSeconds);
    }

    public static double compute_uWatt(double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelength, double endingWavelength,
                                       IntegrationMethod method, double surfaceAreaCmSquared){
        double uWatt;
        // Band irradiance in µW/cm², then scaled by the collecting area.
        double uWattPerCmSquared = compute_uWattPerCmSquared(wavelengths, uWPerCmSquaredPerNm, startingWavelength, endingWavelength, method);
        uWatt = compute_uWatt(uWattPerCmSquared, surfaceAreaCmSquared);
        return uWatt;
    }

    //SPAM VB6 API
    public double compute_uWatt_VB6(double startingWavelength, double endingWavelength,
                                       IntegrationMethod method, double surfaceAreaCmSquared){
        return compute_uWatt( wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelength, endingWavelength, method, surfaceAreaCmSquared);
    }

    public static double compute_uWatt(double uWattPerCmSquared, double surfaceAreaCmSquared){
        double uWatt;
        // For example, 50 µW/cm² on 2 cm² gives 100 µW.
        uWatt = uWattPerCmSquared * surfaceAreaCmSquared;
        return uWatt;
    }

    public static double compute_Watt(double uWattPerCmSquared, double surfaceAreaCmSquared){
        double Watt;
        // Same product converted to watts, so 100 µW becomes 1e-4 W.
        Watt = ( uWattPerCmSquared * surfaceAreaCmSquared ) / 1000000.0;
        return Watt;
    }

    //uWatts/nm, and Watts/nm
    public static double[] compute_uWattPerNm(double[] uWPerCmSquaredPerNm, double surfaceAreaCmSquared){
        double[] result = new double[uWPerCmSquaredPerNm.length];
        for(int i=0;i<uWPerCmSquaredPerNm.length;i++){
            // Each point times area gives µW/nm; the output length equals the input length.
            result[i] = uWPerCmSquaredPerNm[i] * surfaceAreaCmSquared;
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_uWattPerNm_VB6(double surfaceAreaCmSquared){
        return compute_uWattPerNm(uWPerCmSquaredPerNmBuffer, surfaceAreaCmSquared);
    }

    public static double[] compute_WattPerNm(double[] uWPerCmSquaredPerNm, double surfaceAreaCmSquared){
        double[] result = new double[uWPerCmSquaredPerNm.length];
        for(int i=0;i<uWPerCmSquaredPerNm.length;i++){
            // The int literal is promoted to double because the other operand is double, so the
            // division is not truncated.
            result[i] = (uWPerCmSquaredPerNm[i] * surfaceAreaCmSquared) / 1000000;
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_WattPerNm_VB6( double surfaceAreaCmSquared){
        return compute_WattPerNm(uWPerCmSquaredPerNmBuffer, surfaceAreaCmSquared);
    }

    public static double compute_uJoules(double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelength, double endingWavelength,
                                         IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
        double uJoules;
        // Band power in µW over the area, then multiplied by time in the scalar overload.
        double uWatt = compute_uWatt(wavelengths, uWPerCmSquaredPerNm, startingWavelength, endingWavelength, method, surfaceAreaCmSquared);
        uJoules = compute_uJoules(uWatt, integrationTimeSeconds);
        return uJoules;
    }

    //SPAM VB6 API
    public double compute_uJoules_VB6( double startingWavelength, double endingWavelength,
                                         IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
        return compute_uJoules(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelength, endingWavelength, method, integrationTimeSeconds, surfaceAreaCmSquared);
    }                                         

    public static double compute_uJoules(double uWatt, double integrationTimeSeconds){
        double uJoules;
        // µW × s = µJ, for example 100 µW for 3 s gives 300 µJ.
        uJoules = uWatt * integrationTimeSeconds;
        return uJoules;
    }

    public static double compute_Joules(double uWatt, double integrationTimeSeconds){
        double Joule;
        // Same product in joules; 300 µJ becomes 3e-4 J.
        Joule = ( uWatt * integrationTimeSeconds / 1000000.0);
        return Joule;
    }
    
    //Electron Volts
   public static double computeElectronVolts_eV(double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelength, double endingWavelength,
                                         IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
        double eV;
        // Band energy is taken in µJ and converted to joules before the eV conversion.
        double uJoules = compute_uJoules(wavelengths, uWPerCmSquaredPerNm, startingWavelength, endingWavelength, method, integrationTimeSeconds, surfaceAreaCmSquared);
        eV = computeElectronVolts_eV(uJoules / (1000000.0));
        return eV;
    }

    //SPAM VB6 API
    public double computeElectronVolts_eV_VB6( double startingWavelength, double endingWavelength,
                                         IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
        return computeElectronVolts_eV(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelength, endingWavelength, method, integrationTimeSeconds, surfaceAreaCmSquared);
    }

    public static double[] computeElectronVolts_eVNm(double[] uWPerCmSquaredPerNm, double integrationTimeSeconds, double surfaceAreaCmSquared){

        double[] result = new double[uWPerCmSquaredPerNm.length];
        for(int i=0;i<uWPerCmSquaredPerNm.length;i++){
            // Per point: µW/cm²/nm × s × cm² gives µJ/nm, and dividing by 1e6 gives J/nm before
            // the eV conversion.
            double joulesPerNm = ( ( uWPerCmSquaredPerNm[i] * integrationTimeSeconds) * surfaceAreaCmSquared) / 1000000.0;
            result[i] = computeElectronVolts_eV(joulesPerNm);
        }
        return result;
    }

    //SPAM VB6  API
    public double[] computeElectronVolts_eVNm_VB6( double integrationTimeSeconds, double surfaceAreaCmSquared){
        return computeElectronVolts_eVNm(uWPerCmSquaredPerNmBuffer, integrationTimeSeconds, surfaceAreaCmSquared);
    }


    public static double computeElectronVolts_eV(double joules){
        // Divides by the joules in one electron volt, so 1e-6 J gives about 6.24e12 eV.
        return joules / 1.60218e-19;
    }

    //Power in dBm
    public static double compute_dBm(double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelength, double endingWavelength,
                                         IntegrationMethod method, double surfaceAreaCmSquared){
        double dBm;
        // Band power in µW is computed with the area applied, and only that power enters the dBm
        // formula.
        double uWatt = compute_uWatt(wavelengths, uWPerCmSquaredPerNm, startingWavelength, endingWavelength, method, surfaceAreaCmSquared);
        dBm = compute_dBm(uWatt, surfaceAreaCmSquared);
        return dBm;
    }

    //SPAM VB6 API
    public double compute_dBm_VB6(double startingWavelength, double endingWavelength,
                                         IntegrationMethod method, double surfaceAreaCmSquared){
        return compute_dBm(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelength, endingWavelength,
                                         method, surfaceAreaCmSquared);
    }

    public static double[] compute_dBmNm(double[] uWPerCmSquaredPerNm, double surfaceAreaCmSquared){
        double[] result = new double[uWPerCmSquaredPerNm.length];
        for(int i=0;i<uWPerCmSquaredPerNm.length;i++){
            // Each point's µW/nm value is converted on its own, so the result is dBm per nm at
            // each wavelength.
            double uWatt = uWPerCmSquaredPerNm[i] * surfaceAreaCmSquared;
            result[i] = compute_dBm(uWatt, surfaceAreaCmSquared);
            // Zero power gives log10(0) = -Infinity, which is replaced by -200; a negative input
            // still yields NaN.
            if(result[i] == Double.NEGATIVE_INFINITY){
                result[i] = -200;
            }
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_dBmNm_VB6(double surfaceAreaCmSquared){
        return compute_dBmNm(uWPerCmSquaredPerNmBuffer, surfaceAreaCmSquared);
    }

    public static double compute_dBm(double uWatt, double surfaceAreaCmSquared){
        double dBm;
        // dBm is referenced to 1 mW, so µW is first divided by 1000.
        double mWatt = uWatt / 1000.0;
        // Math.log(x) / Math.log(10) is log10(x). 1000 µW = 1 mW gives 0 dBm, and 10 µW gives -20
        // dBm.
        dBm = 10 * Math.log(mWatt) / Math.log(10);
        return dBm;
    }

    //Photon Flux density
    public static double computePhotonsPerCmSquaredPerSecond(double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelength, double endingWavelength,
                                                  IntegrationMethod method){
        double photonsPerCmSquaredPerSecond;
        // Photon energy is hc/λ, so photons per joule grow with λ. The irradiance at each point is
        // weighted by its wavelength before integrating.
        double[] energyPerWavelength = ArrayMath.multiplyArray(uWPerCmSquaredPerNm, wavelengths);
        NumericalMethods nm = new NumericalMethods();
        double integral = nm.integrate(wavelengths, energyPerWavelength, startingWavelength, endingWavelength, method.getIntegrationMode());
        // Planck constant in J·s and speed of light in m/s. A flat 1 µW/cm² at 500 nm gives an
        // integral of 500; ×1e-15 that is 5e-13, and divided by hc ≈ 1.9864e-25 it is about
        // 2.52e12 photons/cm²/s.
        double h = 6.6260693e-34;
        double c = 299792458;
        //1e-15 converts the wavelength from nm to m and the power from uW to W
        photonsPerCmSquaredPerSecond = (integral * 1e-15) / (h * c);
        return photonsPerCmSquaredPerSecond;
    }

    //SPAM VB6 API
    public double computePhotonsPerCmSquaredPerSecond_VB6(double startingWavelength, double endingWavelength,
                                                  IntegrationMethod method){
        return computePhotonsPerCmSquaredPerSecond( wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelength, endingWavelength,
                                                  method);
    }
    
    public static double computeTotalPhotons(double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelength, double endingWavelength,
                                             IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){

        double photonsPerCmSquaredPerSecond = computePhotonsPerCmSquaredPerSecond(wavelengths, uWPerCmSquaredPerNm, startingWavelength, endingWavelength, method);
        // Flux per cm² per second times exposure time and area gives a photon count.
        return computeTotalPhotons(photonsPerCmSquaredPerSecond, integrationTimeSeconds, surfaceAreaCmSquared);
    }

    //SPAM VB6 API
    public double computeTotalPhotons_VB6(double startingWavelength, double endingWavelength,
                                             IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
      return computeTotalPhotons(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelength, endingWavelength,
                                             method, integrationTimeSeconds, surfaceAreaCmSquared);
    }

    public static double[] computeTotalPhotonsNm(double[] wavelengths, double[] uWPerCmSquaredPerNm, double surfaceAreaCmSquared, double integrationTimeSeconds){
        // Starts from µJ/cm²/nm at each point and converts each entry in place to a photon count
        // per nm.
        double[] result = compute_uJoulesPerCmSquaredPerNm(uWPerCmSquaredPerNm, integrationTimeSeconds);
        for(int i=0;i<result.length;i++){
            // µJ/cm²/nm × cm² gives µJ/nm, and dividing by 1e6 gives J/nm.
            double joulesPerNm = result[i] * surfaceAreaCmSquared / 1000000.0;
            //l is expected to be wavelength in Nanometers(nm)
            double wavelengthM = wavelengths[i] / 1000000000.0;
            // hc in J·m divided by λ in m is the energy of one photon. At 500 nm that is about
            // 3.97e-19 J, so 1e-6 J holds about 2.52e12 photons. A zero wavelength gives an
            // infinite photon energy and hence a count of 0.
            double energyPerPhoton = 1.9864456023253395e-25 / wavelengthM;  //(h * c) / wavelength
            result[i] = joulesPerNm / energyPerPhoton;
        }
        return result;
    }

    //SPAM VB6 API
    public double[] computeTotalPhotonsNm_VB6(double surfaceAreaCmSquared, double integrationTimeSeconds){
       return computeTotalPhotonsNm(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, surfaceAreaCmSquared, integrationTimeSeconds);
    }

    public static double computeTotalPhotons(double photonsPerCmSquaredPerSecond, double integrationTimeSeconds, double surfaceAreaCmSquared){
        double photons;
        // Photon flux × s × cm²; for example 2.5e12 × 2 s × 3 cm² = 1.5e13 photons.
        photons = photonsPerCmSquaredPerSecond * integrationTimeSeconds * surfaceAreaCmSquared;
        return photons;
    }

    public static double computeMolesOfPhotons(double[] wavelengths, double[] uWPerCmSquaredPerNm, double startingWavelength, double endingWavelength,
                                             IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){

        // Band photon total with time and area applied, then converted to moles.
        double photons = computeTotalPhotons(wavelengths, uWPerCmSquaredPerNm, startingWavelength, endingWavelength, method, integrationTimeSeconds, surfaceAreaCmSquared);
        return computeMolesOfPhotons(photons);
    }

    //SPAM VB6 API
    public double computeMolesOfPhotons_VB6(double startingWavelength, double endingWavelength,
                                                IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
        return computeMolesOfPhotons(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startingWavelength, endingWavelength,
                                                method, integrationTimeSeconds, surfaceAreaCmSquared);
    }

    public static double[] computeMolesOfPhotons(double[] wavelengths, double[] uWPerCmSquaredPerNm, double surfaceAreaCmSquared, double integrationTimeSeconds){
        // Unlike the scalar overloads, this overload takes surface area before integration time;
        // callers must keep that order.
        double[] result = computeTotalPhotonsNm(wavelengths, uWPerCmSquaredPerNm, surfaceAreaCmSquared, integrationTimeSeconds);

        //compute_moles_photons = compute_photons(wavelengths, intensity) / Avogadro's constant
        for(int i=0;i<result.length;i++){
            // Divides each per-nm photon count by Avogadro's number, so 6.0221415e17 photons is
            // 1e-6 mol.
            result[i] = result[i] / 6.0221415e23;
        }

        return result;
    }

    //SPAM VB6 API
    public double[] computeMolesOfPhotons_VB6(double surfaceAreaCmSquared, double integrationTimeSeconds){
        return computeMolesOfPhotons(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, surfaceAreaCmSquared, integrationTimeSeconds);
    }

    public static double[] compute_uMolesOfPhotons(double[] wavelengths, double[] uWPerCmSquaredPerNm, double surfaceAreaCmSquared, double integrationTimeSeconds){
        // Moles times 1e6 gives µmol per nm at each point.
        double[] result = computeMolesOfPhotons(wavelengths, uWPerCmSquaredPerNm, surfaceAreaCmSquared, integrationTimeSeconds);
        for(int i=0;i<result.length;i++){
            result[i] = result[i] * 1e6;
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_uMolesOfPhotons_VB6(double surfaceAreaCmSquared, double integrationTimeSeconds){
        return compute_uMolesOfPhotons(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, surfaceAreaCmSquared, integrationTimeSeconds);
    }

    public static double[] compute_uMolesOfPhotons_per_m2_sec_nm(double[] wavelengths, double[] uWPerCmSquaredPerNm, double surfaceAreaCmSquared, double integrationTimeSeconds){
        // Total photons per nm here already include area and time, which the loop after next
        // divides back out.
        double[] result = computeMolesOfPhotons(wavelengths, uWPerCmSquaredPerNm, surfaceAreaCmSquared, integrationTimeSeconds);
        for(int i=0;i<result.length;i++){
            result[i] = result[i] * 1e6;
        }
        for(int i=0;i<result.length;i++){
            // Dividing by area and time undoes the earlier multiplication, and ×1e4 turns per cm²
            // into per m². Zero area or time gives 0/0 = NaN.
            result[i] = result[i] * 10000 / surfaceAreaCmSquared / integrationTimeSeconds;   //per m^2 (1 cm^2 is 1e-4 m^2) per second
        }
        return result;
    }

    //SPAM VB6 API
    public double[] compute_uMolesOfPhotons_per_m2_sec_nm_VB6(double surfaceAreaCmSquared, double integrationTimeSeconds){
        return compute_uMolesOfPhotons_per_m2_sec_nm(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, surfaceAreaCmSquared, integrationTimeSeconds);
    }
    
    public static double computeMolesOfPhotons(double totalPhotons){
        // Avogadro's number; 6.0221415e23 photons is one mole.
        double moles = totalPhotons / (6.0221415e23);
        return moles;
    }

    public static double computePARmicromoles(double[] wavelengths, double[] uWPerCmSquaredPerNm, double startWavelength,  double endWavelength,
                                             IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared  ){
        // Moles of photons in the chosen band over the given area and time; ×1e6 turns moles into
        // µmol.
        double parMolar = computeMolesOfPhotons(wavelengths, uWPerCmSquaredPerNm, startWavelength, endWavelength, method, integrationTimeSeconds, surfaceAreaCmSquared);
        double par = parMolar * 1e6;
        return par;
    }

    //SPAM VB6 API
    public double computePARmicromoles_VB6( double startWavelength,  double endWavelength,
                                             IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared  ){
        return computePARmicromoles( wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startWavelength, endWavelength, method,
                                     integrationTimeSeconds, surfaceAreaCmSquared  );
    }
    
    public static double computePARmicromolesPerMeterSquaredPerSeconds(double[] wavelengths, double[] uWPerCmSquaredPerNm, double startWavelength,  double endWavelength,
                                             IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared  ){
        // Band µmol total; it is then divided by the area in m² and by the time to give a rate per
        // m² per second.
        double result = computeMolesOfPhotons(wavelengths, uWPerCmSquaredPerNm, startWavelength, endWavelength, method, integrationTimeSeconds, surfaceAreaCmSquared);
        result = result * 1e6;
        // 1 cm² is 1e-4 m²; for example 10 cm² becomes 0.001 m², so dividing by it multiplies by
        // 1000.
        double collectionAreaMSquared = surfaceAreaCmSquared * .0001;
        //divide by reference area
        result = result / collectionAreaMSquared;
        //divide by inegration time
        result = result / integrationTimeSeconds;

        return result;
    }

    //SPAM VB6 API
    public double computePARmicromolesPerMeterSquaredPerSeconds_VB6( double startWavelength,  double endWavelength,
                                             IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared  ){
        return computePARmicromolesPerMeterSquaredPerSeconds(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, startWavelength, endWavelength, method, integrationTimeSeconds, surfaceAreaCmSquared  );
    }
                                                          
    public static double  computePARmicromoles(double[] wavelengths, double[] uWPerCmSquaredPerNm, 
                                                  IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
       // Fixes the band to 400–700 nm and otherwise delegates to the band-limited overload.
       double result = computePARmicromoles( wavelengths, uWPerCmSquaredPerNm, 400, 700, method, 
                                                integrationTimeSeconds, surfaceAreaCmSquared);
       return result;
    }
    
    //SPAM VB6 API
    public double  computePARmicromoles_VB6(IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
        return computePARmicromoles(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, method, integrationTimeSeconds, surfaceAreaCmSquared);
    }
    
    public static double  computePARmicromolesPerMeterSquaredPerSeconds(double[] wavelengths, double[] uWPerCmSquaredPerNm, 
                                                  IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
       // The same fixed 400–700 nm band; dividing by area in m² and by seconds gives µmol/m²/s.
       // For example, 2 µmol over 1 cm² in 10 s gives 2 / 1e-4 / 10 = 2000.
       double result = computePARmicromoles( wavelengths, uWPerCmSquaredPerNm, 400, 700, method, 
                                                integrationTimeSeconds, surfaceAreaCmSquared);
       //now, scale to reference area, and integration time.
       double collectionAreaMSquared = surfaceAreaCmSquared * .0001;
       //divide by reference area
       result = result / collectionAreaMSquared;
       //divide by inegration time
       result = result / integrationTimeSeconds;
       return result;
    }
    
    //SPAM VB6 API
    public double  computePARmicromolesPerMeterSquaredPerSeconds_VB6(IntegrationMethod method, double integrationTimeSeconds, double surfaceAreaCmSquared){
        return computePARmicromolesPerMeterSquaredPerSeconds(wavelengthBuffer, uWPerCmSquaredPerNmBuffer, method, integrationTimeSeconds, surfaceAreaCmSquared);
    }

    private static String __extern__ = "__extern__\n<init>,()V\nallocateBuffers,(I)V\nsetBufferElements,(IDDDDD)V\ncomputeLuminousFluxLumen,([D[D[D[DD)D\ncomputeLuminousFluxLumen_ORIGINAL,([D[D[D[DD)D\ncomputeLuminousFluxLumen_VB6,(D)D\ncomputeLuminousIntensityCandela,([D[D[D[DDD)D\ncomputeLuminousIntensityCandela_VB6,(DD)D\ncomputeLuminousIntensityCandela,(DD)D\ncomputeIlluminanceLux,([D[D[D[DDD)D\ncomputeIlluminanceLux_VB6,(DD)D\ncomputeIlluminanceLux,(DD)D\ncomputeLuminanceCandelaPerSquareMeter,([D[D[D[DDDD)D\ncomputeLuminanceCandelaPerSquareMeter_VB6,(DDD)D\ncomputeLuminanceCandelaPerSquareMeter,(DD)D\ncompute_uWattPerCmSquared,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;)D\ncompute_uWattPerCmSquared_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;)D\ncompute_WattPerMSquared,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;)D\ncompute_WattPerMSquared_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;)D\ncompute_WattsPerCmSquared,([D)[D\ncompute_WattsPerCmSquared_VB6,()[D\ncompute_WattsPerMSquared,([D)[D\ncompute_WattsPerMSquared_VB6,()[D\ncompute_uJoulesPerCmSquared,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;D)D\ncompute_uJoulesPerCmSquared_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;D)D\ncompute_uJoulesPerCmSquared,(DD)D\ncompute_JoulesPerMSquared,(DD)D\ncompute_uJoulesPerCmSquaredPerNm,([DD)[D\ncompute_uJoulesPerCmSquaredPerNm_VB6,(D)[D\ncompute_uJoulesPerNm,([DDD)[D\ncompute_uJoulesPerNm_VB6,(DD)[D\ncompute_JoulesPerNm,([DDD)[D\ncompute_JoulesPerNm_VB6,(DD)[D\ncompute_JoulesPerCmSquaredNm,([DD)[D\ncompute_JoulesPerCmSquaredNm_VB6,(D)[D\ncompute_JoulesPerMSquaredNm,([DD)[D\ncompute_JoulesPerMSquaredNm_VB6,(D)[D\ncompute_uWatt,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;D)D\ncompute_uWatt_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;D)D\ncompute_uWatt,(DD)D\ncompute_Watt,(DD)D\ncompute_uWattPerNm,([DD)[D\ncompute_uWattPerNm_VB6,(D)[D\ncompute_WattPerNm,([DD)[D\ncompute_WattPerNm_VB6,(D)[D\ncompute_uJoules,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncompute_uJoules_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncompute_uJoules,(DD)D\ncompute_Joules,(DD)D\ncomputeElectronVolts_eV,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputeElectronVolts_eV_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputeElectronVolts_eVNm,([DDD)[D\ncomputeElectronVolts_eVNm_VB6,(DD)[D\ncomputeElectronVolts_eV,(D)D\ncompute_dBm,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;D)D\ncompute_dBm_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;D)D\ncompute_dBmNm,([DD)[D\ncompute_dBmNm_VB6,(D)[D\ncompute_dBm,(DD)D\ncomputePhotonsPerCmSquaredPerSecond,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;)D\ncomputePhotonsPerCmSquaredPerSecond_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;)D\ncomputeTotalPhotons,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputeTotalPhotons_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputeTotalPhotonsNm,([D[DDD)[D\ncomputeTotalPhotonsNm_VB6,(DD)[D\ncomputeTotalPhotons,(DDD)D\ncomputeMolesOfPhotons,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputeMolesOfPhotons_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputeMolesOfPhotons,([D[DDD)[D\ncomputeMolesOfPhotons_VB6,(DD)[D\ncompute_uMolesOfPhotons,([D[DDD)[D\ncompute_uMolesOfPhotons_VB6,(DD)[D\ncompute_uMolesOfPhotons_per_m2_sec_nm,([D[DDD)[D\ncompute_uMolesOfPhotons_per_m2_sec_nm_VB6,(DD)[D\ncomputeMolesOfPhotons,(D)D\ncomputePARmicromoles,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputePARmicromoles_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputePARmicromolesPerMeterSquaredPerSeconds,([D[DDDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputePARmicromolesPerMeterSquaredPerSeconds_VB6,(DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputePARmicromoles,([D[DLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputePARmicromoles_VB6,(Lcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputePARmicromolesPerMeterSquaredPerSeconds,([D[DLcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\ncomputePARmicromolesPerMeterSquaredPerSeconds_VB6,(Lcom/ralvadex/spam/numericalmethods/IntegrationMethod;DD)D\n";
}
