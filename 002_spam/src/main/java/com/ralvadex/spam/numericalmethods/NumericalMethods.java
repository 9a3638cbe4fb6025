package com.ralvadex.spam.numericalmethods;

import java.awt.geom.Point2D;

/**
 * Interpolation, integration and segment intersection on spectra. The x arrays are expected in
 * ascending order.
 */
public class NumericalMethods
{
    public NumericalMethods()
    {
    }

    /**
     * Resamples (x, y) at newX with the Lagrange polynomial of the given order through the
     * order + 1 points of x nearest each new point (all points when x has fewer). With the flag
     * set, new points outside x's range get 0; otherwise they are extrapolated.
     */
    public double[] interpolateSpectrumLagrange(double[] x, double[] y, double[] newX, int order, boolean flag)
    {
        double[] answer = new double[newX.length];
        int count = Math.min(order + 1, x.length);
        for (int k = 0; k < newX.length; k++)
        {
            double t = newX[k];
            if (flag && (t < x[0] || t > x[x.length - 1]))
            {
                answer[k] = 0.0;
                continue;
            }
            // Grow a window of neighbouring points from the nearest one, taking the closer side.
            int low = nearestIndex(x, t);
            int high = low;
            while (high - low + 1 < count)
            {
                if (low == 0)
                {
                    high++;
                }
                else if (high == x.length - 1)
                {
                    low--;
                }
                else if (t - x[low - 1] <= x[high + 1] - t)
                {
                    low--;
                }
                else
                {
                    high++;
                }
            }
            double sum = 0.0;
            for (int i = low; i <= high; i++)
            {
                double term = y[i];
                for (int j = low; j <= high; j++)
                {
                    if (j != i)
                    {
                        term *= (t - x[j]) / (x[i] - x[j]);
                    }
                }
                sum += term;
            }
            answer[k] = sum;
        }
        return (answer);
    }

    /**
     * Straight lines between neighbouring points; 0 outside x's range.
     */
    public double[] linearSpline(double[] x, double[] y, double[] newX)
    {
        double[] answer = new double[newX.length];
        for (int k = 0; k < newX.length; k++)
        {
            double t = newX[k];
            if (t < x[0] || t > x[x.length - 1])
            {
                answer[k] = 0.0;
                continue;
            }
            int i = intervalIndex(x, t);
            answer[k] = y[i] + (y[i + 1] - y[i]) * (t - x[i]) / (x[i + 1] - x[i]);
        }
        return (answer);
    }

    /**
     * Natural cubic spline (second derivative 0 at both ends). Points outside x's range are
     * given by the cubic of the nearest end interval.
     */
    public double[] cubicSpline(double[] x, double[] y, double[] newX)
    {
        int n = x.length;
        // Second derivatives at the points, by the tridiagonal (Thomas) solve.
        double[] m = new double[n];
        double[] c = new double[n];
        double[] d = new double[n];
        for (int i = 1; i < n - 1; i++)
        {
            double h0 = x[i] - x[i - 1];
            double h1 = x[i + 1] - x[i];
            double r = 6.0 * ((y[i + 1] - y[i]) / h1 - (y[i] - y[i - 1]) / h0);
            double b = 2.0 * (h0 + h1) - h0 * c[i - 1];
            c[i] = h1 / b;
            d[i] = (r - h0 * d[i - 1]) / b;
        }
        for (int i = n - 2; i > 0; i--)
        {
            m[i] = d[i] - c[i] * m[i + 1];
        }
        double[] answer = new double[newX.length];
        for (int k = 0; k < newX.length; k++)
        {
            double t = newX[k];
            int i = intervalIndex(x, t);
            double h = x[i + 1] - x[i];
            double a = (x[i + 1] - t) / h;
            double b = (t - x[i]) / h;
            answer[k] = a * y[i] + b * y[i + 1]
                        + ((a * a * a - a) * m[i] + (b * b * b - b) * m[i + 1]) * h * h / 6.0;
        }
        return (answer);
    }

    /**
     * Integrates y over the points startIndex to endIndex (both included).
     * IntegrationMethod.RECTANGULAR sums each point's y times its bin width: half the distance
     * between its two neighbours in x, or the whole distance to its one neighbour at either end of
     * x (on an even grid every point weighs one step). IntegrationMethod.TRAPEZOIDAL applies the
     * trapezoid rule between neighbouring points of the range. Any other mode throws
     * IllegalArgumentException.
     */
    public static double integrate(double[] x, double[] y, int startIndex, int endIndex, int mode)
    {
        double sum = 0.0;
        if (IntegrationMethod.RECTANGULAR == mode)
        {
            int last = x.length - 1;
            for (int i = startIndex; i <= endIndex; i++)
            {
                double width = (x[Math.min(i + 1, last)] - x[Math.max(i - 1, 0)]);
                if (0 < i && i < last)
                {
                    width /= 2.0;
                }
                sum += y[i] * width;
            }
        }
        else if (IntegrationMethod.TRAPEZOIDAL == mode)
        {
            for (int i = startIndex; i < endIndex; i++)
            {
                sum += (x[i + 1] - x[i]) * (y[i] + y[i + 1]) / 2.0;
            }
        }
        else
        {
            throw new IllegalArgumentException("Unknown integration mode " + mode);
        }
        return (sum);
    }

    /**
     * Integrates y over the points whose x lies in [startX, endX], as the index form does; 0 when
     * no point does.
     */
    public static double integrate(double[] x, double[] y, double startX, double endX, int mode)
    {
        int startIndex = 0;
        while (startIndex < x.length && x[startIndex] < startX)
        {
            startIndex++;
        }
        int endIndex = x.length - 1;
        while (endIndex >= 0 && x[endIndex] > endX)
        {
            endIndex--;
        }
        if (startIndex > endIndex)
        {
            // Still rejects a mode that is not known.
            return (integrate(x, y, 0, -1, mode));
        }
        return (integrate(x, y, startIndex, endIndex, mode));
    }

    /**
     * The point where segment p1-p2 meets segment p3-p4 (end points included), or null when they
     * do not meet or are parallel.
     */
    public static Point2D computeIntersection(Point2D p1, Point2D p2, Point2D p3, Point2D p4)
    {
        double dx12 = p2.getX() - p1.getX();
        double dy12 = p2.getY() - p1.getY();
        double dx34 = p4.getX() - p3.getX();
        double dy34 = p4.getY() - p3.getY();
        double denom = dx12 * dy34 - dy12 * dx34;
        if (0.0 == denom)
        {
            return (null);
        }
        double dx13 = p3.getX() - p1.getX();
        double dy13 = p3.getY() - p1.getY();
        double t = (dx13 * dy34 - dy13 * dx34) / denom;
        double u = (dx13 * dy12 - dy13 * dx12) / denom;
        if (t < 0.0 || t > 1.0 || u < 0.0 || u > 1.0)
        {
            return (null);
        }
        return (new Point2D.Double(p1.getX() + t * dx12, p1.getY() + t * dy12));
    }

    /**
     * Index of the point of x nearest t.
     */
    private static int nearestIndex(double[] x, double t)
    {
        int i = intervalIndex(x, t);
        return ((Math.abs(t - x[i]) <= Math.abs(x[i + 1] - t)) ? i : i + 1);
    }

    /**
     * Index i, from 0 to x.length - 2, of the interval x[i]..x[i + 1] holding t, or of the
     * end interval nearest t.
     */
    private static int intervalIndex(double[] x, double t)
    {
        int low = 0;
        int high = x.length - 1;
        while (high - low > 1)
        {
            int mid = (low + high) / 2;
            if (x[mid] <= t)
            {
                low = mid;
            }
            else
            {
                high = mid;
            }
        }
        return (low);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n" +
            "interpolateSpectrumLagrange,([D[D[DIZ)[D\n" +
            "linearSpline,([D[D[D)[D\n" +
            "cubicSpline,([D[D[D)[D\n" +
            "integrate,([D[DIII)D\n" +
            "integrate,([D[DDDI)D\n" +
            "computeIntersection,(Ljava/awt/geom/Point2D;Ljava/awt/geom/Point2D;Ljava/awt/geom/Point2D;Ljava/awt/geom/Point2D;)Ljava/awt/geom/Point2D;\n";
}
