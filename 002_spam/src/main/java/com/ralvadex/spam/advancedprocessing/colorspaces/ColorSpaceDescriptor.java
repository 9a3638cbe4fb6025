package com.ralvadex.spam.advancedprocessing.colorspaces;

/**
 * Common base of the colour spaces; ColorSpaceValue reads their values.
 */
public class ColorSpaceDescriptor
{
    public ColorSpaceDescriptor()
    {
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n";
}
