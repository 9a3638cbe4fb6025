package com.ralvadex.highrestiming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvadex.utilities.OSInformation;
import java.io.File;
import org.junit.Test;

public class HighResTimingTest {

    /** T1: readings taken one after another across a 200 ms sleep, each at least the one before. */
    @Test
    public void elapsedReadingsGrowAcrossSleep() throws Exception {
        HighResTiming t = new HighResTiming();
        assertTrue(t.getTicksPerSecond() > 0);
        assertEquals(1.0 / t.getTicksPerSecond(), t.getTickPeriod(), 0);
        t.setTimeZero();
        Thread.sleep(200);
        long ticks = t.getTicks();
        double s = t.getTimeInSeconds(), ms = t.getTimeInMilliSeconds();
        double us = t.getTimeInMicroSeconds(), ns = t.getTimeInNanoSeconds();
        assertTrue("ticks " + ticks, ticks * t.getTickPeriod() >= 0.19 && ticks * t.getTickPeriod() < 5);
        assertTrue(s >= ticks * t.getTickPeriod() && ms >= s * 1e3 && us >= ms * 1e3 && ns >= us * 1e3);
        t.setTimeZero();
        assertTrue(t.getTimeInMilliSeconds() < 190);
    }

    /** T1 error path: a JVM whose library path lacks the timer names every file it tried. */
    @Test
    public void noLoadableLibraryNamesEveryFileTried() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + new File("target/no-native").getAbsolutePath(),
                HighResTimingTest.class.getName()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        String tried = "";
        for (String suffix : OSInformation.getNativeSuffixOrder()) {
            tried += (tried.isEmpty() ? " " : ", ") + "NatHRTiming" + suffix;
        }
        assertTrue(out, out.contains("java.lang.RuntimeException: Failed to load any native library "
                + "for HRTiming.  Tried base filenames:" + tried + System.lineSeparator()));
    }

    /** Run in a child JVM by the test above. */
    public static void main(String[] args) {
        new HighResTiming();
    }
}
