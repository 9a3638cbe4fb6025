/*
 * Mutable record of one USB endpoint descriptor with two roles: UniUSB.openDevice passes empty
 * instances to a native call to read each endpoint, and callers such as Main build instances by
 * hand to name the endpoint a transfer targets. Only the endpoint address matters for that second
 * role, as UniUSB looks pipes up by it alone.
 */
package com.ralvadex.uniusb;

/**
 * Contains the information of an USB Endpoint.
 */
public class USBEndpointDescriptor {

  /**
   * All fields start at zero, so an instance names address 0 until setEndpointAddress is called.
   */
  public USBEndpointDescriptor() {
    bLength                       = 0;
    bDescriptorType               = 0;
    bEndpointAddress              = 0;
    bmAttributes                  = 0;
    wMaxPacketSize                = 0;
    bInterval                     = 0;
  }

  /**
   * bEndpointAddress and wMaxPacketSize are shorts, so 0x87 stays 135 instead of turning negative
   * as a byte would.
   */
  public USBEndpointDescriptor(byte bLength,
                               byte bDescriptorType,
                               short bEndpointAddress,
                               byte bmAttributes,
                               short wMaxPacketSize,
                               byte bInterval) {
    this.bLength                       = bLength;
    this.bDescriptorType               = bDescriptorType;
    this.bEndpointAddress              = bEndpointAddress;
    this.bmAttributes                  = bmAttributes;
    this.wMaxPacketSize                = wMaxPacketSize;
    this.bInterval                     = bInterval;
  }
  
  /**
   * Byte fields with the top bit set print sign-extended, e.g. 0x81 as ffffff81.
   */
  public String toString() {
    String s = "EndPoint Descriptor: " +
      "\n\tLength: 0x" + Integer.toHexString(bLength) +
      "\n\tDescriptor Type: 0x" + Integer.toHexString(bDescriptorType) +
      "\n\tEndpoing Address: 0x" + Integer.toHexString(bEndpointAddress) +
      "\n\tAttributes: 0x" + Integer.toHexString(bmAttributes) +
      "\n\tMax Packet Size: 0x" + Integer.toHexString(wMaxPacketSize) +
      "\n\tbInterval 0x" + Integer.toHexString(bInterval);
    return s;
  }
  
  public byte getLength() {
    return bLength;
  }

  public byte getDescriptorType() {
    return bDescriptorType;
  }

  public short getEndpointAddress() {
    return bEndpointAddress;
  }

  public byte getAttributes() {
    return bmAttributes;
  }

  public short getMaxPacketSize() {
    return wMaxPacketSize;
  }

  public byte getInterval() {
    return bInterval;
  }

  public void setLength(byte bLength) {
    this.bLength = bLength;
  }

  public void setDescriptorType(byte bDescriptorType) {
    this.bDescriptorType = bDescriptorType;
  }

  /**
   * Changing the address changes which pipe UniUSB resolves for later calls with this instance.
   */
  public void setEndpointAddress(short bEndpointAddress) {
    this.bEndpointAddress = bEndpointAddress;
  }

  public void setAttributes(byte bmAttributes) {
    this.bmAttributes = bmAttributes;
  }

  public void setMaxPacketSize(short wMaxPacketSize) {
    this.wMaxPacketSize = wMaxPacketSize;
  }

  public void setInterval(byte bInterval) {
    this.bInterval = bInterval;
  }

  private byte  bLength;
  private byte  bDescriptorType;
  private short bEndpointAddress;
  private byte  bmAttributes;
  private short wMaxPacketSize;
  private byte  bInterval;
}
