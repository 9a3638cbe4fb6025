package com.ralvadex.uniusb;

/**
 * Contains string provided by the driver and accessed 
 * using an index.
 */
public class USBStringDescriptor {
    
    /**
     * Public fields only. getUSBStringDescriptor returns a plain String instead.
     */
    public byte bLength;

    public byte bDescriptorType;

    public String bString;

}
