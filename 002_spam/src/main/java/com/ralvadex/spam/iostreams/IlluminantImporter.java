package com.ralvadex.spam.iostreams;

import com.ralvadex.spam.constants.CIEIlluminant;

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
 * IlluminantImporter.java
 *
 * 	Reads in a tab-delimited ASCII file and returns a CIEIlluminant
 * 
 * 	These classes are very specific to the file format in use for either the observer 
 *       or illuminant class.  In fact, they have to be - if we were too generic, and didn't 
 *       specifically tailor how we read in these values, any idiotic ASCII file of any 
 *       doofusy kind would spoof our software.  
 * 
 ****************************************************************************************
 */
public class IlluminantImporter 
{
   /**
    * This immediate class just holds on to the intermediate data, none of which is very 
    * important or neat.  The only reason we have it at all is to keep track of things
    * while we are reading in data and we don't know how many lines are in the file.
    */
   private class IlluminantEntry
   {
      /**
       * One row of the file: a wavelength and its illuminant value.
       */
      public double wl = 0;
      public double factor = 0;
   }
   
   /**
    ************************************************************************************
    * This class literally reads in files of a specific ASCII nature and converts them 
    * to a CIEIlluminant suitable for use in this software.  
    * 
    *
    * @param inFile				The file we want to read in.
    * @param inShortDescOrLocalizer	What is the short description for this object?
    * @param inLongDescOrLocalizer	What is the long description of this object?
    * @param inRef			Who's the reference on this file
    * @return				The illuminant built from the file.
    ************************************************************************************
    */
   public CIEIlluminant readIlluminantASCIIFile(File inFile, String inShortDescOrLocalizer, 
      String inLongDescOrLocalizer, String inRef) throws FileNotFoundException, IOException
   {
      // This guy just takes in the most basic of file types and converts it over to our format.
      // it's all just a bunch of doubles that's all...
      FileInputStream fis = new FileInputStream(inFile);
      InputStreamReader reader = new InputStreamReader(fis);
      BufferedReader input = new BufferedReader(reader);
      Vector factors = new Vector();
      
      // The loop runs while the reader reports buffered input, so readLine() returns a line rather
      // than null.
      while (true == input.ready())
      {
         String temp = input.readLine();
         // split drops trailing empty strings. A blank line gives one empty field and ends the
         // read through the NumberFormatException below; only a line made of tabs alone gives zero
         // fields.
         final String[] values = temp.split("\\t");
         
         IlluminantEntry entry = new IlluminantEntry();
         if (0 == values.length)
         {
            // End of transmission, so to speak.
            break;
         }
         try
         {
            entry.wl = Double.parseDouble(values[0]);
            // Needs at least two tab-separated fields, and extra columns are ignored. A one-field
            // line throws ArrayIndexOutOfBoundsException, which is not caught here. Example:
            // "380\t0.0098" gives wl 380 and factor 0.0098.
            entry.factor = Double.parseDouble(values[1]);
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
      // Rows keep file order and are neither sorted nor checked for duplicate wavelengths.
      IlluminantEntry[] entries = (IlluminantEntry[]) factors.toArray(new IlluminantEntry[0]);
      double[] response = new double[entries.length];
      double[] wavelengths = new double[entries.length];
      for (int i = 0; i < entries.length; i++)
      {
         response[i] = entries[i].factor;
         wavelengths[i] = entries[i].wl;
      }
      // wavelengths[i] and response[i] come from the same line.
      CIEIlluminant illu = new CIEIlluminant(wavelengths, response, inShortDescOrLocalizer, inLongDescOrLocalizer, inRef);
      return(illu);
   }

   //-----------------------------------------------------------------------------------------------
   private static String __extern__ = 
      "__extern__\n" +
      "<init>,()V\n" +
      "readIlluminantASCIIFile,(Ljava/io/File;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/ralvadex/spam/constants/CIEIlluminant;\n";
}
