package com.ralvadex.spam.iostreams;

import com.ralvadex.spam.constants.CIEObserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 ****************************************************************************************
 *
 * ObserverImporter.java
 *
 *    
 * Reads in an ASCII file of a specific sort of nature and converts it to
 * a CIE Observer
 * 
 * These classes are very specific to the file format in use for either the observer 
 * or illuminant class.  In fact, they have to be - if we were too generic, and didn't 
 * specifically tailor how we read in these values, any idiotic ASCII file of any 
 * doofusy kind would spoof our software.  
 * 
 ****************************************************************************************
 */
public class ObserverImporter
{

  /**
   * This is just a convenience class to handle observer-isms.
   */
  private class ObserverEntry
  {
     /**
      * One row of the file: a wavelength and its three observer values.
      */
     public double wl = 0;
     public double x = 0;
     public double y = 0;
     public double z = 0;
  }
  
  public ObserverImporter()
  {
     // nothing to do here.
  }
  
  /**
   ************************************************************************************
   * This class literally reads in files of a specific ASCII nature and converts them 
   * to a CIEObserver suitable for use in this software.
   * 
   *
   * @param inFile The file we want to read in.
   * @param inShortDescOrLocalizer The short description for this object
   * @param inLongDescOrLocalizer Thee long description for this object.
   * @param inRef This is the name of the reference.
   *  
   * @return A CIEObserver object (hopefully). :)
   ************************************************************************************
   */
  public CIEObserver readObserverASCIIFile(File inFile, String inShortDescOrLocalizer, String inLongDescOrLocalizer,
     String inRef) throws FileNotFoundException, IOException
  {
     FileInputStream fis = new FileInputStream(inFile);
     InputStreamReader reader = new InputStreamReader(fis);
     BufferedReader input = new BufferedReader(reader);
     Vector factors = new Vector();
     
     // The loop runs while the reader reports buffered input, so readLine() returns a line rather
     // than null.
     while (true == input.ready())
     {
        String temp = input.readLine();
        // A blank line gives one empty field and ends the read through the NumberFormatException
        // below.
        final String[] values = temp.split("\\t");
       
        ObserverEntry entry = new ObserverEntry();
        if (0 == values.length)
        {
           break;
        }
        try
        {
           // Needs at least four tab-separated fields, and extra columns are ignored. Fewer fields
           // throw ArrayIndexOutOfBoundsException, which is not caught. Example:
           // "380\t0.0014\t0.0000\t0.0065" gives wl 380, x 0.0014, y 0 and z 0.0065.
           entry.wl = Double.parseDouble(values[0]);
           entry.x = Double.parseDouble(values[1]);
           entry.y = Double.parseDouble(values[2]);
           entry.z = Double.parseDouble(values[3]);
           factors.add(entry);
        }
        catch (NumberFormatException nfe)
        {
           // This is a very strict way to be reading in files, so we stop at the first
           // line that doesn't parse.
           nfe.printStackTrace();
           break;
        }
     }
     input.close();
     
     // So, now we have our observers.  Let's split them into separate arrays.
     ObserverEntry[] entries = (ObserverEntry[]) factors.toArray(new ObserverEntry[0]);
     double[] x = new double[entries.length];
     double[] y = new double[entries.length];
     double[] z = new double[entries.length];
     double[] wavelengths = new double[entries.length];
     for (int i = 0; i < entries.length; i++)
     {
        x[i] = entries[i].x;
        y[i] = entries[i].y;
        z[i] = entries[i].z;
        wavelengths[i] = entries[i].wl;
     }
     
     // Okay, now that we have everything in order, let's pack it up and create the observer
     CIEObserver obs = new CIEObserver(wavelengths, x, y, z, inShortDescOrLocalizer, inLongDescOrLocalizer, inRef);
     
     // Finally, let's return what we've got.
     return(obs);
  }
   
   //-----------------------------------------------------------------------------------------------
   private static String __extern__ = 
      "__extern__\n" +
      "<init>,()V\n" +
      "readObserverASCIIFile,(Ljava/io/File;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/ralvadex/spam/constants/CIEObserver;\n";
}
