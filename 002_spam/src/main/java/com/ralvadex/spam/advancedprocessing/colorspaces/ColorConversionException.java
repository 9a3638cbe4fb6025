package com.ralvadex.spam.advancedprocessing.colorspaces;

/**
 * Thrown where a colour conversion is not defined for the colour given.
 */
public class ColorConversionException extends Exception
{
    public ColorConversionException(String message)
    {
        super(message);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,(Ljava/lang/String;)V\n";
}
