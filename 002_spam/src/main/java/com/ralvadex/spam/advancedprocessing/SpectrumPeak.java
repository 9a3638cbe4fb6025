package com.ralvadex.spam.advancedprocessing;

import com.ralvadex.spam.numericalmethods.IntegrationMethod;
import com.ralvadex.spam.numericalmethods.NumericalMethods;

import java.awt.geom.Point2D;
import java.util.Vector;

/**
 *<p>This class encapsulates information which can be derived from a peak in a spectrum.  Peaks are
 *found by the AdvancedPeakFinding class, through {@link AdvancedPeakFinding#getPeakIndices(double[], int, double) getPeakIndices(...)}.
 *This method returns the inner points of maxima in a data set that meet certain qualifications,
 *such as having a minimum distance between maxima and being above an absolute threshold.  For each
 *of the indices returned by that method, this class allows quick and easy access to the following values:</p>
 *
 *<ul>
 *	<li>the wavelength associated with the peak index</li>
 *	<li>the integral (area under the curve bounded by some percent of the peak's height as a low cutoff)</li>
 *	<li>the centroid (the center of mass)</li>
 *	<li>the center wavelength (midpoint of the full-width-half-maximum)</li>
 *	<li>two wavelength-based measurements of the full-width-maximum</li>
 *	<li>two pixel/index-based full-width-maximums</li>
 *	<li>the enclosing width (a width which encloses some percent of the peak's integral)</li>
 *</ul>
 *
 *<p>This class also provides wrapper methods for {@link com.ralvadex.spam.advancedprocessing.AdvancedPeakFinding#getPeakIndices(double[], int, double) getPeakIndices(...)},
 *in the form of two getAllPeaks(...) methods.  These methods return an array of SpectrumPeak objects,
 *constructed around the peak indices found by {@link com.ralvadex.spam.advancedprocessing.AdvancedPeakFinding#getPeakIndices(double[], int, double) getPeakIndices(...)}.</p>
 *
 *@see com.ralvadex.spam.numericalmethods.NumericalMethods
 *@see com.ralvadex.spam.advancedprocessing.AdvancedPeakFinding
 */
public class SpectrumPeak {
	/**
	 * A reference to the buffer of raw wavelength values to be analyzed.
	 */
	private double[] xValuesBuffer = null;
	/**
	 * A reference to the buffer of raw intensity values to be analyzed.
	 */
	private double[] yValuesBuffer = null;
	/**
	 * The raw x (horizontal axis) value associated with this peak.
	 */
	private double peakXValue = 0;
	/**
	 * Midpoint between the interpolated half-maximum crossings.
	 */
	private double centerWavelength = 0;
	/**
	 * Linear interpolations between points.
	 */
	private double wavelengthFullWidthHalfMaximum = 0;
	/**
	 * Linear interpolations between points.
	 */
	private double wavelengthFullWidthQuarterMaximum = 0;
	/**
	 * Linear interpolations between pixel positions.
	 */
	private double pixelFullWidthHalfMaximum = 0;
	/**
	 * Linear interpolations between pixel positions.
	 */
	private double pixelFullWidthQuarterMaximum = 0;
	/**
	 * Intensity-weighted mean of the x values above the low cutoff.
	 */
	private double centroid = 0;
	/**
	 * Area under the peak above the low cutoff.
	 */
	private double integral = 0;
	/**
	 * The interpolated x value of the crossing on the upper side of the peak
	 */
	private double wavelengthCrossingHigh_Half = 0;
	/**
	 * The interpolated x value of the crossing on the lower side of the peak
	 */
	private double wavelengthCrossingLow_Half = 0;
	/**
	 * The pixel position (x value in points) between the x value on the
	 * outer side of the crossing and its neighboring x value, at which y = peakY / 2
	 */
	private double pixelCrossingHigh_Half = 0;
	/**
	 * The pixel position (x value in points) between the x value on the
	 * outer side of the crossing and its neighboring x value, at which y = peakY / 2
	 */
	private double pixelCrossingLow_Half = 0;
	/**
	 * The interpolated x value of the crossing on the upper side of the peak
	 */
	private double wavelengthCrossingHigh_Quarter = 0;
	/**
	 * The interpolated x value of the crossing on the lower side of the peak
	 */
	private double wavelengthCrossingLow_Quarter = 0;
	/**
	 * The pixel position (x value in points) between the x value on the
	 * outer side of the crossing and its neighboring x value, at which y = peakY / 4
	 */
	private double pixelCrossingHigh_Quarter = 0;
	/**
	 * The pixel position (x value in points) between the x value on the
	 * outer side of the crossing and its neighboring x value, at which y = peakY / 4
	 */
	private double pixelCrossingLow_Quarter = 0;
	/**
	 * The index position of the peak in the original data
	 */
	private int pixelNumber = 0;
	/**
	 * The index in the data, on the lower side of the crossing, which is within the range
	 */
	private int leftXIndex_Half = 0;
	/**
	 * The index in the data, on the upper side of the crossing, which is within the range
	 */
	private int rightXIndex_Half = 0;
	/**
	 * The index in the data, on the lower side of the crossing, which is within the range
	 */
	private int leftXIndex_Quarter = 0;
	/**
	 * The index in the data, on the upper side of the crossing, which is within the range
	 */
	private int rightXIndex_Quarter = 0;
	/**
	 * Whether the half-maximum crossings have been computed.
	 */
	private boolean halfCrossingsComputed = false;
	/**
	 * Whether the quarter-maximum crossings have been computed.
	 */
	private boolean quarterCrossingsComputed = false;
	/**
	 * The x-index at which the area calculation (integral) started.
	 */
	private int startingXIndex = 0;
	/**
	 * The x-index at which the area calculation (integral) ended.
	 */
	private int endingXIndex = 0;
	/**
	 * The width (in wavelength units) of the band between the endpoints of the area calculation/integral.
	 */
	private double enclosingWidth = 0;
	/**
	 * Low y-limit bounding the area calculation and the centroid.
	 */
	private final double areaLowCutoff;
	/**
	 * This constructor builds a SpectrumPeak.  For it to be completed, one of the setBuffer...() or
	 * initialize...() methods must be called.
	 *
	 *@param yPeakValue y value of the peak
	 *@param multiplier fraction of yPeakValue used as the low y-limit for this SpectrumPeak object  
	 */
	public SpectrumPeak(double yPeakValue, double multiplier) {
		// The cutoff is an absolute y level. For example, a peak of 2000 with multiplier 0.05
		// gives 100.
		areaLowCutoff = (yPeakValue) * multiplier;
	}

	/**
	 * Constructs two double arrays to be the xValuesBuffer and yValuesBuffer.
	 */
	public void allocateBuffers(int numberOfPixels) {
		// Fresh zeroed arrays replace any earlier buffers. This must run before setBufferElements
		// or any of the _VB6 methods.
		xValuesBuffer = new double[numberOfPixels];
		yValuesBuffer = new double[numberOfPixels];
	}
	
	/**
	 * Assigns a new preset buffer value to the x and y buffers.
	 */
	public void setBufferElements(int index, double xValue, double yValue) {
		// The index must be below the size passed to allocateBuffers.
		xValuesBuffer[index] = xValue;
		yValuesBuffer[index] = yValue;
	}

	/**
	 * Initializes parameters for this peak object.
	 */
	public void initialize_VB6(int newPeakIndex) {
		// Order matters. The crossings must come before the widths and the center, which throw
		// IllegalStateException otherwise. The integral must come before the enclosing width,
		// which uses getIntegral() and the start and end indices that computeIntegral sets.
		pixelNumber = newPeakIndex;
        peakXValue = xValuesBuffer[pixelNumber];
        this.computeHalfCrossings(xValuesBuffer, yValuesBuffer, pixelNumber);
        this.computeQuarterCrossings(xValuesBuffer, yValuesBuffer, pixelNumber);
        this.computeFullWidthAtHalfMaximum();
        this.computeFullWidthAtQuarterMaximum();
        this.computeCenterWavelength();
        this.computeCentroid(xValuesBuffer, yValuesBuffer, pixelNumber);
        this.computeIntegral(xValuesBuffer, yValuesBuffer, pixelNumber, IntegrationMethod.INTEGRAL_RECTANGULAR);
        computeEnclosingWidth(xValuesBuffer, yValuesBuffer, pixelNumber, .90);
	}
	
	/**
	 * Initializes parameters for this peak object.
	 * Same as above but with a chosen integration method and without the enclosing width.
	 */
	public void initialize2_VB6(int peakIndex, IntegrationMethod method) {
        pixelNumber = peakIndex;
        peakXValue = xValuesBuffer[peakIndex];
        this.computeHalfCrossings(xValuesBuffer, yValuesBuffer, peakIndex);
        this.computeQuarterCrossings(xValuesBuffer, yValuesBuffer, peakIndex);
        this.computeFullWidthAtHalfMaximum();
        this.computeFullWidthAtQuarterMaximum();
        this.computeCenterWavelength();
        this.computeCentroid(xValuesBuffer, yValuesBuffer, peakIndex);
        this.computeIntegral(xValuesBuffer, yValuesBuffer, peakIndex, method);
	}
	
	/**
	 * Creates a new SpectrumPeak object around the data value at the specified index.
	 *
	 * @param newPeakIndex index of the peak in the data
	 * @param xValues X axis points for the spectra
	 * @param yValues Y axis points for the spectra
	 */
	public SpectrumPeak(int newPeakIndex, double[] xValues, double[] yValues) {
		pixelNumber = newPeakIndex;
		peakXValue = xValues[pixelNumber];
		// Fixed at 5% of the peak height. For example, a peak of 1000 gives a cutoff of 50.
		areaLowCutoff =  (yValues[pixelNumber]) * .05;
		// Same order as initialize_VB6: crossings, widths and center, then the integral before the
		// enclosing width.
		computeHalfCrossings(xValues, yValues, pixelNumber);
		computeQuarterCrossings(xValues, yValues, pixelNumber);
		computeFullWidthAtHalfMaximum();
		computeFullWidthAtQuarterMaximum();
		computeCenterWavelength();
		computeCentroid(xValues, yValues, pixelNumber);
		computeIntegral(xValues, yValues, pixelNumber, IntegrationMethod.INTEGRAL_RECTANGULAR);
		computeEnclosingWidth(xValues, yValues, pixelNumber, .90);
	}
	
	/**
	 * Creates a new SpectrumPeak object around the data value at the specified index.
	 */
	public SpectrumPeak(int peakIndex, double[] xValues, double[] yValues, double lowCutoff, IntegrationMethod method) {
		pixelNumber = peakIndex;
		peakXValue = xValues[peakIndex];
		// Here the cutoff is given in y units directly, not as a fraction of the peak.
		areaLowCutoff = lowCutoff;
		computeHalfCrossings(xValues, yValues, peakIndex);
		computeQuarterCrossings(xValues, yValues, peakIndex);
		computeFullWidthAtHalfMaximum();
		computeFullWidthAtQuarterMaximum();
		computeCenterWavelength();
		computeCentroid(xValues, yValues, peakIndex);
		computeIntegral(xValues, yValues, peakIndex, method);
	}
	
	/**
	 * Returns the peak's width, in wavelength units, based on a full-width-half-maximum calculation.
	 */
	public double getWavelengthFullWidthAtHalfMaximum() {
		return wavelengthFullWidthHalfMaximum;
	}
	
	/**
	 * Returns the peak's width, in wavelength units, based on a full-width-quarter-maximum calculation.
	 */
	public double getWavelengthFullWidthAtQuarterMaximum() {
		return wavelengthFullWidthQuarterMaximum;
	}

	/**
	 * Returns the peak's width, in pixels, based on a full-width-half-maximum calculation.
	 */
	public double getPixelFullWidthAtHalfMaximum() {
		return pixelFullWidthHalfMaximum;
	}
	
	/**
	 * Returns the peak's width, in pixels, based on a full-width-quarter-maximum calculation.
	 */
	public double getPixelFullWidthAtQuarterMaximum() {
		return pixelFullWidthQuarterMaximum;
	}
	
	public double getCenterWavelength() {
		return centerWavelength;
	}
	
	public double getCentroid() {
		return centroid;
	}
	
	/**
	 * Returns the area under the peak above the low cutoff.
	 */
	public double getIntegral() {
		return integral;
	}
	
	public int getPixelNumber() {
		return pixelNumber;
	}
	
	public double getPeakXValue() {
		return peakXValue;
	}
	
	/**
	 * Returns the width which encloses the given fraction of the peak's integral.
	 */
	public double getEnclosingWidth() {
		return enclosingWidth;
	}
	
	/**
	 * The enclosing width is the width, starting from the midpoint of the peak,
	 * at which the given fraction (for example, 0.9) of the peak's total is contained.
	 */
	private void computeEnclosingWidth(double[] xValues, double[] yValues, int peakIndex, double fraction) {

		double fullArea = getIntegral();
		double targetArea = fullArea * fraction;

		int high = peakIndex;
		int low = peakIndex;
		double deltaX = 0;
		// The search may grow up to the farther of the two integration endpoints from the peak.
		// For example, a peak at 50 with endpoints 40 and 55 gives an extent of 10. The loop runs
		// while i < extent, so the farthest step is never taken.
		int extent = Math.max(peakIndex-startingXIndex, endingXIndex-peakIndex); //Maximum pixels to sum.
		// The peak point is weighted like the others: its rectangular bin, half the span between its
		// neighbours.
		double accumulatedArea = NumericalMethods.integrate(xValues, yValues, peakIndex, peakIndex, IntegrationMethod.RECTANGULAR);
		// Stops once the accumulated area reaches the target fraction or the extent is used up.
		for (int i=1; i<extent && accumulatedArea < targetArea; i++) {
			high = peakIndex + i;
			low = peakIndex - i;
			if (high <= endingXIndex) {
				// Each point is weighted by half the span between its two neighbours. For example,
				// x values 500.0, 501.0 and 502.2 give a width of 1.1 for the middle point. This
				// reads high+1, which stays in range because computeIntegral keeps endingXIndex at
				// or below length-2.
				deltaX = (xValues[high + 1] - xValues[high - 1]) / 2;
				accumulatedArea += yValues[high] * deltaX;
			} else {
				high = endingXIndex;
			}
			if (low >= startingXIndex) {
				// Reads low-1, which stays in range because computeIntegral keeps startingXIndex
				// at 1 or more.
				deltaX = (xValues[low + 1] - xValues[low - 1]) / 2;
				accumulatedArea += yValues[low] * deltaX;
			} else {
				low = startingXIndex;
			}
		}
		// The width spans the last indices reached on each side, which may be pinned at the
		// integration endpoints.
		enclosingWidth = xValues[high] - xValues[low];
	}
	
	/**
	 * Finds the crossings of half the peak's height on both sides of the peak.
	 */
	private void computeHalfCrossings(double[] xValues, double[] yValues, 
									  int peakIndex) {
		// For example, a peak of 800 gives a half maximum of 400.
		double halfMax = (yValues[peakIndex]) / 2;
        rightXIndex_Half = findNextCrossingInnerIndex(xValues, yValues, peakIndex, 
        								  	  halfMax);

        // x (wavelength) value of the crossing on the upper, or right, side of the peak 
        wavelengthCrossingHigh_Half = findNextCrossingValue(xValues, yValues, rightXIndex_Half, 
														  	 halfMax);

        // pixel position of the crossing on the upper, or right, side of the peak 
        pixelCrossingHigh_Half = findNextCrossingPixel(yValues, rightXIndex_Half, 
        									   		 	  halfMax);
        									   		 	 
		// index of the nearest point on the left side of the max, coming down		
        leftXIndex_Half = findPreviousCrossingInnerIndex(xValues, yValues, peakIndex, 
        												 halfMax);
        												 
		// x (wavelength) value of the crossing on the lower, or left, side of the peak 
		wavelengthCrossingLow_Half = findPreviousCrossingValue(xValues, yValues, leftXIndex_Half,
														  halfMax);

        // pixel position of the crossing on the lower, or left, side of the peak 
        pixelCrossingLow_Half = findPreviousCrossingPixel(yValues, leftXIndex_Half, 
        											      halfMax);
        											      
        halfCrossingsComputed = true;
	}
	
	private void computeQuarterCrossings(double[] xValues, double[] yValues, 
										 int peakIndex) {
		// For example, a peak of 800 gives a quarter maximum of 200.
		double quarterMax = (yValues[peakIndex]) / 4;
        rightXIndex_Quarter = findNextCrossingInnerIndex(xValues, yValues, 
        												 peakIndex, quarterMax);
        wavelengthCrossingHigh_Quarter = findNextCrossingValue(xValues, yValues, 
        												 rightXIndex_Quarter, 
        												 quarterMax);
        pixelCrossingHigh_Quarter = findNextCrossingPixel(yValues, rightXIndex_Quarter,
        												  quarterMax);
        leftXIndex_Quarter = findPreviousCrossingInnerIndex(xValues, yValues, peakIndex,
															quarterMax);
		wavelengthCrossingLow_Quarter = findPreviousCrossingValue(xValues, yValues, 
															leftXIndex_Quarter, quarterMax);
        pixelCrossingLow_Quarter = findPreviousCrossingPixel(yValues, leftXIndex_Quarter, 
        												     quarterMax);
        quarterCrossingsComputed = true;
	}

	/**
	 * Calculates the full width at half maximum of the peak, based on endpoint interpolations.
	 *
	 *@exception IllegalStateException if computeHalfCrossings() has not yet been called.
	 */
	private void computeFullWidthAtHalfMaximum() {
		if(!halfCrossingsComputed) throw new IllegalStateException("Cannot find FWHM before crossings are found");
        // For example, crossings at 500.42 and 503.10 give a width of 2.68.
        wavelengthFullWidthHalfMaximum = wavelengthCrossingHigh_Half - wavelengthCrossingLow_Half;
        pixelFullWidthHalfMaximum = pixelCrossingHigh_Half - pixelCrossingLow_Half;
	}
	
	/**
	 * Calculates the full width at quarter maximum of the peak, based on endpoint interpolations.
	 *
	 *@exception IllegalStateException if computeQuarterCrossings() has not yet been called.
	 */
	private void computeFullWidthAtQuarterMaximum() {
		if(!quarterCrossingsComputed) throw new IllegalStateException("Cannot find FWQM before crossings are found");
        wavelengthFullWidthQuarterMaximum = wavelengthCrossingHigh_Quarter - wavelengthCrossingLow_Quarter;
        pixelFullWidthQuarterMaximum = pixelCrossingHigh_Quarter - pixelCrossingLow_Quarter;
	}

	/**
	 * Calculates the wavelength at the center of the peak's full-width-half-maximum.
	 *
	 *@exception IllegalStateException if computeHalfCrossings() has not yet been called.
	 */
	private void computeCenterWavelength() {
		if(!halfCrossingsComputed) throw new IllegalStateException("Cannot compute center wavelength before crossings are found");
		// For example, crossings at 500.42 and 503.10 give a center of 501.76.
		centerWavelength = (wavelengthCrossingHigh_Half + wavelengthCrossingLow_Half) / 2;
	}

	/**
	 * Intensity-weighted mean of the x values between the low-cutoff crossings.
	 */
	private void computeCentroid(double[] xValues, double[] yValues, int peakIndex) {
		int startingX = findPreviousCrossingInnerIndex(xValues, yValues, peakIndex, areaLowCutoff);
		int endingX = findNextCrossingInnerIndex(xValues, yValues, peakIndex, areaLowCutoff);
		double numer = 0;
		double denom = 0;
		// Unlike computeIntegral, these bounds are not moved off the array ends, so the first and
		// last points can be included. For example, x 500, 501, 502 with y 10, 20, 10 gives 20040
		// / 40 = 501. If the summed y is zero, the double division yields NaN or infinity.
		for (int i = startingX; i <= endingX; i++) {
			numer += xValues[i] * yValues[i];
			denom += yValues[i];
		}
		centroid = numer / denom;
	}
	
	/**
	 * Integrates the peak between the low-cutoff crossings with the given method,
	 * keeping one point away from each end of the data.
	 */
	private void computeIntegral(double[] xValues, double[] yValues, int peakIndex, IntegrationMethod method) {
		startingXIndex = findPreviousCrossingInnerIndex(xValues, yValues, peakIndex, 
														areaLowCutoff);
		// Moving the start off index 0 and the end off the last index keeps the neighbour reads in
		// computeEnclosingWidth inside the array. The integral therefore never covers the first or
		// last point.
		if (0 == startingXIndex) {
			startingXIndex++;
		}
		endingXIndex = findNextCrossingInnerIndex(xValues, yValues, peakIndex, 
												  areaLowCutoff);
		if (xValues.length - 1 == endingXIndex) {
			endingXIndex--;
		}
		integral = NumericalMethods.integrate(xValues, yValues, startingXIndex, 
						endingXIndex, method.getIntegrationMode());
	}

	/**
	 * Finds the maximum index in our data while y values are not less than the target.
	 */
	private static int findNextCrossingInnerIndex(double[] xVals, double[] yVals, 
												  int peakIndex, 
												  double target) {
		int upperInner = 0;
		// The result is the last index at or above target whose right neighbour is below it. If no
		// such pair exists, the loop runs out and returns xVals.length - 1. A peak already below
		// target also runs to the end.
		for (upperInner = peakIndex; upperInner < xVals.length - 1; upperInner++) {
			boolean yAboveTestValue = yVals[upperInner] >= target;
			boolean nextYBelow = yVals[upperInner + 1] < target;
			if (yAboveTestValue && nextYBelow) {
				break;
			}
		}
		return upperInner;
	}
	
	/**
	 * Finds the next crossing x value given the data, target, and inner index.
	 */
	private static double findNextCrossingValue(double[] xVals, double[] yVals, 
												int innerIndex, double target) {
	    // There is no point past the last one, so the crossing is taken as the last x value itself
	    // rather than interpolated.
	    if (innerIndex == xVals.length - 1) {
	        return xVals[innerIndex];
	    }
		double crossingX = getXCrossingY(xVals[innerIndex], yVals[innerIndex], 
										 xVals[innerIndex + 1], yVals[innerIndex + 1], target);
		return crossingX;
	}

	/**
	 * Finds the minimum index in our data while y values are not less than the target.
	 */
	private static int findPreviousCrossingInnerIndex(double[] xVals, double[] yVals, 
													  int startingIndex, 
													  double target) {
		int lowerInner = 0;
		// The result is the first index at or above target whose left neighbour is below it. If no
		// such pair exists, the loop returns 0.
		for (lowerInner = startingIndex; lowerInner > 0; lowerInner--) {
			boolean yAboveTestValue = yVals[lowerInner] >= target;
			boolean previousYBelow = yVals[lowerInner - 1] < target;
			if (yAboveTestValue && previousYBelow) {
				break;
			}
		}
		return lowerInner;
	}
	
	/**
	 * Finds the previous crossing x value given the data, target, and inner index.
	 */
	private static double findPreviousCrossingValue(double[] xVals, double[] yVals, 
													int innerIndex, double target) {
		// With no left neighbour, the crossing is taken as the first x value.
		if (0 == innerIndex) {
			return xVals[0];
		}
		double d = getXCrossingY(xVals[innerIndex - 1], yVals[innerIndex - 1],
		 				   		 xVals[innerIndex], yVals[innerIndex], target);
		return d;
	}
	
	/**
	 * Finds the previous crossing x value (pixel position) given the data, target, and inner index.
	 */
	private static double findPreviousCrossingPixel(double[] yVals, 
													int innerIndex, double target) {
		if (0 == innerIndex) {
			return 0.0;
		}
		// The same interpolation as findPreviousCrossingValue, but with indices as x. Widths from
		// it are in pixels whatever the x spacing.
		double d = getXCrossingY(innerIndex - 1, yVals[innerIndex - 1],
		 				   		 innerIndex, yVals[innerIndex], target);
		return d;
	}
	
	/**
	 * Finds the next crossing x value (pixel position) given the data, target, and inner index.
	 */
	private static double findNextCrossingPixel(double[] yVals, 
												int innerIndex, double target) {
	    if (yVals.length - 1 == innerIndex) {
	        return innerIndex;
	    }
		double d = getXCrossingY(innerIndex, yVals[innerIndex],
		 				   		 innerIndex + 1, yVals[innerIndex + 1], target);
		return d;
	}
	
	/**
	 * Finds the x value at which the line through (x1, y1) and (x2, y2) crosses targetY,
	 * by intersecting it with a horizontal segment at targetY that extends past both points.
	 */
	private static double getXCrossingY(double x1, double y1, double x2, double y2, 
										double targetY) {
		// The horizontal line at targetY runs from one unit before the first x to one unit past
		// the second, whichever way x runs, so it spans the pair. For example, (500.0, 1000) and
		// (500.5, 400) with target 500 cross at 500 + 0.5 * 500/600 = 500.4167.
		Point2D P1 = new Point2D.Double(x1, y1);
		Point2D P2 = new Point2D.Double(x2, y2);
		Point2D P3 = null;
		Point2D P4 = null;
		if (P1.getX() <= P2.getX()) {
			P3 = new Point2D.Double(x1 - 1, targetY);
			P4 = new Point2D.Double(x2 + 1, targetY);
		} else {
			P3 = new Point2D.Double(x1 + 1, targetY);
			P4 = new Point2D.Double(x2 - 1, targetY);
		}
		Point2D intersection = NumericalMethods.computeIntersection(P1, P2, P3, P4);
		if (null == intersection) {
			System.out.println("No intersection found between points: "+P1+"\n"+P2+"\n"+P3+"\n"+P4);
		}
		return intersection.getX();
	}
	
	/**
	 * Gets all the peaks in a set of data.
	 *
	 *@param xValues X axis points for the spectra
	 *@param yValues Y axis points for the spectra
	 *@param minIndicesBetweenPeaks Minimum number of indices between peaks.
	 *@param baseline Low Y threshold for peaks.
	 *@return Set of peak objects for a range of X axis data.
	 */
	public static SpectrumPeak[] getAllPeaks(double[] xValues, double[] yValues, int minIndicesBetweenPeaks, double baseline) {
		int[] peakIndices = AdvancedPeakFinding.getPeakIndices(yValues, minIndicesBetweenPeaks, baseline);
		Vector peaks = new Vector();
		for (int i = 0; i < peakIndices.length; i++) {
			// Each peak is built independently from the same arrays. None of them keeps a
			// reference to the arrays.
			SpectrumPeak peak = new SpectrumPeak(peakIndices[i], xValues, yValues);
			peaks.add(peak);
		}
		return (SpectrumPeak[])peaks.toArray(new SpectrumPeak[0]);
	}
	
	/**
	 * Gets all the peaks, using the buffers referenced by this object.
	 */
	public SpectrumPeak[] getAllPeaks_VB6(int minIndicesBetweenPeaks, double baseline) {
		// Uses whatever was stored through setBufferElements. Each returned peak gets a 5% cutoff
		// and rectangular integration from the three-argument constructor.
		return getAllPeaks(xValuesBuffer, yValuesBuffer, minIndicesBetweenPeaks, baseline);
	}

	public String toString() {
		return "Peak: pixel "+pixelNumber+", wavelength: "+peakXValue
			+", center wavelength: "+centerWavelength+", FWHM (pixel/wavelength): "+pixelFullWidthHalfMaximum
			+"/"+wavelengthFullWidthHalfMaximum+", integral: "+integral+", centroid: "+centroid;
	}
	
	/**
	 * Each line pairs a public constructor or method name with its JVM type descriptor. Keep it in
	 * step with the public signatures above.
	 */
	private static String __extern__ =
		"__extern__\n"+
		"<init>,(DD)V\n"+
		"allocateBuffers,(I)V\n"+
		"setBufferElements,(IDD)V\n"+
		"initialize_VB6,(I)V\n"+
		"initialize2_VB6,(ILcom/ralvadex/spam/numericalmethods/IntegrationMethod;)V\n"+
		"<init>,(I[D[D)V\n"+
		"<init>,(I[D[DDLcom/ralvadex/spam/numericalmethods/IntegrationMethod;)V\n"+
		"getWavelengthFullWidthAtHalfMaximum,()D\n"+
		"getWavelengthFullWidthAtQuarterMaximum,()D\n"+
		"getPixelFullWidthAtHalfMaximum,()D\n"+
		"getPixelFullWidthAtQuarterMaximum,()D\n"+
		"getCenterWavelength,()D\n"+
		"getCentroid,()D\n"+
		"getIntegral,()D\n"+
		"getPixelNumber,()I\n"+
		"getPeakXValue,()D\n"+
		"getEnclosingWidth,()D\n"+
		"getAllPeaks,([D[DID)[Lcom/ralvadex/spam/advancedprocessing/SpectrumPeak;\n"+
		"getAllPeaks_VB6,(ID)[Lcom/ralvadex/spam/advancedprocessing/SpectrumPeak;\n"+
		"toString,()Ljava/lang/String;\n"+
		"";
}
