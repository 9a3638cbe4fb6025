/*
 * Checks interpolation, integration and segment intersection on small inputs whose answers can be
 * worked out by hand. Cubic data y = x^3 - 2x test Lagrange interpolation. A straight line and a
 * three-point case test the natural cubic spline, and uneven steps test how rectangular and
 * trapezoidal integration weigh each point. The integrate overloads take either index bounds (int)
 * or x bounds (double), and both refuse an unknown mode.
 */
package com.ralvadex.spam.numericalmethods;

import static org.junit.Assert.*;

import java.awt.geom.Point2D;
import org.junit.Test;

public class NumericalMethodsTest
{
    /**
     * Unit steps from 0 to 5, the grid for every interpolation and spline test.
     */
    private static final double[] X = {0, 1, 2, 3, 4, 5};

    private static double[] cube(double[] x)
    {
        double[] y = new double[x.length];
        for (int i = 0; i < x.length; i++)
        {
            y[i] = x[i] * x[i] * x[i] - 2 * x[i];
        }
        return y;
    }

    @Test
    public void lagrangeOrderThreeIsExactForCubicsAndFlagZeroesOutsideRange()
    {
        NumericalMethods nm = new NumericalMethods();
        // The first four targets lie in [0, 5]; -1 and 6 lie outside.
        double[] newX = {0.5, 2.25, 4.9, 5, -1, 6};
        double[] expected = cube(newX);
        // True zeroes targets outside the x range, while false extrapolates. For a cubic the
        // order-3 polynomial still gives the exact value.
        double[] in = nm.interpolateSpectrumLagrange(X, cube(X), newX, 3, true);
        double[] out = nm.interpolateSpectrumLagrange(X, cube(X), newX, 3, false);
        for (int i = 0; i < 4; i++)
        {
            assertEquals(expected[i], in[i], 1e-9);
        }
        assertEquals(0.0, in[4], 0.0);
        assertEquals(0.0, in[5], 0.0);
        assertEquals(expected[4], out[4], 1e-9);
        assertEquals(expected[5], out[5], 1e-9);
        // Order 1 uses the two nearest points: a straight line between them.
        assertEquals((cube(X)[2] + cube(X)[3]) / 2, nm.interpolateSpectrumLagrange(X, cube(X), new double[] {2.5}, 1, true)[0], 1e-12);
    }

    @Test
    public void linearSplineJoinsPointsAndGivesZeroOutside()
    {
        double[] y = {0, 10, 30, 30, 0, 0};
        double[] r = new NumericalMethods().linearSpline(X, y, new double[] {-0.1, 0, 1.5, 3.5, 5, 5.1});
        // 1.5 lies halfway from 10 to 30, giving 20, and 3.5 lies halfway from 30 to 0, giving 15.
        // -0.1 and 5.1 are outside and give 0.
        assertArrayEquals(new double[] {0, 0, 20, 15, 0, 0}, r, 1e-12);
    }

    @Test
    public void cubicSplineIsNaturalAndReproducesLines()
    {
        NumericalMethods nm = new NumericalMethods();
        double[] line = {1, 3, 5, 7, 9, 11};
        // On y = 2x + 1 the spline is the line itself: 2 at 0.5, 6.4 at 2.7 and 11 at 5.
        assertArrayEquals(new double[] {2, 6.4, 11}, nm.cubicSpline(X, line, new double[] {0.5, 2.7, 5}), 1e-12);
        // Three points (0,0), (1,1), (2,0): the natural spline is 1.5x - 0.5x^3 on [0, 1].
        double[] r = nm.cubicSpline(new double[] {0, 1, 2}, new double[] {0, 1, 0}, new double[] {0.5, 1, 1.5});
        // 1.5 * 0.5 - 0.5 * 0.125 = 0.6875, and by symmetry the same holds at 1.5. The second
        // derivative -3x is 0 at x = 0, as a natural spline needs.
        assertArrayEquals(new double[] {0.6875, 1, 0.6875}, r, 1e-12);
    }

    @Test
    public void integrateRectangularWeighsEachPointByItsBinAndTrapezoidalUsesTrapezoids()
    {
        double[] x = {0, 1, 3, 4};
        double[] y = {2, 2, 4, 4};
        int rect = IntegrationMethod.RECTANGULAR;
        int trap = IntegrationMethod.TRAPEZOIDAL;
        // Bins: 1 (end: whole step), 1.5, 1.5, 1 (end).
        assertEquals(2 + 3 + 6 + 4, NumericalMethods.integrate(x, y, 0, 3, rect), 1e-12);
        assertEquals(3 + 6, NumericalMethods.integrate(x, y, 1, 2, rect), 1e-12);
        // Trapezoids: (2 + 2) / 2 * 1 + (2 + 4) / 2 * 2 + (4 + 4) / 2 * 1 = 2 + 6 + 4. Indices 1
        // to 2 keep only the middle trapezoid, 6.
        assertEquals(2 + 6 + 4, NumericalMethods.integrate(x, y, 0, 3, trap), 1e-12);
        assertEquals(6, NumericalMethods.integrate(x, y, 1, 2, trap), 1e-12);
        // By x range: the points with x in [0.5, 3] are indices 1 and 2; none lie in [1.5, 2.5].
        assertEquals(9, NumericalMethods.integrate(x, y, 0.5, 3.0, rect), 1e-12);
        assertEquals(6, NumericalMethods.integrate(x, y, 0.5, 3.0, trap), 1e-12);
        assertEquals(0, NumericalMethods.integrate(x, y, 1.5, 2.5, trap), 0.0);
    }

    @Test
    public void integrateRejectsAnUnknownMode()
    {
        double[] x = {0, 1};
        for (int mode : new int[] {-1, 2})
        {
            try
            {
                // Int bounds call the index overload and the next call the double overload; each
                // must refuse both -1 and 2.
                NumericalMethods.integrate(x, x, 0, 1, mode);
                fail();
            }
            catch (IllegalArgumentException expected)
            {
            }
            try
            {
                NumericalMethods.integrate(x, x, 0.0, 1.0, mode);
                fail();
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
        try
        {
            // The IntegrationMethod constructor applies the same check.
            new IntegrationMethod(2);
            fail();
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    @Test
    public void intersectionOfSegmentsOrNull()
    {
        // The diagonals of the square from (0, 0) to (4, 4) cross at its centre.
        Point2D p = NumericalMethods.computeIntersection(new Point2D.Double(0, 0), new Point2D.Double(4, 4),
                                                         new Point2D.Double(0, 4), new Point2D.Double(4, 0));
        assertEquals(2.0, p.getX(), 1e-12);
        assertEquals(2.0, p.getY(), 1e-12);
        // Touching at an end point counts.
        p = NumericalMethods.computeIntersection(new Point2D.Double(0, 0), new Point2D.Double(2, 2),
                                                 new Point2D.Double(2, 2), new Point2D.Double(4, 0));
        assertEquals(2.0, p.getX(), 1e-12);
        // The lines cross at (3, 3), past the end of the first segment.
        assertNull(NumericalMethods.computeIntersection(new Point2D.Double(0, 0), new Point2D.Double(2, 2),
                                                        new Point2D.Double(0, 6), new Point2D.Double(6, 0)));
        // Parallel.
        assertNull(NumericalMethods.computeIntersection(new Point2D.Double(0, 0), new Point2D.Double(2, 0),
                                                        new Point2D.Double(0, 1), new Point2D.Double(2, 1)));
    }
}
