/*
 * Declares a class whose only member is a string listing its no-argument constructor descriptor.
 */
package com.ralvadex.spam.constants;

public class CIEConstants
{
    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n";
}
