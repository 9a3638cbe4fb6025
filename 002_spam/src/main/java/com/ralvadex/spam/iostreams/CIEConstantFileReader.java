package com.ralvadex.spam.iostreams;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 ****************************************************************************************
 *
 * CIEConstantFileReader.java
 *
 ****************************************************************************************
 */
public class CIEConstantFileReader 
{
  /**
   * This handles unpacking our objects from an XML stream.
   */
  private XStream xstream = new XStream();
  
  /**
   * This is just to handle reading multiple things out of a zip file and filling 
   * in a readStream object from an actual file.
   */
  private ZipInputStream zipis = null;
  
  /**
   * This holds all of our entries.  XStreams can just be read in directly in here, strings will
   * be concatenated until all the characters have been processed.
   */
  private Vector fields = new Vector();
  
  /**
   * The signatures read out of the signature file.
   */
  private OOISignature[] signatures = null;
  
  /**
   * This tells us if we've read a signature file or not
   */
  private boolean isValid = false;
  
  /**
   ***************************************************************************************
   * Limits the XML serializer to the standard types and the program's own classes.
   ***************************************************************************************
   */
  public CIEConstantFileReader()
  {
    // This must run before any fromXML call. It limits deserialization to XStream's default types
    // plus the com.ralvadex.spam packages, which include OOISignature[] for the signature file.
    XStream.setupDefaultSecurity(this.xstream);
    this.xstream.allowTypesByWildcard(new String[] { "com.ralvadex.spam.**" });
  }
  
  /**
   ***************************************************************************************
   * This opens an actual file and reads out all the entries properly.
   * 
   * @param inFile       The file we want to open.
   ***************************************************************************************
   */
  public void openFile(File inFile) throws FileNotFoundException, IOException
  {
    // The stream stays open after reading, and close() releases it.
    FileInputStream fis = new FileInputStream(inFile);
    this.zipis = new ZipInputStream(fis);
    this.doOpen();
  }
  
  /**
   ***************************************************************************************
   * Reads out all the entries of an already opened zip stream.
   * 
   * @param inZipinputstream  The stream we want to read from.
   * @throws IOException
   ***************************************************************************************
   */
  public void openStream(ZipInputStream inZipinputstream) throws IOException
  {
    // This reader takes over the caller's stream, so close() closes it too.
    this.zipis = inZipinputstream;
    this.doOpen();
  }

  
  /**
   ***************************************************************************************
   * Reads every entry of the zip stream, handling the signature and version files
   * separately from the data entries.
   ***************************************************************************************
   */
  private void doOpen() throws IOException
  {
    // Okay, now we've got a valid object to read into - let's read out some ZIP streams.
    ZipEntry entry = null;
    // Every entry is read up front. Data entries are kept as raw XML text and are only
    // deserialized in readConstant(), after their hash checks out.
    while ( ( entry = this.zipis.getNextEntry() ) != null )
    {
      // Two files, the signature file and version file, are handled in a special, extra-secret
      // manner.  :)
      if (entry.getName().compareTo(ResourceBundle.getBundle("com.ralvadex.spam.iostreams.Bundle").
         getString("FILE_OOISignatureFile")) == 0)
      {
        String data = this.readEntry(this.zipis);
        // If the signature entry appears twice, the last one read replaces the earlier signatures.
        this.signatures = (OOISignature[]) this.xstream.fromXML(data);
        isValid = true;
      }
      else if (entry.getName().compareTo(ResourceBundle.getBundle("com.ralvadex.spam.iostreams.Bundle").
         getString("FILE_OOIVersionFile")) == 0)
      {
        // This is the version number - read out the contents and see if it matches.  If it doesn't, 
        // we need to symbolically blow up.
        String data = this.readEntry(this.zipis);
        try
        {
           // The whole entry must parse as an integer, with no whitespace or newline. A value at
           // or below the bundle's FORMAT_VERSION_NUMBER is accepted: with a bundle value of 3,
           // "2" and "3" pass and "4" throws. An archive with no version entry is not rejected.
           int i = Integer.parseInt(data);
           if (i > Integer.parseInt(ResourceBundle.getBundle("com.ralvadex.spam.iostreams.Bundle").
              getString("FORMAT_VERSION_NUMBER")))
           {
              throw new IOException("Data file is of newer format version");
           }
        }
        catch (NumberFormatException nfe)
        {
           throw new IOException ("Data file is of unknown format version");
        }
      }
      else
      {
        // This is *NOT* a signature file, rather it's a data file that needs to be properly 
        // deserialized through the use of an XML stream.
        Entry se = new Entry(entry.getName(), this.readEntry(this.zipis));
        // This is only a hint to the collector after each large string and does not affect the
        // result.
        System.gc();
        this.fields.add(se);
      }
    }
  }
  
  /**
   ***************************************************************************************
   * Closes the input streams.  This needs to be called to free up the system resources held
   * by holding these files open.
   ***************************************************************************************
   */
  public void close() throws IOException
  {
    this.zipis.close();
  }
  
  /**
   ***************************************************************************************
   * Reads out a single constant from the file.
   *
   * @param inField Which field do we want to read out?
   * @return An object that we need to cast to the expected type.
   ***************************************************************************************
   */
  public Object readConstant(int inField) throws IOException
  {
    // inField must be in 0 to getNumberOfConstants() - 1, or Vector.get throws
    // ArrayIndexOutOfBoundsException.
    Entry entry = (Entry) this.fields.get(inField);
    String data = entry.getXML();
    String name = entry.getName();
    
    // Do we have this field?  And more importantly, do we have a hash for it??
    int i = 0;
    if (null != this.signatures)
    {
      // This is a linear search by entry name, and the first signature with a matching name
      // decides the result.
      for (i = 0; i < this.signatures.length; i++)
      {
        if (this.signatures[i].fileName.compareTo(name) == 0)
        {
          // If we don't throw an exception here, then we know the hashes compared. 
          OOISignature checkSig = new OOISignature("", data);
          if (this.signatures[i].hashValue.compareTo(checkSig.hashValue) != 0)
          {
            // Throw some sort of security exception.
            throw new IOException("Data file is corrupt (spectrum " + i +
              " failed checksum)");
          }
          break;
        }
      }

      // Okay, if we get here without a match, there was no signature for this entry
      if (i == this.signatures.length)
      {
        throw new IOException("No signature for spectrum " + i);
      }

      // Everything is golden - let's actually read out the XML file as appropriate.
      // We can't do the memory check ever, since there is no way we will know. The java garbage
      // collector is a law onto itself.  But we can hobble it into submission.
      Object o = this.xstream.fromXML(data);
      System.gc();
      return(o);
    }
    else
    {
      // Without a signature entry in the archive, no constant can be read at all.
      throw new IOException("No signatures in file");
    }
  }
  
  /**
   ***************************************************************************************
   * Returns how many fields are in this file structure - this is not zero-indexed, rather it
   * just tells us how many fields are there.  Calls to readConstant() should allow for the
   * parameter to be between 0 and this value minus 1.
   ***************************************************************************************
   */
  public int getNumberOfConstants()
  {
    // Counts data entries only; the signature and version entries are never added to fields.
    return(this.fields.size());
  }
  
  /**
   ***************************************************************************************
   * This is a convience routine for reading out the file entry and doing the byte-by-byte
   * conversion - it's used for the signature file, the version file and the data entries.
   ***************************************************************************************
   */
  private String readEntry(ZipInputStream inZIS) throws IOException
  {
    // 0x100000 * 10 = 10,485,760 characters are allocated on every call. Each read may return
    // fewer, so chunks are appended until the end of the current entry.
    char[] data = new char[0x100000 * 10]; // 10M characters per read
    int count = 0;
    int i = 0;
    String retval = "";
    // This reader is not closed: closing it would close the shared zip stream and stop
    // getNextEntry() in doOpen(). Decoding uses the platform default charset, which matches the
    // writer's getBytes().
    InputStreamReader isr = new InputStreamReader(inZIS);

    while ((count = isr.read(data)) != -1)
    {
      String temp = String.valueOf(data, 0, count);
      retval += temp;
      System.gc();
    }
    return(retval);
  }
  
  /**
   ***************************************************************************************
   * A data entry of the file: its name and its XML contents.
   ***************************************************************************************
   */
  private class Entry
  {
    private String name = null;
    private String xml = null;
    
    Entry(String inName, String inXML)
    {
      this.name = inName;
      this.xml = inXML;
    }
    
    public String getName()
    {
      return(this.name);
    }
    
    public String getXML()
    {
      return(this.xml);
    }
  }
  
   //-----------------------------------------------------------------------------------------------
   private static String __extern__ = 
      "__extern__\n" +
      "<init>,()V\n" +
      "openFile,(Ljava/io/File;)V\n" +
      "openStream,(Ljava/util/zip/ZipInputStream;)V\n" +
      "close,()V\n" +
      "readConstant,(I)Ljava/lang/Object;\n" +
      "getNumberOfConstants,()I\n";
}
