/*
 * Read-only holder for a USB configuration descriptor; nothing in the class sets its private
 * fields, and UniUSB passes a fresh instance to a native call to fill before returning it.
 */
package com.ralvadex.uniusb;

/**
 * Contains information about a specific configuration.
 */
public class USBConfigurationDescriptor {

    /**
     * Byte fields are sign-extended by Integer.toHexString, so a value such as 0x80 prints as
     * ffffff80.
     */
    public String toString() { 
        String s = "Configuration Descriptor: " + 
                   "\n\tLength: 0x" + Integer.toHexString(bLength) + 
                   "\n\tDescriptor Type: 0x" + Integer.toHexString(bDescriptorType) + 
                   "\n\tTotal Length: 0x" + Integer.toHexString(wTotalLength) + 
                   "\n\tNum Interfaces: 0x" + Integer.toHexString(bNumInterfaces) + 
                   "\n\tConfiguration Value: 0x" + Integer.toHexString(bConfigurationValue) + 
                   "\n\tConfiguration 0x" + Integer.toHexString(iConfiguration) + 
                   "\n\tAttributes: 0x" + Integer.toHexString(bmAttributes) + 
                   "\n\tMax Power: 0x" + Integer.toHexString(MaxPower);
        return s;
    }    
    
    public byte getLength() {
        return bLength;
    }    
    
    public byte getDescriptorType() {
        return bDescriptorType;
    }    
    
    /**
     * Per the USB standard, this is the full size of the configuration block including its
     * interface and endpoint descriptors.
     */
    public short getTotalLength() {
        return wTotalLength;
    }    
    
    public byte getNumInterfaces() {
        return bNumInterfaces;
    }    
    
    public byte getConfigurationValue() {
        return bConfigurationValue;
    }    
   
    public byte getConfiguration() {
        return iConfiguration;
    }    
    
    public byte getAttributes() {
        return bmAttributes;
    }    
    
    /**
     * In the USB 2.0 standard this value is in 2 mA units, so 50 means 100 mA.
     */
    public byte getMaxPower() {
        return MaxPower;
    }
    
    private byte bLength; 
    private byte bDescriptorType;
    private short wTotalLength; 
    private byte bNumInterfaces; 
    private byte bConfigurationValue;
    private byte iConfiguration;
    private byte bmAttributes;
    private byte MaxPower;
}
