/*
 * Declares a class with no behaviour; its only member is a private static string.
 */
package com.ralvadex.spam.constants;

public class PhysicalConstants
{
    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n";
}
