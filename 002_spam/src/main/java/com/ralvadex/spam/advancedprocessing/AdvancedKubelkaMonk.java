package com.ralvadex.spam.advancedprocessing;

import com.ralvadex.spam.arraymath.ArrayMath;

/**
 * This class provides a method to compute the Kubelka-Munk remission
 * function (1-R)^2/(2R) from reflectance values given in percent.
 */
public class AdvancedKubelkaMonk
{
    /*
     * Method names and JVM signatures exposed by this class.
     */
    private static String __extern__ =
                                       "__extern__" + "\n" +
                                       "<init>,()V" + "\n" +
            	                       "allocateBuffers,(I)V" + "\n" +
                                       "setBufferElements,(ID)V" + "\n" +
                                       "processReflectionArray,([D)[D" + "\n" +
                                       "processReflectionArray,()[D" + "\n";

    /** A buffer containing a reflectance measurement spectrum. */
    private double[] reflectionValuesbuffer = null;

    public AdvancedKubelkaMonk()
    {
    }

    /**
     * Replaces the buffer with a zero-filled array. Unset elements stay 0.0.
     */
    public void allocateBuffers(int numberOfPixels)
    {
        this.reflectionValuesbuffer = new double[numberOfPixels];
    }

    public void setBufferElements(int index, double reflectionPixel)
    {
        this.reflectionValuesbuffer[index] = reflectionPixel;
    }

    /**
     * Generates a (1-R)^2/(2R) function.
     * @param reflectionValues A reflectance measurement spectrum, in percent.
     * @return A spectrum defined as (1-R)^2/(2R).
     */
    public static double[] processReflectionArray(double[] reflectionValues)
    {
        /* clip the reflectance values with a lower limit of zero */
        double[] clippedReflectionValues = ArrayMath.clipArray(reflectionValues,
                                                               0.0,
                                                               Double.NaN);
        /* (1-R), with R converted from percent */
        double[] numerator = ArrayMath.multiplyConstant(clippedReflectionValues,
                                                        -0.01);
        // Multiplying by -0.01 and adding 1 gives 1 - R/100. For R = 20 this is 0.8, squared to
        // 0.64, over a denominator of 0.4, giving 1.6. R = 100 gives 0.
        numerator = ArrayMath.addConstant(numerator,
                                          1.0);
        numerator = ArrayMath.multiplyArray(numerator,
                                            numerator); // square
        /* (2R) */
        double[] denominator = ArrayMath.multiplyConstant(clippedReflectionValues,
                                                          0.02);
        // A reflectance of zero, including clipped negatives, makes the denominator zero. The
        // result there is whatever ArrayMath.divideArray yields.
        double[] answer = ArrayMath.divideArray(numerator,
                                                denominator);
        return (answer);
    }

    /**
     * Generates a (1-R)^2/(2R) function from the internal buffer.
     * @return A spectrum defined as (1-R)^2/(2R), or new double[0] if the
     * buffer is not allocated.
     */
    public double[] processReflectionArray()
    {
        // Returns an empty array when allocateBuffers() was never called.
        if (this.reflectionValuesbuffer == null)
        {
            return (new double[0]);
        }
        else
        {
            return (AdvancedKubelkaMonk.processReflectionArray(this.reflectionValuesbuffer));
        }
    }
}
