/*
 * Read-only holder for the standard USB device descriptor; nothing in the class sets its private
 * fields, and UniUSB.getUSBDeviceDescriptor passes a new instance to a native call to fill them.
 * toString dumps every field in hex, with byte fields from 0x80 and short fields from 0x8000
 * sign-extended to eight digits.
 */
package com.ralvadex.uniusb;

/**
 * Contains information of how to access the USB Device.
 */
public class USBDeviceDescriptor {

    public String toString() { 
        String s = "Device Descriptor: " + 
            "\n\tLength: 0x" + Integer.toHexString(bLength) + 
            "\n\tDescriptor Type: 0x" + Integer.toHexString(bDescriptorType) + 
            "\n\tbcdUSB: 0x" + Integer.toHexString(bcdUSB) + 
            "\n\tDevice Class: 0x" + Integer.toHexString(bDeviceClass) + 
            "\n\tDevice Sub Class: 0x" + Integer.toHexString(bDeviceSubClass) + 
            "\n\tDevice Protocol: 0x" + Integer.toHexString(bDeviceProtocol) + 
            "\n\tMax Packet Size 0: 0x" + Integer.toHexString(bMaxPacketSize0) + 
            "\n\tVendor: 0x" + Integer.toHexString(idVendor) + 
            "\n\tProduct: 0x" + Integer.toHexString(idProduct) + 
            "\n\tbcdDevice: 0x" +  Integer.toHexString(bcdDevice) + 
            "\n\tManufacturer 0x" + Integer.toHexString(iManufacturer) + 
            "\n\tProduct: 0x" + Integer.toHexString(iProduct) + 
            "\n\tSerial Number: 0x" + Integer.toHexString(iSerialNumber) + 
            "\n\tNumber of Configuration: 0x" + Integer.toHexString(bNumConfigurations);
        return s;
    }
    
    public byte getLength() {
        return bLength;
    }
    
    public byte getDescriptorType() {
        return bDescriptorType;
    }
    
    /**
     * USB release in binary-coded decimal, so 0x0200 reads as 2.00.
     */
    public short getbcdUSB() {
        return bcdUSB;
    }
    
    public byte getDeviceClass() {
        return bDeviceClass;
    }
    
    public byte getDeviceSubClass() {
        return bDeviceSubClass;
    }
    
    public byte getDeviceProtocol() {
        return bDeviceProtocol;
    }

    /**
     * Maximum packet size of endpoint 0, which the standard limits to 8, 16, 32 or 64.
     */
    public short getMaxPacketSize0() {
        return bMaxPacketSize0;
    }
    
    /**
     * Returned as a signed short, so IDs from 0x8000 upward come back negative; mask with 0xFFFF
     * to get the unsigned ID.
     */
    public short getVendorID() {
        return idVendor;
    }
    
    public short getProductID() {
        return idProduct;
    }
    
    public short getbcdDevice() {
        return bcdDevice;
    }
    
    /**
     * Like getProduct and getSerialNumber, this returns a string descriptor index, not text; 0
     * means no string, and getUSBStringDescriptor fetches the text for a nonzero index.
     */
    public byte getManufacturer() {
        return iManufacturer;
    }
    
    public byte getProduct() {
        return iProduct;
    }
    
    public byte getSerialNumber() {
        return iSerialNumber;
    }
    
    public byte getNumConfigurations() {
        return bNumConfigurations;
    }
    
    private byte    bLength; 
    private byte    bDescriptorType;
    private short   bcdUSB; 
    private byte    bDeviceClass; 
    private byte    bDeviceSubClass;
    private byte    bDeviceProtocol; 
    private short   bMaxPacketSize0;
    private short   idVendor; 
    private short   idProduct; 
    private short   bcdDevice; 
    private byte    iManufacturer; 
    private byte    iProduct; 
    private byte    iSerialNumber;
    private byte    bNumConfigurations;
}
