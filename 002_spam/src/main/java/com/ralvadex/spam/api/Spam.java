/*
 * Acts as a thin factory that turns a CIEColor into either a CIELAB or an XYZColor by calling the
 * matching constructor.
 */
package com.ralvadex.spam.api;

import com.ralvadex.spam.advancedprocessing.CIEColor;
import com.ralvadex.spam.advancedprocessing.colorspaces.CIELAB;
import com.ralvadex.spam.advancedprocessing.colorspaces.ColorConversionException;
import com.ralvadex.spam.advancedprocessing.colorspaces.XYZColor;

public class Spam
{

    public Spam()
    {

    }

    /**
     * Converts a ColorConversionException into a null return and drops the exception detail, so
     * callers must check for null instead of catching.
     */
    public CIELAB createCIELAB(
            CIEColor cieColorObject)
    {
        try
        {
            return new CIELAB(cieColorObject);
        }
        catch(ColorConversionException colorConversionException)
        {
            return null;
        }
    }

    public XYZColor createXYZColor(
            CIEColor cieColorObject)
    {
        // Has no handling here, so any unchecked exception from the XYZColor constructor reaches
        // the caller.
        return new XYZColor(cieColorObject);
    }

    private static String __extern__ =
            "__extern__\n" +
            "<init>,()V\n" +
            "createCIELAB,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/CIELAB;\n" +
            "createXYZColor,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)Lcom/ralvadex/spam/advancedprocessing/colorspaces/XYZColor;\n";
}
