/*
 * Wraps three component values read from an XYZColor and exposes them to descriptor-driven display
 * code through reflection. Each constructor copies the values once through initialize, and the
 * plain getters return them. getColorSpaceValues builds descriptors that name those getters by
 * string. When a descriptor is read against an instance, it renders the numeric result as a
 * four-decimal string.
 */
package com.ralvadex.spam.advancedprocessing.colorspaces;

import com.ralvadex.spam.advancedprocessing.CIEColor;

import java.text.DecimalFormat;

public class xyz_Color extends ColorSpaceDescriptor 
{
  /**
   * Set only in initialize and never reassigned, so an instance is a fixed snapshot of its source.
   */
  private double x;
  private double y;
  private double z;
    
  public xyz_Color(XYZColor that)
  {
    initialize(that);
  }

  public xyz_Color(CIEColor that)
  {
    initialize(that);
  }

  /**
   * Copies the source's three components as primitive doubles, so later changes to the source
   * object are not reflected here.
   */
  private void initialize(XYZColor source)
  {
    this.x = source.getLittleX();
    this.y = source.getLittleY(); 
    this.z = source.getLittleZ();
  }
  
  public double get_x()
  {
    return this.x;
  }
  
  public double get_y()
  {
    return this.y;
  }

  public double get_z()
  {
    return this.z;
  }

  /**
   * Builds one entry per component in x, y, z order, each calling its no-argument getter
   * reflectively. If a getter lookup fails, the stack trace is printed and an empty array, not
   * null, is returned.
   */
  public static ColorSpaceValue[] getColorSpaceValues()
  {
    // Fallback result, which stays empty unless all three getter lookups succeed.
    ColorSpaceValue[] retval = new ColorSpaceValue[0];
      
    try
    {
      // The empty parameter-type array selects the no-argument getter. The empty object array is
      // handed to each descriptor as its argument list.
      Class[] nullArgs = new Class[0];
      Object[] nullObjs = new Object[0];
      ColorSpaceValue xVal = new ColorSpaceValue(xyz_Color.class,
                                                 xyz_Color.class.getMethod("get_x", nullArgs),
                                                 nullObjs,
                                                 "x")
                                                 {
                                                   // Replaces the raw result with text. A Number is
                                                   // formatted to exactly four decimals, so 0.312727
                                                   // becomes "0.3127" and 0.5 becomes "0.5000";
                                                   // anything else uses toString. The returned value is
                                                   // therefore always a String.
                                                   public Object getValueFrom(ColorSpaceDescriptor target)
                                                   {
                                                     Object o = super.getValueFrom(target);
                                                     String value = o.toString();
                                                     if (o instanceof Number)
                                                     {
                                                       DecimalFormat format = new DecimalFormat("0.0000");
                                                       value = format.format(o);
                                                     }
                                                     return value;
                                                   }
                                                 };
      ColorSpaceValue yVal = new ColorSpaceValue(xyz_Color.class, 
                                                 xyz_Color.class.getMethod("get_y", nullArgs),
                                                 nullObjs,
                                                 "y")
                                                 {
                                                   // Applies the same formatting as for x to the get_y
                                                   // result.
                                                   public Object getValueFrom(ColorSpaceDescriptor target)
                                                   {
                                                     Object o = super.getValueFrom(target);
                                                     String value = o.toString();
                                                     if (o instanceof Number)
                                                     {
                                                       DecimalFormat format = new DecimalFormat("0.0000");
                                                       value = format.format(o);
                                                     }
                                                     return value;
                                                   }
                                                 };
      ColorSpaceValue zVal = new ColorSpaceValue(xyz_Color.class,
                                                 xyz_Color.class.getMethod("get_z", nullArgs),
                                                 nullObjs,
                                                 "z")
                                                 {
                                                   // Applies the same formatting again, to the get_z
                                                   // result; the three overrides must be kept in step
                                                   // by hand.
                                                   public Object getValueFrom(ColorSpaceDescriptor target)
                                                   {
                                                     Object o = super.getValueFrom(target);
                                                     String value = o.toString();
                                                     if (o instanceof Number)
                                                     {
                                                       DecimalFormat format = new DecimalFormat("0.0000");
                                                       value = format.format(o);
                                                     }
                                                     return value;
                                                   }
                                                 };
      // Reached only if every lookup succeeded, so a partial array is never returned.
      retval = new ColorSpaceValue[] { xVal, yVal, zVal };                                                                                                               
    }
    catch(NoSuchMethodException nsme)
    {
      // The exception is printed to standard error and swallowed, and the method still returns
      // normally.
      nsme.printStackTrace();      
    }
    return retval;
  }

  /**
   * Holds a header line and then one entry per public constructor and method. Each entry gives the
   * name and its JVM type descriptor; for example, get_x,()D is a no-argument method returning
   * double.
   */
  private static String __extern__ =
    "__extern__\n" +
    "<init>,(Lcom/ralvadex/spam/advancedprocessing/colorspaces/XYZColor;)V\n" +
    "<init>,(Lcom/ralvadex/spam/advancedprocessing/CIEColor;)V\n" +
    "get_x,()D\n" +
    "get_y,()D\n" +
    "get_z,()D\n" +
    "getColorSpaceValues,()[Lcom/ralvadex/spam/advancedprocessing/colorspaces/ColorSpaceValue;\n";
}
