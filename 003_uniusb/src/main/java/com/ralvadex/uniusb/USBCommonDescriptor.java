package com.ralvadex.uniusb;

/**
 * Contains the common subset of information of all descriptors.
 */
public class USBCommonDescriptor {

    /**
     * Size of the descriptor in bytes.
     */
    public byte bLength;
    
    /**
     * Type of descriptor.
     */
    public byte bDescriptorType;
    
}
