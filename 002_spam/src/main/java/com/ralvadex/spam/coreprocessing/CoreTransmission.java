/*
 * Computes percent transmission for each pixel from dark, reference and sample spectra, either
 * from arrays passed to the static method or from the instance's three buffers. For the buffer
 * path, allocateBuffers must size the buffers first, then setBufferElements fills them pixel by
 * pixel, and then the no-argument processSpectrum runs the calculation.
 */
package com.ralvadex.spam.coreprocessing;

import com.ralvadex.spam.arraymath.ArrayMath;

/**
 ***************************************************************************************************
 *
 * CoreTransmission.java
 *
 * 	Everything we need to do a realtime transmission calculation.
 *
 ***************************************************************************************************
 */
public class CoreTransmission extends CoreBase
{  
	/**
	 * All three buffers are given the same length by allocateBuffers.
	 */
	private double[] darkBuffer = null;
	
	private double[] referenceBuffer = null;
	
	private double[] sampleBuffer = null;
	
	/**
	 **************************************************************************************************
	 * Sets up all the buffers.
	 * 
	 * @param inPixels	How many pixels do we want to preallocate buffers for?
	 **************************************************************************************************
	 */
	public void allocateBuffers(int inPixels)
	{
		this.darkBuffer = new double[inPixels];
		this.referenceBuffer = new double[inPixels];
		this.sampleBuffer = new double[inPixels];
	}
	
	/**
	 * Writes one pixel into all three buffers at the same index. It throws NullPointerException
	 * before allocateBuffers, and ArrayIndexOutOfBoundsException for an index outside 0 to
	 * inPixels-1.
	 */
	public void setBufferElements(int inIndex, double inDarkPixel, double inReferencePixel, double inSamplePixel)
	{
		this.darkBuffer[inIndex] = inDarkPixel;
		this.referenceBuffer[inIndex] = inReferencePixel;
		this.sampleBuffer[inIndex] = inSamplePixel;
	}
	
	/**
	 **************************************************************************************************
	 * Given a dark spectrum, a reference spectrum, and a sample spectrum, we apply the following 
	 * equation to each pixel:
	 * 
	 * 		(Sample - Dark)
	 * T = 100 * --------------
	 * 		 (Reference - Dark)
	 **************************************************************************************************
	 */
	public static double[] processSpectrum(double[] inDark, double[] inReference, double[] inSample)
	{
		// Throws when CoreBase.verifyArrays rejects the three inputs, before any arithmetic is
		// done.
		if (false == CoreBase.verifyArrays(inDark, inReference, inSample))
		{
			throw new IllegalArgumentException("Array lengths don't match");
		}
		
		double[] numer = ArrayMath.subtractArray(inSample, inDark);
		double[] denom = ArrayMath.subtractArray(inReference, inDark);
		
		// Example for one pixel: dark 10, reference 110, sample 60 gives (60-10)/(110-10) = 0.5,
		// which the next step scales to 50.0 percent.
		double[] processedData = ArrayMath.divideArray(numer, denom);
		processedData = ArrayMath.multiplyConstant(processedData, 100.0);
		return(processedData);
	}
	
	public double[] processSpectrum()
	{
		// Stays empty if any buffer is still null, so calling this before allocateBuffers returns
		// a zero-length result instead of failing.
		double[] processedData = new double[0];
		if (null != this.darkBuffer && null != this.referenceBuffer && null != this.sampleBuffer)
		{
			processedData = processSpectrum(this.darkBuffer, this.referenceBuffer, this.sampleBuffer);
		}
		return(processedData);
	}
	
   //-----------------------------------------------------------------------------------------------
   private static String __extern__ = 
      "__extern__\n" +
      "<init>,()V\n" +
   	"allocateBuffers,(I)V\n" +
   	"setBufferElements,(IDDD)V\n" +
   	"processSpectrum,([D[D[D)[D\n" +
   	"processSpectrum,()[D\n";
}
