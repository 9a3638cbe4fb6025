/*
 * Hands out new instances of the library's color-space, processing, constants, I/O, numerical and
 * wavelength-unit classes through one object, so a caller needs only this class to build them.
 * Each create method first sets lastException to null and then calls the matching constructor.
 * Where that constructor can throw ColorConversionException, or IllegalArgumentException for
 * TimeDerivativeModel, the exception is caught, stored in lastException and null is returned. A
 * caller that gets null should read getLastException before its next create call on the same
 * instance, because every create call resets the field. The __extern__ string lists each public
 * method by name and JVM descriptor.
 */
package com.ralvadex.spam.api;

import com.ralvadex.spam.advancedprocessing.AdvancedAbsoluteIrradiance;
import com.ralvadex.spam.advancedprocessing.AdvancedColor;
import com.ralvadex.spam.advancedprocessing.AdvancedIrradianceCalibration;
import com.ralvadex.spam.advancedprocessing.AdvancedKubelkaMonk;
import com.ralvadex.spam.advancedprocessing.AdvancedPeakFinding;
import com.ralvadex.spam.advancedprocessing.AdvancedPhotometrics;
import com.ralvadex.spam.advancedprocessing.CIEColor;
import com.ralvadex.spam.advancedprocessing.SpectrumPeak;
import com.ralvadex.spam.advancedprocessing.colorspaces.CIE1960uv;
import com.ralvadex.spam.advancedprocessing.colorspaces.CIELAB;
import com.ralvadex.spam.advancedprocessing.colorspaces.CIEWhitenessTint;
import com.ralvadex.spam.advancedprocessing.colorspaces.ColorConversionException;
import com.ralvadex.spam.advancedprocessing.colorspaces.ColorRenderingIndex;
import com.ralvadex.spam.advancedprocessing.colorspaces.ColorSpaceDescriptor;
import com.ralvadex.spam.advancedprocessing.colorspaces.ColorSpaceValue;
import com.ralvadex.spam.advancedprocessing.colorspaces.CorrelatedColorTemperature;
import com.ralvadex.spam.advancedprocessing.colorspaces.DominantWavelengthPurity;
import com.ralvadex.spam.advancedprocessing.colorspaces.HunterLab;
import com.ralvadex.spam.advancedprocessing.colorspaces.XYZColor;
import com.ralvadex.spam.advancedprocessing.colorspaces.uvwPrime;
import com.ralvadex.spam.advancedprocessing.colorspaces.xyYColor;
import com.ralvadex.spam.advancedprocessing.colorspaces.xyz_Color;
import com.ralvadex.spam.arraymath.ArrayMath;
import com.ralvadex.spam.constants.CIEConstants;
import com.ralvadex.spam.constants.CIEDaylightSPDFactors;
import com.ralvadex.spam.constants.CIEIlluminant;
import com.ralvadex.spam.constants.CIEObserver;
import com.ralvadex.spam.constants.CIETestColorSample;
import com.ralvadex.spam.constants.Illuminant;
import com.ralvadex.spam.constants.PhysicalConstants;
import com.ralvadex.spam.coreprocessing.CoreAbsorbance;
import com.ralvadex.spam.coreprocessing.CoreBlackbodySpectrum;
import com.ralvadex.spam.coreprocessing.CoreCIERelativeDaylightSpectrum;
import com.ralvadex.spam.coreprocessing.CoreReflection;
import com.ralvadex.spam.coreprocessing.CoreRelativeIrradiance;
import com.ralvadex.spam.coreprocessing.CoreScope;
import com.ralvadex.spam.coreprocessing.CoreScopeMinusDark;
import com.ralvadex.spam.coreprocessing.CoreTransmission;
import com.ralvadex.spam.iostreams.CIEConstantFileReader;
import com.ralvadex.spam.iostreams.CIEConstantFileWriter;
import com.ralvadex.spam.iostreams.IlluminantImporter;
import com.ralvadex.spam.iostreams.OOISignature;
import com.ralvadex.spam.iostreams.ObserverImporter;
import com.ralvadex.spam.numericalmethods.ComplexNumber;
import com.ralvadex.spam.numericalmethods.IntegrationMethod;
import com.ralvadex.spam.numericalmethods.NumericalMethods;
import com.ralvadex.spam.numericalmethods.TimeDerivativeModel;
import com.ralvadex.spam.preprocessing.PreNonUnityCorrection;
import com.ralvadex.spam.preprocessing.PreReferenceMonitor;
import com.ralvadex.spam.wavelengthprocessing.Gigahertz;
import com.ralvadex.spam.wavelengthprocessing.Microns;
import com.ralvadex.spam.wavelengthprocessing.Pixels;
import com.ralvadex.spam.wavelengthprocessing.RamanShift;
import com.ralvadex.spam.wavelengthprocessing.Wavenumbers;

/**
 * Factory for the processing objects; construction failures are stored in
 * lastException and null is returned instead of throwing.
 */
public class SpectralMath {
    /**
     * Holds the exception from the latest create call if that call failed, otherwise null. Every
     * create method resets it on entry, so it describes only the most recent call on this
     * instance, and a stored failure is lost as soon as any other create method runs.
     */
    Exception lastException = null;

    /**
     * Returns the stored exception without clearing it, so repeated calls give the same value
     * until the next create method runs. After a catching factory returns null, this is the
     * exception that caused it.
     */
    public Exception getLastException() {
        return lastException;
    }

    /**
     * Wraps the CIE1960uv constructor. On success it returns the new object and lastException
     * stays null. On ColorConversionException it returns null and keeps the exception for
     * getLastException.
     */
    public CIE1960uv createCIE1960uvObject(CIEColor cieColor) {
        // Cleared before the attempt so that a failure left by an earlier call is never reported
        // for this one.
        lastException = null;
        try {
            return new CIE1960uv(cieColor);
        }
        catch (ColorConversionException ex){
            // Only ColorConversionException is caught here. Any other exception from the
            // constructor still reaches the caller, with lastException already reset to null.
            lastException = ex;
            return null;
        }
    }

    /**
     * Same null-on-failure rule as createCIE1960uvObject, applied to a CIELAB built from the given
     * CIEColor.
     */
    public  CIELAB createCIELABObject(CIEColor cieColor){
        lastException = null;
        try {
            return new CIELAB(cieColor);
        }
        catch (ColorConversionException ex)
        {
            lastException = ex;
            return null;
        }
    }

    /**
     * Same rule for CIEWhitenessTint: a null return always comes with lastException holding the
     * ColorConversionException that caused it.
     */
    public CIEWhitenessTint createCIEWhitenessTintObject(CIEColor cieColor){
        lastException = null;
        try {
            return new CIEWhitenessTint(cieColor);
        }
        catch (ColorConversionException ex)
        {
            lastException = ex;
            return null;
        }
    }

    /**
     * The emissive color is passed straight to the ColorRenderingIndex constructor. A conversion
     * failure becomes a null return plus a stored exception, as in the other color-space
     * factories.
     */
    public ColorRenderingIndex createColorRenderingIndexObject(CIEColor cieColorEmissive){
        lastException = null;
        try {
            return new ColorRenderingIndex(cieColorEmissive);
        }
        catch (ColorConversionException ex)
        {
            lastException = ex;
            return null;
        }
    }

    /**
     * There is no try block here or in the other plain factories. After one of them,
     * getLastException returns null whether the construction succeeded or threw, because any
     * exception simply propagates to the caller.
     */
    public ColorSpaceDescriptor createColorSpaceDescriptorObject() {
        lastException = null;
        return new ColorSpaceDescriptor();
    }

    /**
     * Forwards the class, the reflected method, the argument array and the variable name unchanged
     * to ColorSpaceValue. Nothing is checked in this method before the constructor runs.
     */
    public ColorSpaceValue createColorSpaceValueObject(Class clazz, java.lang.reflect.Method method, Object[] args, String varName) {
        lastException = null;
        return new ColorSpaceValue(clazz, method, args, varName);
    }

    /**
     * Returns null on ColorConversionException with the cause in lastException, so the result must
     * be tested before use.
     */
    public CorrelatedColorTemperature createCorrelatedColorTemperatureObject(CIEColor cieColor){
        lastException = null;
        try {
            return new CorrelatedColorTemperature(cieColor);
        }
        catch (ColorConversionException ex)
        {
            lastException = ex;
            return null;
        }
    }

    /**
     * Builds a DominantWavelengthPurity from the color, or returns null and stores the conversion
     * exception when the constructor throws ColorConversionException.
     */
    public DominantWavelengthPurity createDominantWavelengthPurityObjectd(CIEColor cieColor){
        lastException = null;
        try {
            return new DominantWavelengthPurity(cieColor);
        }
        catch (ColorConversionException ex)
        {
            lastException = ex;
            return null;
        }
    }

    /**
     * HunterLab follows the same catch-and-store rule as the other CIEColor-based conversions.
     */
    public HunterLab createHunterLabObject(CIEColor cieColor){
        lastException = null;
        try {
            return new HunterLab(cieColor);
        }
        catch (ColorConversionException ex)
        {
            lastException = ex;
            return null;
        }
    }

    /**
     * Unlike most CIEColor-based conversions, the XYZColor built from a CIEColor has no try block.
     * A failure here therefore reaches the caller as a thrown exception rather than as a null
     * result.
     */
    public XYZColor createXYZColorObject(CIEColor cieColor){
        lastException = null;
        return new XYZColor(cieColor);
    }

    /**
     * Overload that takes X, Y and Z as three doubles. Java chooses between the two XYZColor
     * factories by argument type alone, so passing a CIEColor selects the previous method.
     */
    public XYZColor createXYZColorObject(double newX, double newY, double newZ){
        lastException = null;
        return new XYZColor(newX, newY, newZ);
    }

    /**
     * uvwPrime conversion: returns null and stores the exception on ColorConversionException,
     * otherwise returns the new object.
     */
    public uvwPrime createuvwPrimeObject(CIEColor cieColor){
        lastException = null;
        try {
            return new uvwPrime(cieColor);
        }
        catch (ColorConversionException ex)
        {
            lastException = ex;
            return null;
        }
    }

    /**
     * Three overloads build an xyYColor from three doubles, from an XYZColor or from a CIEColor,
     * and none of them catches anything. Java picks one by static type, so a null cast to XYZColor
     * and a null cast to CIEColor reach different constructors.
     */
    public xyYColor createxyYColorObject(double littleX, double littleY, double littleZ){
        lastException = null;
        return new xyYColor(littleX, littleY, littleZ);
    }

    public xyYColor createxyYColorObject (XYZColor xyzColor){
        lastException = null;
        return new xyYColor(xyzColor);
    }

    public xyYColor createxyYColorObject(CIEColor cieColor){
        lastException = null;
        return new xyYColor(cieColor);
    }

    /**
     * Two xyz_Color overloads take a CIEColor or an XYZColor. Neither catches anything, so
     * lastException is null after both.
     */
    public xyz_Color createxyz_ColorObject(CIEColor cieColor){
        lastException = null;
        return new xyz_Color(cieColor);
    }

    public xyz_Color createxyz_ColorObject(XYZColor xyzColor) {
        lastException = null;
        return new xyz_Color(xyzColor);
    }

    /**
     * The Advanced factories through createAdvancedPhotometricsObject take no arguments. They only
     * reset lastException and construct.
     */
    public AdvancedAbsoluteIrradiance createAdvancedAbsoluteIrradianceObject(){
        lastException = null;
        return new AdvancedAbsoluteIrradiance();
    }

    public AdvancedColor createAdvancedColorObject() {
        lastException = null;
        return new AdvancedColor();
    }

    public AdvancedIrradianceCalibration createAdvancedIrradianceCalibrationObject() {
        lastException = null;
        return new AdvancedIrradianceCalibration();
    }

    public AdvancedKubelkaMonk createAdvancedKubelkaMonk() {
        lastException = null;
        return new AdvancedKubelkaMonk();
    }

    public AdvancedPeakFinding createAdvancedPeakFindingObject(){
        lastException = null;
        return new AdvancedPeakFinding();
    }

    public AdvancedPhotometrics createAdvancedPhotometricsObject() {
        lastException = null;
        return new AdvancedPhotometrics();
    }

    /**
     * The no-argument CIEColor is the empty form. The ten-argument overload below supplies every
     * value at construction.
     */
    public CIEColor createCIEColorObject() {
        lastException = null;
        return new CIEColor();
    }

    /**
     * The ten values are passed to the CIEColor constructor in the order received: three sample
     * values, three reference values, the wavelength and energy arrays, then the observer and the
     * illuminant. All six leading parameters are doubles, so swapping the sample and reference
     * triples still compiles.
     */
    public CIEColor createCIEColorObject(
            double X,
            double Y,
            double Z,
            double XReference,
            double YReference,
            double ZReference,
            double[] wavelengths,
            double[] energySpectrum,
            CIEObserver observer,
            Illuminant illuminant) {
        lastException = null;
        return new CIEColor(
                X, Y, Z, XReference, YReference, ZReference,
                wavelengths, energySpectrum, observer, illuminant);
    }

    /**
     * The peak index and the x and y arrays are forwarded as given. This method checks neither the
     * index against the array lengths nor the two arrays against each other.
     */
    public SpectrumPeak createSpectrumPeakObject(int newPeakIndex, double[] xValues, double[] yValues) {
        lastException = null;
        return new SpectrumPeak(newPeakIndex, xValues, yValues);
    }

    /**
     * This longer overload also forwards a low cutoff and an IntegrationMethod, for example one
     * made by createIntegrationMethodObject.
     */
    public SpectrumPeak createSpectrumPeakObject(int peakIndex, double[] xValues, double[] yValues, double lowCutoff, IntegrationMethod method){
        lastException = null;
        return new SpectrumPeak(peakIndex, xValues, yValues, lowCutoff, method);
    }

    public ArrayMath createArrayMathObject() {
        lastException = null;
        return new ArrayMath();
    }

    /**
     * The constants classes through createPhysicalConstantsObject are created either with no
     * arguments or with data passed straight through.
     */
    public CIEConstants createCIEConstantsObject(){
        lastException = null;
        return new CIEConstants();
    }

    public CIEDaylightSPDFactors createCIEDaylightSPDFactorsOjbect(){
        lastException = null;
        return new CIEDaylightSPDFactors();
    }

    /**
     * Forwards the wavelength and value arrays and the three description strings to CIEIlluminant
     * in the same order. The array lengths are not compared here.
     */
    public CIEIlluminant createCIEIlluminantObject(double[] wl, double[] val,
                                                   String shortDescOrLocalizer, String longDescOrLocalizer, String sourceReference) {
        lastException = null;
        return new CIEIlluminant(wl, val,
                shortDescOrLocalizer, longDescOrLocalizer, sourceReference);
    }

    /**
     * Forwards four arrays, the wavelengths and then x_bar, y_bar and z_bar, plus three strings to
     * CIEObserver in that order. No length check is made in this method.
     */
    public CIEObserver createCIEObserverObject(double[] wl, double[] x_bar, double[] y_bar, double[] z_bar,
                                               String shortDescOrLocalizingString, String longDescOrLocalizer, String sourceReference) {
        lastException = null;
        return new CIEObserver(wl, x_bar, y_bar, z_bar, shortDescOrLocalizingString, longDescOrLocalizer,
                sourceReference);
    }

    public CIETestColorSample createCIETestColorSampleObject() {
        lastException = null;
        return new CIETestColorSample();
    }

    /**
     * Illuminant takes the same two arrays as CIEIlluminant but only two description strings, with
     * no source reference argument.
     */
    public Illuminant createIlluminantObject(double[] wl, double[] vals,
                                             String shortDescOrLocalizer, String longDescOrLocalizer) {
        lastException = null;
        return new Illuminant(wl, vals, shortDescOrLocalizer, longDescOrLocalizer);
    }

    public PhysicalConstants createPhysicalConstantsObject() {
        lastException = null;
        return new PhysicalConstants();
    }

    /**
     * The core processing factories through createCoreTransmissionObject are plain no-argument
     * constructions that cannot set lastException.
     */
    public CoreAbsorbance createCoreAbsorbanceObject(){
        lastException = null;
        return new CoreAbsorbance();
    }

    public CoreBlackbodySpectrum createCoreBlackbodySpectrumObject(){
        lastException = null;
        return new CoreBlackbodySpectrum();
    }

    public CoreCIERelativeDaylightSpectrum createCoreCIERelativeDaylightSpectrumObject(){
        lastException = null;
        return new CoreCIERelativeDaylightSpectrum();
    }

    public CoreReflection createCoreReflectionObject() {
        lastException = null;
        return new CoreReflection();
    }

    public CoreRelativeIrradiance createCoreRelativeIrradiance(){
        lastException = null;
        return new CoreRelativeIrradiance();
    }

    public CoreScope createCoreScopeObject(){
        lastException = null;
        return new CoreScope();
    }

    public CoreScopeMinusDark createCoreScopeMinusDarkObject(){
        lastException = null;
        return new CoreScopeMinusDark();
    }

    public CoreTransmission createCoreTransmissionObject() {
        lastException = null;
        return new CoreTransmission();
    }

    /**
     * Of the I/O helper factories, only createOOISignatureObject passes arguments to its
     * constructor.
     */
    public CIEConstantFileReader createCIEConstantFileReaderObject() {
        lastException = null;
        return new CIEConstantFileReader();
    }

    public CIEConstantFileWriter createCIEConstantFileWriterObject(){
        lastException = null;
        return new CIEConstantFileWriter();
    }

    public IlluminantImporter createIlluminantImporterObject(){
        lastException = null;
        return new IlluminantImporter();
    }

    /**
     * Passes both strings unchanged to OOISignature, with file first.
     */
    public OOISignature createOOISignatureObject(String file, String ss) {
        lastException = null;
        return new OOISignature(file, ss);
    }

    public ObserverImporter createObserverImporterObject(){
        lastException = null;
        return new ObserverImporter();
    }

    /**
     * Two ComplexNumber overloads; the second takes the real part first and the imaginary part
     * second, in the constructor's order.
     */
    public ComplexNumber createComplexNumberObject(){
        lastException = null;
        return new ComplexNumber();
    }

    public ComplexNumber createComplexNumberObject(double realPart, double imaginaryPart){
        lastException = null;
        return new ComplexNumber(realPart, imaginaryPart);
    }

    /**
     * The int is passed straight to IntegrationMethod, and this method applies no range check to
     * it.
     */
    public IntegrationMethod createIntegrationMethodObject(int method){
        lastException = null;
        return new IntegrationMethod(method);
    }

    public NumericalMethods createNumericalMethodsObject() {
        lastException = null;
        return new NumericalMethods();
    }

    /**
     * The only factory that catches IllegalArgumentException. If the TimeDerivativeModel
     * constructor rejects the order or length by throwing it, the caller gets null and the
     * exception is stored.
     */
    public TimeDerivativeModel createTimeDerivativeModelObject(int order, int length){
        lastException = null;
        try {
            return new TimeDerivativeModel(order, length);
        }
        catch (IllegalArgumentException ex)
        {
            // Any other exception type from the constructor still propagates, leaving
            // lastException null.
            lastException = ex;
            return null;
        }
    }

    /**
     * The preprocessing objects are plain no-argument constructions.
     */
    public PreNonUnityCorrection createPreNonUnityCorrectionObject() {
        lastException = null;
        return new PreNonUnityCorrection();
    }

    public PreReferenceMonitor createPreReferenceMonitorObject() {
        lastException = null;
        return new PreReferenceMonitor();
    }

    /**
     * The wavelength-unit classes, through createWavenumbersObject, are each built with no
     * arguments and cannot leave an exception in lastException.
     */
    public Gigahertz createGigahertzObject(){
        lastException = null;
        return new Gigahertz();
    }

    public Microns createMicronsObject(){
        lastException = null;
        return new Microns();
    }

    public Pixels createPixelsObject(){
        lastException = null;
        return new Pixels();
    }

    public RamanShift createRamanShiftObject() {
        lastException = null;
        return new RamanShift();
    }

    public Wavenumbers createWavenumbersObject(){
        lastException = null;
        return new Wavenumbers();
    }

    private static String __extern__ = "__extern__\n" +
            "<init>,()V\n" +
            "getLastException,()Ljava/lang/Exception;\n" +
            "createCIE1960uvObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/CIE1960uv;\n" +
            "createCIELABObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/CIELAB;\n" +
            "createCIEWhitenessTintObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/CIEWhitenessTint;\n" +
            "createColorRenderingIndexObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/ColorRenderingIndex;\n" +
            "createColorSpaceDescriptorObject,()Lcom/ralvadex/spam/advancedprocessing/colorspaces/ColorSpaceDescriptor;\n" +
            "createColorSpaceValueObject,(Ljava/lang/Class;Ljava/lang/reflect/Method;[Ljava/lang/Object;Ljava/lang/String;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/ColorSpaceValue;\n" +
            "createCorrelatedColorTemperatureObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/CorrelatedColorTemperature;\n" +
            "createDominantWavelengthPurityObjectd,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/DominantWavelengthPurity;\n" +
            "createHunterLabObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/HunterLab;\n" +
            "createXYZColorObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/XYZColor;\n" +
            "createXYZColorObject,(DDD)Lcom/ralvadex/spam/advancedprocessing/colorspaces/XYZColor;\n" +
            "createuvwPrimeObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/uvwPrime;\n" +
            "createxyYColorObject,(DDD)Lcom/ralvadex/spam/advancedprocessing/colorspaces/xyYColor;\n" +
            "createxyYColorObject,(Lcom/ralvadex/spam/advancedprocessing/colorspaces/XYZColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/xyYColor;\n" +
            "createxyYColorObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/xyYColor;\n" +
            "createxyz_ColorObject,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/xyz_Color;\n" +
            "createxyz_ColorObject,(Lcom/ralvadex/spam/advancedprocessing/colorspaces/XYZColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/xyz_Color;\n" +
            "createAdvancedAbsoluteIrradianceObject,()Lcom/ralvadex/spam/advancedprocessing/AdvancedAbsoluteIrradiance;\n" +
            "createAdvancedColorObject,()Lcom/ralvadex/spam/advancedprocessing/AdvancedColor;\n" +
            "createAdvancedIrradianceCalibrationObject,()Lcom/ralvadex/spam/advancedprocessing/AdvancedIrradianceCalibration;\n" +
            "createAdvancedKubelkaMonk,()Lcom/ralvadex/spam/advancedprocessing/AdvancedKubelkaMonk;\n" +
            "createAdvancedPeakFindingObject,()Lcom/ralvadex/spam/advancedprocessing/AdvancedPeakFinding;\n" +
            "createAdvancedPhotometricsObject,()Lcom/ralvadex/spam/advancedprocessing/AdvancedPhotometrics;\n" +
            "createCIEColorObject,()Lcom/ralvadex/spam/advancedprocessing/CIEColor;\n" +
            "createCIEColorObject,(DDDDDD[D[DLcom/ralvadex/spam/constants/CIEObserver;Lcom/ralvadex/spam/constants/Illuminant;)Lcom/ralvadex/spam/advancedprocessing/CIEColor;\n" +
            "createSpectrumPeakObject,(I[D[D)Lcom/ralvadex/spam/advancedprocessing/SpectrumPeak;\n" +
            "createSpectrumPeakObject,(I[D[DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;)Lcom/ralvadex/spam/advancedprocessing/SpectrumPeak;\n" +
            "createArrayMathObject,()Lcom/ralvadex/spam/arraymath/ArrayMath;\n" +
            "createCIEConstantsObject,()Lcom/ralvadex/spam/constants/CIEConstants;\n" +
            "createCIEDaylightSPDFactorsOjbect,()Lcom/ralvadex/spam/constants/CIEDaylightSPDFactors;\n" +
            "createCIEIlluminantObject,([D[DLjava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/ralvadex/spam/constants/CIEIlluminant;\n" +
            "createCIEObserverObject,([D[D[D[DLjava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/ralvadex/spam/constants/CIEObserver;\n" +
            "createCIETestColorSampleObject,()Lcom/ralvadex/spam/constants/CIETestColorSample;\n" +
            "createIlluminantObject,([D[DLjava/lang/String;Ljava/lang/String;)Lcom/ralvadex/spam/constants/Illuminant;\n" +
            "createPhysicalConstantsObject,()Lcom/ralvadex/spam/constants/PhysicalConstants;\n" +
            "createCoreAbsorbanceObject,()Lcom/ralvadex/spam/coreprocessing/CoreAbsorbance;\n" +
            "createCoreBlackbodySpectrumObject,()Lcom/ralvadex/spam/coreprocessing/CoreBlackbodySpectrum;\n" +
            "createCoreCIERelativeDaylightSpectrumObject,()Lcom/ralvadex/spam/coreprocessing/CoreCIERelativeDaylightSpectrum;\n" +
            "createCoreReflectionObject,()Lcom/ralvadex/spam/coreprocessing/CoreReflection;\n" +
            "createCoreRelativeIrradiance,()Lcom/ralvadex/spam/coreprocessing/CoreRelativeIrradiance;\n" +
            "createCoreScopeObject,()Lcom/ralvadex/spam/coreprocessing/CoreScope;\n" +
            "createCoreScopeMinusDarkObject,()Lcom/ralvadex/spam/coreprocessing/CoreScopeMinusDark;\n" +
            "createCoreTransmissionObject,()Lcom/ralvadex/spam/coreprocessing/CoreTransmission;\n" +
            "createCIEConstantFileReaderObject,()Lcom/ralvadex/spam/iostreams/CIEConstantFileReader;\n" +
            "createCIEConstantFileWriterObject,()Lcom/ralvadex/spam/iostreams/CIEConstantFileWriter;\n" +
            "createIlluminantImporterObject,()Lcom/ralvadex/spam/iostreams/IlluminantImporter;\n" +
            "createOOISignatureObject,(Ljava/lang/String;Ljava/lang/String;)Lcom/ralvadex/spam/iostreams/OOISignature;\n" +
            "createObserverImporterObject,()Lcom/ralvadex/spam/iostreams/ObserverImporter;\n" +
            "createComplexNumberObject,()Lcom/ralvadex/spam/numericalmethods/ComplexNumber;\n" +
            "createComplexNumberObject,(DD)Lcom/ralvadex/spam/numericalmethods/ComplexNumber;\n" +
            "createIntegrationMethodObject,(I)Lcom/ralvadex/spam/numericalmethods/IntegrationMethod;\n" +
            "createNumericalMethodsObject,()Lcom/ralvadex/spam/numericalmethods/NumericalMethods;\n" +
            "createTimeDerivativeModelObject,(II)Lcom/ralvadex/spam/numericalmethods/TimeDerivativeModel;\n" +
            "createPreNonUnityCorrectionObject,()Lcom/ralvadex/spam/preprocessing/PreNonUnityCorrection;\n" +
            "createPreReferenceMonitorObject,()Lcom/ralvadex/spam/preprocessing/PreReferenceMonitor;\n" +
            "createGigahertzObject,()Lcom/ralvadex/spam/wavelengthprocessing/Gigahertz;\n" +
            "createMicronsObject,()Lcom/ralvadex/spam/wavelengthprocessing/Microns;\n" +
            "createPixelsObject,()Lcom/ralvadex/spam/wavelengthprocessing/Pixels;\n" +
            "createRamanShiftObject,()Lcom/ralvadex/spam/wavelengthprocessing/RamanShift;\n" +
            "createWavenumbersObject,()Lcom/ralvadex/spam/wavelengthprocessing/Wavenumbers;\n" +
            "";
}
