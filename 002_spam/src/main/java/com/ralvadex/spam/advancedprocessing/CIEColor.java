/*
 * Holds a colour as CIE XYZ tristimulus values together with a reference white, observer,
 * illuminant and, optionally, the wavelengths and energy spectrum it came from. The XYZ values
 * live in the inherited XYZColor fields. This class adds accessors, chromaticity coordinates, a
 * Euclidean XYZ distance and conversion to a java.awt.Color for display. State is set only through
 * the constructors; the class has no setters.
 */
package com.ralvadex.spam.advancedprocessing;

import com.ralvadex.spam.advancedprocessing.colorspaces.XYZColor;
import com.ralvadex.spam.constants.CIEObserver;
import com.ralvadex.spam.constants.Illuminant;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;

public class CIEColor extends XYZColor {
    /**
     * Selector values for getDisplayColor; any other value makes it throw
     * IllegalArgumentException.
     */
    public  static final int DISPLAY_2_DEGREE_D65_WHITE = 51;  // classic red/green/blue

    public  static final int DISPLAY_ICC_200_LUX_D50_WHITE = 52;
    
    public static final int DISPLAY_DEFAULT = DISPLAY_2_DEGREE_D65_WHITE ;

    /**
     * Reference white tristimulus values, kept for callers; none of the conversions in this class
     * use them.
     */
    private double XReference = 0.0,
                   YReference = 0.0,
                   ZReference = 0.0;

    private double[] wavelengths = null;
    private double[] energySpectrum = null;

    private CIEObserver observer = null;
    private Illuminant  illuminant = null;

    /**
     * Starts at X=Y=Z=0 with null observer, illuminant and spectrum, so getLittleX and its
     * siblings return NaN for it.
     */
    public CIEColor() {
        super(0.0,0.0,0.0);
    }

    public CIEColor(double X, double Y, double Z,
                    double XReference, double YReference, double ZReference,
                    double[] wavelengths, double[] energySpectrum,
                    CIEObserver observer, Illuminant illuminant) {
        super(X,Y,Z);
        this.XReference = XReference;
        this.YReference = YReference;
        this.ZReference = ZReference;
        this.wavelengths= wavelengths;
        this.energySpectrum = energySpectrum;
        this.observer  = observer;
        this.illuminant= illuminant;
    }

    public CIEColor(CIEColor that) {
        // Besides what the XYZColor copy constructor takes, copies the reference white, observer
        // and illuminant; the wavelength and spectrum arrays are not carried over, so their
        // getters return null on the copy.
        super(that);
        this.XReference = that.XReference;
        this.YReference = that.YReference;
        this.ZReference = that.ZReference;
        this.illuminant= that.illuminant;
        this.observer  = that.observer;
    }

    public Illuminant getIlluminant() {
        return illuminant;
    }

    public CIEObserver getObserver() {
        return observer;
    }


    public double getXReference() {
        return  XReference;
    }

    public double getYReference() {
        return  YReference;
    }

    public double getZReference() {
        return  ZReference;
    }

    public double[] getWavelengths() {
        return wavelengths;
    }

    public double[]getEnergySpectrum() {
        return  energySpectrum;
    }

    /**
     * Convert the CIE XYZ color to a RGB color space using the
     * 2-degree D65 White or the ICC 200 Lux D50 White.
     * The RGB components are normalized by their sum and clamped to [0, 1].
     *
     * @return A java.awt.Color object representing the RGB equivalent of the CIE XYZ color.
     */
    public java.awt.Color getDisplayColor(int displayMode) {

        float r = 0.0f;
        float g = 0.0f;
        float b = 0.0f;
        switch(displayMode) {
            case DISPLAY_2_DEGREE_D65_WHITE: {
                // Linear 3x3 matrix from XYZ to RGB with no gamma step; components can come out
                // negative or above 1 for colours outside the RGB gamut.
                double nr = ( 3.240479*X + -1.537150*Y + -0.498535*Z);
                double ng = (-0.969256*X +  1.875992*Y +  0.041556*Z);
                double nb = ( 0.055648*X + -0.204043*Y +  1.057311*Z);

                r = (float)nr;
                g = (float)ng;
                b = (float)nb;

            };
            break;

            case DISPLAY_ICC_200_LUX_D50_WHITE: {
                // Java's built-in CIEXYZ colour space converts to sRGB components through its ICC
                // profile.
                ColorSpace cs = ICC_ColorSpace.getInstance(ColorSpace.CS_CIEXYZ);
                float[] rgb = cs.toRGB(new float[]{(float) X, (float) Y, (float) Z});
                r = rgb[0];
                g = rgb[1];
                b = rgb[2];
            };
            break;
            default: {
                throw new IllegalArgumentException("displayMode did not match any supported values");
            }

        }

        // scale by factor (r+g+b)^-1
        System.out.println("before -- r: " + r + ", g: " + g + ", b: " + b);
        // Dividing by the sum keeps only chromaticity: r=2, g=1, b=1 becomes 0.5, 0.25, 0.25, so
        // XYZ values differing only in brightness give the same Color, and a zero sum, as for
        // black, makes the divisions yield NaN or infinite components.
        float total= r+g+b;
        r = r/total;
        g = g/total;
        b = b/total;
        System.out.println("after -- r: " + r + ", g: " + g + ", b: " + b);

        // truncate
        if ( r > 1.0f ) r = 1.0f;
        // Clamping runs after normalisation, so once a negative component is cut to 0 the rest may
        // no longer sum to 1: 1.2, 0.1, -0.3 becomes 1.0, 0.1, 0.0.
        if ( r < 0.0f ) r = 0.0f;
        if ( g > 1.0f ) g = 1.0f;
        if ( g < 0.0f ) g = 0.0f;
        if ( b > 1.0f ) b = 1.0f;
        if ( b < 0.0f ) b = 0.0f;

        // Color's float constructor expects each component in [0, 1], which the clamping ensures
        // for finite values.
        Color retval = new Color( r, g, b );
        return retval;
    }
    public double getX() {
        return X;
    }

    public double getY() {
        return Y;
    }

    public double getZ() {
        return Z;
    }

    public double getColorDifference(XYZColor that) {
        // Straight-line distance between the two XYZ triples, not a perceptual difference measure;
        // (1,2,3) and (1,0,3) are 2 apart.
        double distance= Math.sqrt(
                            Math.pow(X-that.X,2) +
                            Math.pow(Y-that.Y,2) +
                            Math.pow(Z-that.Z,2)
                         );
        return distance;
    }

    public double getLittleX() {
        // Chromaticity x; together with getLittleY and getLittleZ the three sum to 1, so X=0.3,
        // Y=0.3, Z=0.4 gives 0.3, and an X+Y+Z of zero yields NaN or an infinity.
        return X/(X+Y+Z);
    }

    public double getLittleY() {
        return Y/(X+Y+Z);
    }

    public double getLittleZ() {
        return Z/(X+Y+Z);
    }

    private static String __extern__ =
"__extern__\n" +
"<init>,()V\n" +
"<init>,(DDDDDD[D[DLcom/ralvadex/spam/constants/CIEObserver;Lcom/ralvadex/spam/constants/Illuminant;)V\n" +
"<init>,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)V\n" +
"getIlluminant,()Lcom/ralvadex/spam/constants/Illuminant;\n" +
"getObserver,()Lcom/ralvadex/spam/constants/CIEObserver;\n" +
"getXReference,()D\n" +
"getYReference,()D\n" +
"getZReference,()D\n" +
"getWavelengths,()[D\n" +
"getEnergySpectrum,()[D\n" +
"getDisplayColor,(I)Ljava/awt/Color;\n" +
"getX,()D\n" +
"getY,()D\n" +
"getZ,()D\n" +
"getColorDifference,(Lcom/ralvadex/spam/advancedprocessing/colorspaces/XYZColor;)D\n" +
"getLittleX,()D\n" +
"getLittleY,()D\n" +
"getLittleZ,()D\n";
}
