package com.ralvadex.spam.advancedprocessing.colorspaces;

import com.ralvadex.spam.advancedprocessing.CIEColor;
import com.ralvadex.spam.constants.CIEObserver;
import com.ralvadex.spam.numericalmethods.NumericalMethods;

import java.awt.geom.Point2D;

/**
 * Dominant wavelength (nm) and excitation purity of a colour, on the x, y diagram of the colour's
 * own observer, seen from its reference white.
 */
public class DominantWavelengthPurity extends ColorSpaceDescriptor
{
    private double dominantWavelength;

    private double purity;

    /**
     * The line from the white through the colour meets the spectral locus at the dominant
     * wavelength. Where it meets the purple line (joining the observer's first and last
     * wavelengths) instead, the wavelength is the complementary one, where the line meets the
     * locus on the far side of the white, given negative. The purity is the distance from the
     * white to the colour over the distance from the white to the point met.
     *
     * @throws ColorConversionException if the observer is missing, X + Y + Z of the colour or of
     * its reference white is zero, the colour is the white, or the line meets no locus.
     */
    public DominantWavelengthPurity(CIEColor color) throws ColorConversionException
    {
        CIEObserver observer = color.getObserver();
        double sum = color.getXReference() + color.getYReference() + color.getZReference();
        if ((null == observer) || (0.0 == sum) || (0.0 == color.X + color.Y + color.Z))
        {
            throw new ColorConversionException("The dominant wavelength needs an observer and X + Y + Z other than"
                    + " zero, for the colour and its reference white");
        }
        Point2D white = new Point2D.Double(color.getXReference() / sum, color.getYReference() / sum);
        Point2D sample = new Point2D.Double(color.getLittleX(), color.getLittleY());
        double distance = white.distance(sample);
        if (0.0 == distance)
        {
            throw new ColorConversionException("The reference white has no dominant wavelength");
        }
        double[] wl = observer.getWavelengths();
        Point2D[] locus = new Point2D[wl.length];
        for (int i = 0; i < wl.length; i++)
        {
            double s = observer.getXBar()[i] + observer.getYBar()[i] + observer.getZBar()[i];
            locus[i] = new Point2D.Double(observer.getXBar()[i] / s, observer.getYBar()[i] / s);
        }
        // Both ends lie 10 away from the white, beyond any locus point.
        double dx = 10.0 * (sample.getX() - white.getX()) / distance;
        double dy = 10.0 * (sample.getY() - white.getY()) / distance;
        Point2D ahead = new Point2D.Double(white.getX() + dx, white.getY() + dy);
        Point2D behind = new Point2D.Double(white.getX() - dx, white.getY() - dy);
        double[] hit = meetLocus(white, ahead, locus, wl);
        Point2D purple = NumericalMethods.computeIntersection(white, ahead, locus[0], locus[wl.length - 1]);
        if (null != hit)
        {
            this.dominantWavelength = hit[0];
            this.purity = distance / hit[1];
        }
        else if ((null != purple) && (null != (hit = meetLocus(white, behind, locus, wl))))
        {
            this.dominantWavelength = -hit[0];
            this.purity = distance / white.distance(purple);
        }
        else
        {
            throw new ColorConversionException(
                    "The line from the reference white through the colour meets no spectral locus");
        }
    }

    /**
     * The wavelength where the segment from the white meets the locus, interpolated along the
     * locus segment, and the distance from the white; null where it does not meet it.
     */
    private static double[] meetLocus(Point2D white, Point2D end, Point2D[] locus, double[] wl)
    {
        for (int i = 0; i < locus.length - 1; i++)
        {
            Point2D p = NumericalMethods.computeIntersection(white, end, locus[i], locus[i + 1]);
            if (null != p)
            {
                double fraction = locus[i].distance(p) / locus[i].distance(locus[i + 1]);
                return (new double[] { wl[i] + (wl[i + 1] - wl[i]) * fraction, white.distance(p) });
            }
        }
        return (null);
    }

    public double get_dominantWavelength()
    {
        return (this.dominantWavelength);
    }

    public double get_purity()
    {
        return (this.purity);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)V\n" +
            "get_dominantWavelength,()D\n" +
            "get_purity,()D\n";
}
