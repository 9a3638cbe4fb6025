/*
 * Finds local intensity maxima in a spectrum and relates them to pixel indices and wavelengths.
 * Each static search works on arrays passed in and is built on getPeakIndices, which returns peak
 * indices in ascending pixel order; the other searches map, filter or scan that list. Matching
 * instance methods run the same searches over two private buffers, which must first be created
 * with allocateBuffers and then filled pixel by pixel through setBufferElements. When the buffers
 * were never allocated, the instance versions return -1, 0.0 or an empty array instead of
 * searching. Most static searches throw NoPeakFoundException when no suitable peak exists.
 */
package com.ralvadex.spam.advancedprocessing;

import java.util.Vector;

public class AdvancedPeakFinding {

    /**
     * Intensity and wavelength of each pixel, kept in step by index; both stay null until
     * allocateBuffers runs, and the instance searches check for that before using them.
     */
    private double[] spectrumBuffer  = null;
    private double[] wavelengthBuffer= null;

    /************************************************
     * Utility methods to support the search methods
     */
    public void allocateBuffers(int numberOfPixels) {
        // Replaces both buffers with fresh zero-filled arrays of equal length, so any pixels set
        // earlier are discarded; this must run before setBufferElements.
        spectrumBuffer = new double[numberOfPixels];
        wavelengthBuffer = new double[numberOfPixels];
    }

    public void setBufferElements(int index, double spectrumPixel, double wavelengthPixel) {
        // Stores one pixel's intensity and wavelength at the same index; index must lie within the
        // size given to allocateBuffers, and a call before allocation fails with a
        // NullPointerException because the buffers are still null.
        spectrumBuffer[index] = spectrumPixel;
        wavelengthBuffer[index] = wavelengthPixel;
    }

    /************************************************
     Peak finding utility functions
     *************************************************/

    /**
     * Get pixel indices of peak maxima in intensity, using given input buffer
     * @param baseline Intensity value below which peaks are not researched
     * @param minIndicesBetweenPeaks Search window for peak detection. Peak has a maximum
     *          within +/- minIndicesBetweenPeaks
     */
    public static int[] getPeakIndices(double[] spectrum, int minIndicesBetweenPeaks, double baseline) {

        // Indices are added in the order pixels are visited, so the result is ascending; the
        // next/previous searches rely on that order.
        Vector peaks= new Vector();

        // minimal peak width is 1, make sure we have 1 here
        if(minIndicesBetweenPeaks<1)
            minIndicesBetweenPeaks = 1;

        // Set once any examined pixel at or above the baseline has a neighbour with a different
        // intensity, and never reset; it only separates input that is flat wherever it is tested,
        // or entirely below baseline, from input with real variation.
        boolean peakFound = false;
        for(int i=0; i<spectrum.length; i++) {
            boolean foundGreater = false;
            // Pixels below the baseline are never peaks, but they still serve as neighbours when a
            // nearby pixel is tested.
            if(spectrum[i]<baseline)
                continue;
            // Compares pixel i with every pixel up to minIndicesBetweenPeaks away on either side;
            // with spectrum {1,3,2,5,4} and window 1, indices 1 and 3 pass, while with window 2
            // index 1 fails because 5 lies two pixels away, leaving only {3}.
            for(int j=-minIndicesBetweenPeaks; j<=minIndicesBetweenPeaks; j++) {
                if( 0 == j ||  //ignore center pixel to test
                        (i+j<0) || // ignore out of bounds test pixels
                        (i+j>=spectrum .length)
                        )continue;
                if(spectrum[i+j]>spectrum[i]) {
                    foundGreater=true;
                    peakFound=true;
                }else {
                    if(spectrum[i+j]<spectrum[i])
                        peakFound=true;
                }
            }
            // Equal neighbours do not disqualify a pixel, so each pixel of a flat top is reported
            // as its own peak, and pixels near the ends are judged only against the neighbours
            // that exist.
            if(!foundGreater) // pixel i is a max
                peaks.add(new Integer(i));
        }
        // With no differing neighbour anywhere, all candidates are dropped; a constant spectrum
        // would otherwise report every pixel as a peak.
        if(!peakFound)
            return new int[0];

        int[] retval= new int[peaks.size()];
        for(int i=0; i<retval.length; i++) {
            Integer index = (Integer)peaks.get(i);
            retval[i] = index.intValue();
        }
        return retval;
    }

    /**
     * Returns an empty array instead of searching when allocateBuffers has not been called.
     */
    public int[] getPeakIndices(int minIndicesBetweenPeaks, double baseline) {
        if(spectrumBuffer==null)
            return new int[0];
        return getPeakIndices( spectrumBuffer, minIndicesBetweenPeaks, baseline);
    }


    /**
     * @return Pixel index of the peak maximum that most closely approaches a given wavelength
     */
    public static int getPeakIndexClosestToWavelength(double[] wavelengths, double[] spectrum, double targetWavelength, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {
        // The wavelengths array is indexed by peak positions found in the spectrum, so it must be
        // at least as long as the spectrum.
        int[] peaks = getPeakIndices(spectrum, minIndicesBetweenPeaks, baseline);

        // find peak closest to this wavelength.
        if (null == peaks || 0 == peaks.length)
            throw new NoPeakFoundException("Input spectrum has no peaks, cannot match to wavelength");

        double leastDifference = Double.MAX_VALUE;
        int bestIndex = 0;
        // Keeps the first peak with the smallest distance, so ties go to the lower pixel index;
        // peaks at 1 and 3 with wavelengths 500 and 520 and a target of 512 give distances 12 and
        // 8, returning 3.
        for (int i = 0; i < peaks.length; i++) {
            double wl = wavelengths[peaks[i]];
            double delta = Math.abs(wl - targetWavelength);
            if (delta < leastDifference) {
                bestIndex = peaks[i];
                leastDifference = delta;
            }
        }
        return bestIndex;
    }

    public int getPeakIndexClosestToWavelength(double targetWavelength, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {
        // -1 signals that the buffers were never allocated, distinct from any real pixel index.
        if(spectrumBuffer==null || wavelengthBuffer == null)
            return -1;
        return getPeakIndexClosestToWavelength(wavelengthBuffer,
                            spectrumBuffer,
                            targetWavelength,
                            minIndicesBetweenPeaks,
                            baseline);
    }

    /**
     * @return Pixel index of the peak maximum that is closest to pixel index targetIndex
     */
    public static int getPeakIndexClosestToIndex(double[] spectrum, int targetIndex, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {

        int[] peaks = getPeakIndices(spectrum, minIndicesBetweenPeaks, baseline);
        if (null == peaks || 0 == peaks.length)
            throw new NoPeakFoundException("Input spectrum has no peaks, cannot match closest index.");

        int leastDifference = Integer.MAX_VALUE;
        int bestIndex = 0;
        // Same nearest-match scan in pixel units: peaks {2,8} and target 5 tie at distance 3, and
        // the strict comparison keeps 2.
        for (int i = 0; i < peaks.length; i++) {
            int index = peaks[i];
            int delta = Math.abs(index - targetIndex);
            if (delta < leastDifference) {
                bestIndex = peaks[i];
                leastDifference = delta;
            }
        }
        return bestIndex;
    }

    public int getPeakIndexClosestToIndex(int targetIndex, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {
        if(spectrumBuffer==null)
            return -1;
        return getPeakIndexClosestToIndex( spectrumBuffer, targetIndex, minIndicesBetweenPeaks, baseline);
    }

    // wavelength of peaks
    public static double[]
    getPeakWavelengths(double[] wavelengths, double[] spectrum, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {

        // No exception for an empty peak list here; an empty array comes back, and callers such as
        // getNextPeakWavelength check for that themselves.
        int[] peaks = getPeakIndices(spectrum, minIndicesBetweenPeaks, baseline);
        double[] retval = new double[peaks.length];
        // Results stay in ascending pixel order, which is ascending wavelength only if the
        // wavelength array itself increases.
        for (int i = 0; i < retval.length; i++)
            retval[i] = wavelengths[peaks[i]];
        return retval;
    }

    public double[] getPeakWavelengths(int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {

        // An empty result here means the buffers were never allocated, which callers cannot tell
        // apart from a spectrum without peaks.
        if(spectrumBuffer==null || wavelengthBuffer == null)
            return new double[0] ;

        return getPeakWavelengths(
                wavelengthBuffer,
                spectrumBuffer,
                minIndicesBetweenPeaks,
                baseline);
    }

    /**
     * @return wavelength of the peak
     * that is closest to given target wavelength
     */
    public static double
    getPeakWavelengthClosestToWavelength(double[] wavelengths, double[] spectrum, double targetWavelength, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {

        // Reuses the nearest-peak index search, so ties and the no-peak exception behave the same;
        // only the lookup of that pixel's wavelength is added.
        int closestIndex=getPeakIndexClosestToWavelength(wavelengths, spectrum, targetWavelength, minIndicesBetweenPeaks, baseline);
        return wavelengths[closestIndex];
    }

    public double
    getPeakWavelengthClosestToWavelength(double targetWavelength, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {

        // 0.0 is returned for unallocated buffers, which callers cannot tell apart from a real
        // wavelength of zero.
        if(spectrumBuffer==null || wavelengthBuffer == null)
            return 0.0;
        return getPeakWavelengthClosestToWavelength(  wavelengthBuffer,
                spectrumBuffer,
                targetWavelength,
                minIndicesBetweenPeaks,
                baseline);

    }

    /***
     *    support methods to move towards a different peakIndex
     */

    public static int getNextPeakIndex(double[] spectrum, int startingIndex, int minIndicesBetweenPeaks, double baseline) throws NoPeakFoundException {
        // Because peak indices are ascending, the first one beyond startingIndex is the nearest to
        // its right; the strict comparison skips a peak at startingIndex itself, so repeated calls
        // step from peak to peak.
        int[] peaks= getPeakIndices(spectrum, minIndicesBetweenPeaks, baseline);
        if(null==peaks || 0 == peaks.length)
            throw new NoPeakFoundException("Input has no peaks, cannot find next peak");
        for(int i=0; i<peaks.length; i++) {
            if(peaks[i]>startingIndex)
                return peaks[i];
        }
        // Reached when peaks exist but all lie at or before startingIndex.
        throw new NoPeakFoundException("Found no peaks beyond index "+startingIndex);
    }

    public int getNextPeakIndex(int startingIndex, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {
        if(spectrumBuffer==null)
            return -1;
        return getNextPeakIndex( spectrumBuffer, startingIndex, minIndicesBetweenPeaks, baseline);

    }

    public static int getPreviousPeakIndex(double[] spectrum, int startingIndex, int minIndicesBetweenPeaks, double baseline) throws NoPeakFoundException {
        int[] peaks= getPeakIndices(spectrum, minIndicesBetweenPeaks, baseline);
        if(null==peaks || 0 == peaks.length)
            throw new NoPeakFoundException("Input has no peaks, cannot find previous peak");
        // Scans backwards from the highest index, so the first hit is the nearest peak strictly
        // left of startingIndex; peaks {1,3,7} with startingIndex 3 give 1.
        for(int i=peaks.length-1; i>=0; i--) {
            if(peaks[i]<startingIndex)
                return peaks[i];
        }
        throw new NoPeakFoundException("Found no peaks at indices smaller than "+startingIndex);
    }

    public int getPreviousPeakIndex(int startingIndex, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {
        if(spectrumBuffer==null)
            return -1;
        return getPreviousPeakIndex( spectrumBuffer, startingIndex, minIndicesBetweenPeaks, baseline);

    }

    public static double getNextPeakWavelength(double[] wavelengths, double[] spectrum, double startingWavelength, int minIndicesBetweenPeaks, double baseline)
        throws NoPeakFoundException {
        // Peak wavelengths arrive in pixel order, so "next" means the first peak in that order
        // whose wavelength exceeds the start, which is the nearest higher one when wavelengths
        // increase with pixel index.
        double[] peakWavelengths= getPeakWavelengths(wavelengths, spectrum, minIndicesBetweenPeaks, baseline);
        if(null== peakWavelengths || 0 ==peakWavelengths.length)
            throw new NoPeakFoundException("Input has no peaks, cannot find next peak");
        for(int i=0; i<peakWavelengths.length; i++) {
            // The negated test also accepts a NaN wavelength, since any comparison with NaN is
            // false.
            if(!(peakWavelengths[i]<=startingWavelength))
                return peakWavelengths[i];
        }
        throw new NoPeakFoundException("Found no peaks beyond wavelength "+startingWavelength);
    }

    public double getNextPeakWavelength(double startingWavelength, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {
        if(spectrumBuffer == null || wavelengthBuffer == null)
            return 0.0;
        return getNextPeakWavelength(wavelengthBuffer, spectrumBuffer, startingWavelength, minIndicesBetweenPeaks,  baseline);

    }

    public static double getPreviousPeakWavelength(double[] wavelengths, double[] spectrum, double startingWavelength, int minIndicesBetweenPeaks, double baseline)
        throws NoPeakFoundException{
        double[] peakWavelengths= getPeakWavelengths(wavelengths, spectrum, minIndicesBetweenPeaks, baseline);
        if(null==peakWavelengths || 0 == peakWavelengths.length)
            throw new NoPeakFoundException("Input has no peaks,cannot find previous peak");
        // Mirror of the forward scan: walks back from the last peak and returns the first
        // wavelength strictly below startingWavelength.
        for(int i=peakWavelengths.length-1; i>=0; i--) {
            if(!(peakWavelengths[i]>=startingWavelength))
                return peakWavelengths[i];
        }
        throw new NoPeakFoundException("Found no peaks at wavelengths smaller than "+startingWavelength);
    }

    public double getPreviousPeakWavelength(double startingWavelength, int minIndicesBetweenPeaks, double baseline)
            throws NoPeakFoundException {
        // Returns 0, widened to 0.0, when the buffers are missing, like the other
        // wavelength-valued instance searches.
        if(spectrumBuffer == null||
                wavelengthBuffer == null)
            return 0;
        return getPreviousPeakWavelength(wavelengthBuffer, spectrumBuffer, startingWavelength, minIndicesBetweenPeaks, baseline);

    }

    /**
     * Each line after the header pairs a method name with its JVM type descriptor;
     * setBufferElements,(IDD)V, for example, takes an int and two doubles and returns void.
     */
    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n" +
            "allocateBuffers,(I)V\n" +
            "setBufferElements,(IDD)V\n" +
            "getPeakIndices,([DID)[I\n" +
            "getPeakIndices,(ID)[I\n" +
            "getPeakIndexClosestToWavelength,([D[DDID)I\n" +
            "getPeakIndexClosestToWavelength,(DID)I\n" +
            "getPeakIndexClosestToIndex,([DIID)I\n" +
            "getPeakIndexClosestToIndex,(IID)I\n" +
            "getPeakWavelengths,([D[DID)[D\n" +
            "getPeakWavelengths,(ID)[D\n" +
            "getPeakWavelengthClosestToWavelength,([D[DDID)D\n" +
            "getPeakWavelengthClosestToWavelength,(DID)D\n" +
            "getNextPeakIndex,([DIID)I\n" +
            "getNextPeakIndex,(IID)I\n" +
            "getPreviousPeakIndex,([DIID)I\n" +
            "getPreviousPeakIndex,(IID)I\n" +
            "getNextPeakWavelength,([D[DDID)D\n" +
            "getNextPeakWavelength,(DID)D\n" +
            "getPreviousPeakWavelength,([D[DDID)D\n" +
            "getPreviousPeakWavelength,(DID)D\n";
}
