package com.ralvadex.spam.iostreams;

import com.ralvadex.spam.constants.CIEIlluminant;
import com.ralvadex.spam.constants.CIEObserver;
import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 ****************************************************************************************
 * 
 * CIEConstantFileWriter.java
 * 	Writes out CIE constants in accordance with our standard file format - 
 * 	according to the following:
 *    <ul>
 *      <li>ZipFiles contain entries made up of XML serialized out versions of the 
 *         constants.</li>
 * 	     <li>A signature file written on close contains all of the checksums for all of
 * 	        the other files.</li>
 *    </ul>
 ****************************************************************************************
 */
public class CIEConstantFileWriter 
{
  /**
   * This handles packing our code into an XML stream.
   */
  private XStream xstream = new XStream();
  
  /**
   * This is just to handle packing multiple things into a zip file.
   */
  private ZipOutputStream zipos = null;
  
  private int seqNum = 0;
  
  /**
   * This keeps track of whether we've been opened or not.
   */
  private boolean isOpen = false;
  
  /**
   * This keeps track of all the signatures, so that when the file is closed we can write it
   * out.
   */
  private Vector signatures = null;

  /**
   ***************************************************************************************
   * Just a constructor.
   ***************************************************************************************
   */
  public CIEConstantFileWriter()
  {
    // Holds one signature per writeObject() call; they are all written out together in close().
    this.signatures = new Vector();
  }
  
  /**
   ***************************************************************************************
   * This opens an actual file and writes all the entries property to the entire zipstream. 
   * 
   * @param inFile       The file we want to open.
   ***************************************************************************************
   */
  public void openFile(File inFile) throws FileNotFoundException
  {
    // Let's try to open the file. Duh. :)
    FileOutputStream fos = new FileOutputStream(inFile);
    // The zip stream owns the file stream, so closing zipos in close() also closes the file.
    this.zipos = new ZipOutputStream(fos);
    // Add a comment or two to the stream - let's make it helpful for anyone who'd want to
    // crack archives with this utility.
    this.zipos.setComment("Example Labs [" + inFile.getName() + "] (" + Calendar.getInstance().getTime().
       toString() + ")");
    this.isOpen = true;
    
    // Use the fastest, lightest compression level.
    this.zipos.setLevel(1);
  }
  
  /**
   ***************************************************************************************
   * Writes out the CIE Illuminant File.  The OOI Signature File is written out only when 
   * the instance is closed.
   ***************************************************************************************
   */
  public void writeIlluminant(CIEIlluminant inIlluminant) throws IOException
  {
     // The short description becomes both the entry name and the signature's file name.
     // ZipOutputStream throws ZipException on a duplicate entry name, so two illuminants with the
     // same short description cannot share a file.
     String name = inIlluminant.getShortDescription();
     this.writeObject(inIlluminant, name);
  }

  /**
   ***************************************************************************************
   * Writes out the CIE Observer File.  The OOI Signature File is written out only when
   * the instance is closed. 
   ***************************************************************************************
   */
  public void writeObserver(CIEObserver inObserver) throws IOException
  {
     String name = inObserver.toString();
     this.writeObject(inObserver, name);
  }
  
  /**
   ***************************************************************************************
   * Writes out an generic object to the file at hand.  
   * 
   * @param inObject 		The object we want to write out in XML format.
   * @param inFileName 	The file name to write the object out as.
   ***************************************************************************************
   */
  public void writeObject(Object inObject, String inFileName) throws IOException
  {
    // The hash covers this exact XML string. Both the hash and the written bytes use the platform
    // default encoding, so the reader must decode with that same encoding for the check to pass.
    String ostring = this.xstream.toXML(inObject);
    OOISignature sig = new OOISignature(inFileName, ostring);
    ZipEntry entry = new ZipEntry(inFileName);
    // openFile() must come first, because zipos is null until then. putNextEntry also ends the
    // previous entry.
    this.zipos.putNextEntry(entry);
    this.zipos.write(ostring.getBytes());
    // The signature is recorded only after its entry was written without an exception.
    this.signatures.add(sig);
  }
  
  /**
   ***************************************************************************************
   * Closes the output streams.  This needs to be called to free up the system resources held
   * by holding these files open.  It also writes out the signature file.
   ***************************************************************************************
   */
  public void close() throws IOException
  {
    // A second close(), or a close() without openFile(), does nothing.
    if (true == this.isOpen)
    {
      // Let's have a little fun.  First we write out the signature file.
      String sigFile = ResourceBundle.getBundle("com.ralvadex.spam.iostreams.Bundle").
         getString("FILE_OOISignatureFile");
      // This name must match the reader's FILE_OOISignatureFile key. It is written last, so it
      // covers every object written before close().
      ZipEntry entry = new ZipEntry(sigFile);
      this.zipos.putNextEntry(entry);
      OOISignature[] sigArray = 
         (OOISignature[]) this.signatures.toArray(new OOISignature[0]);
      
      // The array is serialized as one object so the reader can cast it straight to
      // OOISignature[].
      String sigs = this.xstream.toXML(sigArray);
      this.zipos.write(sigs.getBytes());
      
      // Then, we write out the version number.
      String versionFile = ResourceBundle.getBundle("com.ralvadex.spam.iostreams.Bundle").
         getString("FILE_OOIVersionFile");
      ZipEntry versionEntry = new ZipEntry(versionFile);
      this.zipos.putNextEntry(versionEntry);
      
      // Let's not put an XML field on the version file - it doesn't serve a point.  Let's
      // just write it out.
      String verNum = ResourceBundle.getBundle("com.ralvadex.spam.iostreams.Bundle").
         getString("FORMAT_VERSION_NUMBER");
      // Only the bare digits are written, because the reader passes the whole entry to
      // Integer.parseInt.
      this.zipos.write(verNum.getBytes());
      this.zipos.flush();
      this.zipos.close();
      // Clearing the flag makes finalize() and any repeated close() skip the work.
      this.isOpen = false;
    }
  }
  
  /**
   ***************************************************************************************
   * Just make sure we flush out the streams all the way.
   ***************************************************************************************
   */
  public void finalize()
  {
    // Any exception from close() is swallowed here, so a failed write only surfaces when close()
    // is called directly.
    try
    {
      if (true == this.isOpen)
      {
        this.close();
      }
    }
    catch (Exception e)
    {
      // We should most profoundly ignore this.
    }
  }
  
  /**
   ***************************************************************************************
   * Returns the localized label for this writer.
   ***************************************************************************************
   */
  public String toString()
  {
    String retval = ResourceBundle.getBundle("com.ralvadex.spam.iostreams.Bundle").
       getString("LBL_cie_file_writer");
    return(retval);
  }
  
  //-----------------------------------------------------------------------------------------------
  private static String __extern__ = 
    "__extern__\n" +
    "<init>,()V\n" +
    "openFile,(Ljava/io/File;)V\n" +
    "writeIlluminant,(Lcom/ralvadex/spam/constants/CIEIlluminant;)V\n" +
    "writeObserver,(Lcom/ralvadex/spam/constants/CIEObserver;)V\n" +
    "writeObject,(Ljava/lang/Object;Ljava/lang/String;)V\n" +
    "close,()V\n" +
    "finalize,()V\n" +
    "toString,()Ljava/lang/String;\n";
}
