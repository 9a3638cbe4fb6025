package com.ralvadex.spam.coreprocessing;

/**
 * Common base of the core processing classes.
 */
public class CoreBase
{
    public CoreBase()
    {
    }

    /**
     * True when every array given has the same length.
     */
    public static boolean verifyArrays(double[]... arrays)
    {
        for (int i = 1; i < arrays.length; i++)
        {
            if (arrays[i].length != arrays[0].length)
            {
                return (false);
            }
        }
        return (true);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n" +
            "verifyArrays,([[D)Z\n";
}
