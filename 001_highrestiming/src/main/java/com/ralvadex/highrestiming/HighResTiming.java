package com.ralvadex.highrestiming;

import com.ralvadex.utilities.OSInformation;

public class HighResTiming {
	private long ticksPerSecond = 0;
	private double tickPeriod = 0;
	private long timeZero = 0;

	native long NatHRTimingGetTicksPerSecond();

	native long NatHRTimingGetTickCount();

	public long getTicksPerSecond() {
		return this.ticksPerSecond;
	}

	public double getTickPeriod() {
		return this.tickPeriod;
	}

	public void setTimeZero() {
		this.timeZero = NatHRTimingGetTickCount();
	}

	public long getTicks() { // elapsed ticks since last use of set timer
		return NatHRTimingGetTickCount() - timeZero;
	}

	public double getTimeInSeconds() { // elapsed seconds since last use of set
										// timer
		return getTicks() * this.tickPeriod;
	}

	public double getTimeInMilliSeconds() { // elapsed millisecondss since last
											// use of set timer
		return getTicks() * this.tickPeriod * 1.0e3;
	}

	public double getTimeInMicroSeconds() { // elapsed microseconds since last
											// use of set timer
		return getTicks() * this.tickPeriod * 1.0e6;
	}

	public double getTimeInNanoSeconds() { // elapsed nanoseconds since last use
											// of set timer
		return getTicks() * this.tickPeriod * 1.0e9;
	}

	public HighResTiming() {
		String nativeLibName = "NatHRTiming";
		String[] nativeSuffixes = OSInformation.getNativeSuffixOrder();
		boolean bLoadedSuccessfully = false;

		// The first suffix that loads wins, so the order from getNativeSuffixOrder decides which
		// library is used.
		for (int i = 0; i < nativeSuffixes.length
				&& (false == bLoadedSuccessfully); i++) {
			// Throwable is caught because a failed load throws UnsatisfiedLinkError, which is an
			// Error rather than an Exception.
			try {
				System.loadLibrary(nativeLibName + nativeSuffixes[i]);
				bLoadedSuccessfully = true;
			} catch (Throwable e) { // failed this base name; try other
									// possibilities
			}
		}
		if (false == bLoadedSuccessfully) {
			String nativeLibNamesTried = "";
			for (int i = 0; i < nativeSuffixes.length; i++) {
				nativeLibNamesTried += (" " + nativeLibName + nativeSuffixes[i]);
				if (i + 1 < nativeSuffixes.length)
					nativeLibNamesTried += ",";
			}
			throw new RuntimeException(
					"Failed to load any native library "
							+ "for HRTiming.  Tried base filenames:"
							+ nativeLibNamesTried);
		}

		// Example: 1000000 ticks per second gives a period of 1e-6 s, so 2500 ticks read as 2.5
		// ms.
		this.ticksPerSecond = NatHRTimingGetTicksPerSecond();

		// If the native rate is 0, tickPeriod stays 0 and every getTime method returns 0 instead
		// of dividing by zero.
		if (this.ticksPerSecond != 0)
			this.tickPeriod = 1.0 / this.ticksPerSecond;

		// Elapsed time counts from construction until setTimeZero is called again.
		setTimeZero();
	}

	private static String __extern__ = "__extern__\ngetTicksPerSecond,()J\ngetTickPeriod,()D\nsetTimeZero,()V\ngetTicks,()J\ngetTimeInSeconds,()D\ngetTimeInMilliSeconds,()D\ngetTimeInMicroSeconds,()D\ngetTimeInNanoSeconds,()D\n<init>,()V\n";
}
