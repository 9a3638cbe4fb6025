package com.ralvadex.spam.iostreams;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 ****************************************************************************************
 * 
 * OOISignature.java
 * 
 * 	The class that creates the OOI Signature for any file written to and from our format.
 * 
 ****************************************************************************************
 */
public class OOISignature
{
   /**
    * Which file did we actually sign?
    */
   public String fileName = null;
   
   /**
    * The hex-encoded hash of the signed data.
    */
   public String hashValue = null;
   
   /**
    * Which algorithm produced the hash?
    */
   String hashAlgorithm = null;
   
   /**
    * Currently unused.
    */
   private String locallyEncryptedHash = null;
   private String localPublicKey = null;
   private String ooiEncryptedHash = null;
   private String ooiPublicKey = null;
   
   /**
    * Private constructor so we force people to at least give us data.
    */
   private OOISignature()
   {
      // Do absolutely nothing here.
   }
   
   /**
    ***************************************************************************************
    * Takes two strings and uses these to calculate the SHA-512 hash for the data.  While 
    * we could technically return the value here, Java won't allow us to return a value 
    * form a constructor, so we use our two members so that this can be read in later 
    * and read out again.  Just note, of course, that this should never be called with 
    * null data because that will happily blow up.  
    *
    * @param inFile		What's the file name that will refer to the entry?
    * @param inData		What's the data we need to sign?
    ***************************************************************************************
    */
   public OOISignature(String inFile, String inData)
   {
      // The file name is set before hashing, so it survives even if SHA-512 is unavailable; in
      // that case hashValue stays null.
      this.fileName = inFile;
     try
      {
        MessageDigest md = MessageDigest.getInstance("SHA-512");
        this.hashAlgorithm = md.getAlgorithm();
        // getBytes() uses the platform default charset, so the same text can hash differently
        // under another charset. Null inData throws NullPointerException.
        this.hashValue = this.bytesToHex(md.digest(inData.getBytes()));
      }
      catch (NoSuchAlgorithmException e)
      {
        e.printStackTrace();
      }
   }
   
   /**
    ***************************************************************************************
    * Internal convenience routine that takes all of the bytes and sticks 'em together in
    * a string of space-separated hex pairs.
    *
    * @param inBytes		The bytes of the hash.
    * @return				The hex string.
    ***************************************************************************************
    */
   private String bytesToHex(final byte[] inBytes)
   {
      String retval = "";
      for (int i = 0; i < inBytes.length; i++)
      {
         // Masking before the shift keeps a negative byte's sign from spreading: byte -91 (0xa5)
         // gives h 10 and l 5, which becomes "a5 ".
         int h = (inBytes[i] & 0xf0) >> 4;
         int l = inBytes[i] & 0xf; 
         // Every byte adds two hex digits and a space, trailing space included. A 64-byte SHA-512
         // digest therefore gives 192 characters, and the reader compares that whole string.
         retval += (Integer.toHexString(h) + Integer.toHexString(l)) + " ";
      }
      return(retval);
   }
   
   /****************************************************************************************
    * We return the file name so that the write-er and read-er properly know which file we
    * are talking about.
    *************************************************************************************** 
    */
   public String getFileName()
   {
      // Throws NullPointerException if fileName is null.
      return(new String(this.fileName.toString()));
   }
   
   /**
    ***************************************************************************************
    * Returns the hex-encoded hash of the signed data.
    *
    * @return					A copy of the hash string
    ***************************************************************************************
    */
   public String getHash()
   {
      return(new String(this.hashValue));
   }


   //-----------------------------------------------------------------------------------------------
   private static String __extern__ = 
      "__extern__\n" +
      "<init>,(Ljava/lang/String;Ljava/lang/String;)V\n" +    
      "getFileName,()Ljava/lang/String;\n" +	
      "getHash,()Ljava/lang/String;\n";
   

}
