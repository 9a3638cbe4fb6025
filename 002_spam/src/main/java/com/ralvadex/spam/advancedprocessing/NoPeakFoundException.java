/*
 * Checked exception carrying a message, thrown by peak searches when no peak fits.
 */
package com.ralvadex.spam.advancedprocessing;

public class NoPeakFoundException extends Exception {
    public NoPeakFoundException(String message) {
        super(message);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Ljava/lang/String;)V\n";
}
