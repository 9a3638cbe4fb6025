/*
 * Subclass of CoreBase that adds only a private static string, no behaviour.
 */
package com.ralvadex.spam.coreprocessing;

public class CoreAbsorbance extends CoreBase
{
    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n";
}
