/*
 * Exercises the colour code end to end. CIE observer and illuminant tables are read from classpath
 * text files and turned into CIEColor values through AdvancedColor. Those values are then pushed
 * through SpectralMath and Spam into each colour space and checked against expected numbers within
 * tolerances. The helpers re-read the files on every call, so each test builds its own inputs. The
 * SpectralMath field keeps the last conversion failure, which the final test reads back after each
 * null result.
 */
package com.ralvadex.spam.advancedprocessing;

import static org.junit.Assert.*;

import com.ralvadex.spam.advancedprocessing.colorspaces.*;
import com.ralvadex.spam.api.Spam;
import com.ralvadex.spam.api.SpectralMath;
import com.ralvadex.spam.constants.CIEObserver;
import com.ralvadex.spam.constants.Illuminant;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.function.DoubleUnaryOperator;
import java.util.function.Supplier;

import org.junit.Test;

public class ColorTest
{
    /**
     * JUnit 4 makes a fresh test object for each test method, so the getLastException state read
     * in undefinedConversionsGiveNull cannot carry over from another test.
     */
    private final SpectralMath spectralMath = new SpectralMath();

    private File resource(String name) throws Exception
    {
        // Resources are looked up from the classpath root. A missing file makes getResource return
        // null, and the toURI call then fails. A resource packed inside a jar cannot become a
        // File.
        return new File(getClass().getResource("/" + name).toURI());
    }

    private CIEObserver observer() throws Exception
    {
        // Every call parses the observer file again; nothing is cached between calls.
        return spectralMath.createObserverImporterObject().readObserverASCIIFile(
                resource("cie1931-2deg-observer-5nm.txt"), "CIE 1931 2", "CIE 1931 2 degree observer", "CIE 15");
    }

    private Illuminant illuminant(String name) throws Exception
    {
        // The name picks both the file and the descriptions: "d65" reads
        // cie-d65-illuminant-5nm.txt and labels it d65.
        return spectralMath.createIlluminantImporterObject().readIlluminantASCIIFile(
                resource("cie-" + name + "-illuminant-5nm.txt"), name, name, "CIE 15");
    }

    /** The light of an illuminant as an emissive colour, D65 as the reference white. */
    private CIEColor emissive(String name) throws Exception
    {
        Illuminant light = illuminant(name);
        return AdvancedColor.computeEmissiveChromaticity(light.getWavelengths(), light.getValues(), observer(),
                illuminant("d65"));
    }

    /** A reflector of the given percent at each D65 wavelength, under D65. */
    private CIEColor reflective(DoubleUnaryOperator percent) throws Exception
    {
        double[] wl = illuminant("d65").getWavelengths();
        // Mapping each D65 wavelength through percent gives a reflectance array exactly as long as
        // the wavelength array, one value per point.
        return AdvancedColor.computeReflectiveChromaticity(wl, Arrays.stream(wl).map(percent).toArray(), observer(),
                illuminant("d65"));
    }

    /** S9: D65 emissive gives its white point; a 50 % reflector gives Y 50, also in the _ORIGINAL form. */
    @Test
    public void colourOfSpectrum() throws Exception
    {
        CIEColor d65 = emissive("d65");
        // 0.3127, 0.3290 is the standard D65 white point, here allowed to be off by at most
        // 0.0005.
        assertEquals(0.3127, d65.getLittleX(), 0.0005);
        assertEquals(0.3290, d65.getLittleY(), 0.0005);
        assertEquals(100.0, d65.getYReference(), 1e-9);

        // A flat 50 % reflector, measured against a reference of Y 100, should give Y 50.
        assertEquals(50.0, reflective(w -> 50.0).Y, 1e-6);
        Illuminant a = illuminant("a");
        CIEColor original = AdvancedColor.computeReflectiveChromaticity_ORIGINAL(a.getWavelengths(),
                Arrays.stream(a.getValues()).map(v -> 50.0).toArray(), observer(), a);
        assertEquals(50.0, original.Y, 1e-6);
        // The reference's chromaticity x = X / (X + Y + Z) is expected at 0.4476, illuminant A's
        // white point, so the reference triple here follows the illuminant passed in.
        double sum = original.getXReference() + original.getYReference() + original.getZReference();
        assertEquals(0.4476, original.getXReference() / sum, 0.0005);
    }

    /** S10: display colour, colour difference, chromaticity and xyz_Color's formatted values. */
    @Test
    public void cieColorAndXyzValues()
    {
        CIEColor white = spectralMath.createCIEColorObject(95.047, 100.0, 108.883, 0, 0, 0, null, null, null, null);
        assertEquals(new Color(85, 85, 85), white.getDisplayColor(CIEColor.DISPLAY_2_DEGREE_D65_WHITE));
        CIEColor color = spectralMath.createCIEColorObject(1.0, 1.0, 1.0, 0, 0, 0, null, null, null, null);
        // Comparing (1, 1, 1) with (4, 5, 1): the expected 5 is the straight-line distance sqrt(3²
        // + 4² + 0²) between the two triples.
        assertEquals(5.0, color.getColorDifference(new XYZColor(4.0, 5.0, 1.0)), 1e-12);
        // x = X / (X + Y + Z) = 1 / 3 when the three tristimulus values are equal.
        assertEquals(1.0 / 3.0, color.getLittleX(), 1e-12);

        xyz_Color xyz = spectralMath.createxyz_ColorObject(color);
        // getColorSpaceValues is static; each entry reads its value from the xyz_Color instance
        // passed to getValueFrom.
        ColorSpaceValue[] values = xyz_Color.getColorSpaceValues();
        assertEquals(3, values.length);
        for (ColorSpaceValue value : values)
        {
            // x, y and z all equal 1/3 and come back formatted to four places. The comma is
            // swapped for a point so that the check still holds under locales that use a decimal
            // comma.
            assertEquals("0.3333", ((String) value.getValueFrom(xyz)).replace(',', '.'));
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownDisplayModeThrows()
    {
        // A default CIEColor asked for display mode 0, which is not one of the known modes.
        new CIEColor().getDisplayColor(0);
    }

    /** S11: each colour space once through SpectralMath, two through Spam. */
    @Test
    public void colourSpaces() throws Exception
    {
        CIEColor d65 = emissive("d65");
        CIELAB lab = spectralMath.createCIELABObject(d65);
        // The emissive D65 colour is measured against D65 itself, so CIELAB's definition gives L*
        // 100 with a* and b* both 0.
        assertArrayEquals(new double[] { 100, 0, 0 }, new double[] { lab.get_L(), lab.get_a(), lab.get_b() }, 1e-9);
        assertEquals(100.0, new Spam().createCIELAB(d65).get_L(), 1e-9);
        assertEquals(100.0, new Spam().createXYZColor(d65).Y, 1e-9);
        xyYColor xyY = spectralMath.createxyYColorObject(d65);
        assertArrayEquals(new double[] { 0.3127, 0.3290, 100 }, new double[] { xyY.get_x(), xyY.get_y(), xyY.get_Y() },
                0.0005);
        CIE1960uv uv = spectralMath.createCIE1960uvObject(d65);
        // For x 0.3127 and y 0.3290, u = 4x / (−2x + 12y + 3) = 1.2508 / 6.3226 ≈ 0.1978, and v =
        // 6y over the same denominator ≈ 0.3122.
        assertArrayEquals(new double[] { 0.1978, 0.3122 }, new double[] { uv.get_u(), uv.get_v() }, 0.0005);
        uvwPrime uvw = spectralMath.createuvwPrimeObject(d65);
        // u' equals u, v' is 1.5 v (0.3122 × 1.5 = 0.4683), and w' = 1 − u' − v'.
        assertArrayEquals(new double[] { 0.1978, 0.4683, 0.3338 },
                new double[] { uvw.get_uPrime(), uvw.get_vPrime(), uvw.get_wPrime() }, 0.0005);
        // Illuminant A sits near 2856 K and D65 near 6504 K; both checks allow 3 K either way.
        assertEquals(2856.0, spectralMath.createCorrelatedColorTemperatureObject(emissive("a")).get_CCT(), 3.0);
        assertEquals(6504.0, spectralMath.createCorrelatedColorTemperatureObject(d65).get_CCT(), 3.0);

        // sRGB red under D65
        CIEColor red = new CIEColor(41.2456, 21.2673, 1.9334, 95.047, 100.0, 108.883, null, null, null, null);
        // When Yn is 100, Hunter L = 10 √Y: 10 × √21.2673 ≈ 46.12.
        HunterLab hunter = spectralMath.createHunterLabObject(red);
        assertArrayEquals(new double[] { 46.12, 82.70, 28.33 },
                new double[] { hunter.get_L(), hunter.get_a(), hunter.get_b() }, 0.01);
        CIEWhitenessTint whiteness = spectralMath.createCIEWhitenessTintObject(
                new CIEColor(90, 90, 90, 95.047, 100.0, 108.883, null, null, null, null));
        // Grey 90, 90, 90 has x = y = 1/3. Against the D65 reference (xn 0.3127, yn 0.3290), W = Y
        // + 800(xn − x) + 1700(yn − y) = 90 − 16.48 − 7.33 = 66.19. T = 1000(xn − x) − 650(yn − y)
        // = −20.60 + 2.80 = −17.80.
        assertArrayEquals(new double[] { 66.19, -17.81 }, new double[] { whiteness.get_W(), whiteness.get_T() }, 0.01);
        // Reflectance is 80 % strictly between 500 nm and 560 nm and 5 % everywhere else.
        DominantWavelengthPurity green = spectralMath.createDominantWavelengthPurityObjectd(
                reflective(w -> Math.abs(w - 530) < 30 ? 80 : 5));
        assertEquals(532.5, green.get_dominantWavelength(), 0.5);
        assertEquals(0.67, green.get_purity(), 0.01);
    }

    /** S11: CIE 13.3 colour rendering index, blackbody (A) and daylight (D65, FL2) references. */
    @Test
    public void colourRenderingIndex() throws Exception
    {
        ColorRenderingIndex fl2 = spectralMath.createColorRenderingIndexObject(emissive("fl2"));
        assertEquals(64.2, fl2.get_Ra(), 0.05);
        double[] r = { fl2.get_R1(), fl2.get_R2(), fl2.get_R3(), fl2.get_R4(),
                       fl2.get_R5(), fl2.get_R6(), fl2.get_R7(), fl2.get_R8() };
        // Each special index is rounded to a whole number before comparing, so the check is exact
        // on integers.
        assertArrayEquals(new long[] { 56, 77, 90, 57, 59, 67, 74, 33 },
                Arrays.stream(r).mapToLong(Math::round).toArray());
        // A and D65 should each score Ra 100 within 0.1.
        assertEquals(100.0, spectralMath.createColorRenderingIndexObject(emissive("a")).get_Ra(), 0.1);
        assertEquals(100.0, spectralMath.createColorRenderingIndexObject(emissive("d65")).get_Ra(), 0.1);
    }

    /** CIELAB's linear part below (6/29)^3, and cube roots above it (sRGB red). */
    @Test
    public void cielabBranches()
    {
        CIELAB dark = new Spam().createCIELAB(
                new CIEColor(0.095047, 0.1, 0.108883, 95.047, 100.0, 108.883, null, null, null, null));
        // Y / Yn = 0.001 lies below (6/29)³ ≈ 0.008856, which puts it on the linear part: L* =
        // 903.3 × 0.001 = 0.9033.
        assertEquals(0.9033, dark.get_L(), 0.0001);
        CIELAB red = new Spam().createCIELAB(
                new CIEColor(41.2456, 21.2673, 1.9334, 95.047, 100.0, 108.883, null, null, null, null));
        // This one is above the threshold: L* = 116 × 0.212673^(1/3) − 16 = 116 × 0.5969 − 16 ≈
        // 53.24.
        assertArrayEquals(new double[] { 53.24, 80.09, 67.20 }, new double[] { red.get_L(), red.get_a(), red.get_b() },
                0.01);
    }

    /** A spectral colour has its own wavelength and purity 1; a purple one has the complementary one, negative. */
    @Test
    public void dominantWavelength() throws Exception
    {
        double[] wl = illuminant("d65").getWavelengths();
        // Energy only at 550 nm and zero everywhere else: a single spectral line.
        double[] line = Arrays.stream(wl).map(w -> w == 550 ? 1 : 0).toArray();
        DominantWavelengthPurity spectral = new DominantWavelengthPurity(
                AdvancedColor.computeEmissiveChromaticity(wl, line, observer(), illuminant("d65")));
        assertEquals(550.0, spectral.get_dominantWavelength(), 1e-6);
        // A single line lies on the spectral locus, so a purity of 1 is expected.
        assertEquals(1.0, spectral.get_purity(), 1e-6);

        DominantWavelengthPurity purple = new DominantWavelengthPurity(reflective(w -> w < 460 || w > 620 ? 80 : 5));
        assertEquals(-556.5, purple.get_dominantWavelength(), 0.5);
        assertEquals(0.77, purple.get_purity(), 0.01);
    }

    /** Undefined conversions give null through SpectralMath, and getLastException holds why. */
    @Test
    public void undefinedConversionsGiveNull() throws Exception
    {
        // Default CIEColor, which the test treats as black with nothing to convert from.
        CIEColor black = new CIEColor();
        // Tristimulus values 1, 1, 1 but an all-zero reference triple.
        CIEColor noWhite = new CIEColor(1, 1, 1, 0, 0, 0, null, null, null, null);
        // Non-zero values with an observer in the ninth argument and null in the other object
        // arguments.
        CIEColor noSpectrum = new CIEColor(1, 1, 1, 1, 1, 1, null, null, observer(), null);
        assertNull(new Spam().createCIELAB(black));
        for (Supplier<Object> conversion : Arrays.<Supplier<Object>>asList(
                () -> spectralMath.createCIELABObject(noWhite),
                () -> spectralMath.createHunterLabObject(new CIEColor(0, 0, 0, 1, 1, 1, null, null, null, null)),
                () -> spectralMath.createCIE1960uvObject(black),
                () -> spectralMath.createuvwPrimeObject(black),
                () -> spectralMath.createCorrelatedColorTemperatureObject(black),
                () -> spectralMath.createCIEWhitenessTintObject(noWhite),
                () -> spectralMath.createDominantWavelengthPurityObjectd(noWhite),
                () -> spectralMath.createDominantWavelengthPurityObjectd(noSpectrum),
                () -> spectralMath.createColorRenderingIndexObject(noSpectrum)))
        {
            // Every conversion must return null and leave a ColorConversionException with a
            // message in the shared SpectralMath.
            assertNull(conversion.get());
            assertTrue(spectralMath.getLastException() instanceof ColorConversionException);
            assertNotNull(spectralMath.getLastException().getMessage());
        }
    }
}
