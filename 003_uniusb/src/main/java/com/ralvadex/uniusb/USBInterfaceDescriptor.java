/*
 * Read-only holder for the standard USB interface descriptor; nothing in the class sets its
 * private fields, and UniUSB passes a new instance to a native call to fill it. toString prints
 * each field in hex, with bytes from 0x80 upward sign-extended to eight digits.
 */
package com.ralvadex.uniusb;

/**
 * Contains the information of how to access a specific interface.
 */
public class USBInterfaceDescriptor {
    
    public String toString() {
        String s = "Interface Descriptor: " + 
                   "\n\tLength: 0x" + Integer.toHexString(bLength) + 
                   "\n\tDescriptor Type: 0x" + Integer.toHexString(bDescriptorType) + 
                   "\n\tInterface Number: 0x" + Integer.toHexString(bInterfaceNumber) + 
                   "\n\tAlternate Setting: 0x" + Integer.toHexString(bAlternateSetting) + 
                   "\n\tNumber of Endpoints: 0x" + Integer.toHexString(bNumEndpoints) + 
                   "\n\tInterface Class: 0x" + Integer.toHexString(bInterfaceClass) + 
                   "\n\tInterface SubClass: 0x" + Integer.toHexString(bInterfaceSubClass) + 
                   "\n\tInterface Protocol: 0x" + Integer.toHexString(bInterfaceProtocol) + 
                   "\n\tInterface: 0x" + Integer.toHexString(iInterface);
        return s;
    }
    
    public byte getLength() {
        return bLength;
    }
    
    public byte getDescriptorType() {
        return bDescriptorType;
    }
    
    /**
     * Number of this interface within its configuration, counted from 0.
     */
    public byte getInterfaceNumber() {
        return bInterfaceNumber;
    }
    
    public byte getAlternateSetting() {
        return bAlternateSetting;
    }
    
    /**
     * UniUSB.openDevice reads this many endpoint descriptors, numbered from 0, and maps endpoint i
     * to pipe i; by the USB standard the count leaves out endpoint 0.
     */
    public byte getNumEndpoints() {
        return bNumEndpoints;
    }
    
    public byte getInterfaceClass() {
        return bInterfaceClass;
    }
    
    public byte getInterfaceSubClass() {
        return bInterfaceSubClass;
    }
    
    public byte getInterfaceProtocol() {
        return bInterfaceProtocol;
    }
    
    /**
     * Index of a string descriptor naming the interface, or 0 if there is none.
     */
    public byte getInterface() {
        return iInterface;
    }
    
    private byte  bLength; 
    private byte  bDescriptorType;
    private byte  bInterfaceNumber; 
    private byte  bAlternateSetting; 
    private byte  bNumEndpoints;
    private byte  bInterfaceClass; 
    private byte  bInterfaceSubClass;
    private byte  bInterfaceProtocol; 
    private byte  iInterface;
}
