/*
 * Contract shared by the USB back ends: a device is opened to a long handle, every other call
 * takes that handle, and endpoint-level calls name their target with an endpoint descriptor. In
 * UniUSB the pipe-level calls only resolve between openDevice and closeDevice.
 */
package com.ralvadex.uniusb;

import java.io.IOException;

/**
 * Minimal set of operations a USB driver implementation provides.
 */
public interface USBDriver {

    public boolean isUSB2Mode();

	/**
	 * UniUSB builds this as endpointNumber OR direction shifted into bit 7, so 7 with direction 1
	 * gives 0x87.
	 */
	public byte USBBuildEndpointAddress (
		int endpointNumber, int direction);

	public long openDevice(
		int vendorID,
		int productID,
		int index) throws IOException;

	public void closeDevice(
		long deviceID);

	public int setTimeout (
		long deviceID,
		USBEndpointDescriptor endpointDesc,
		int timeout) throws IOException;

	/**
	 * UniUSB returns -1 here when the descriptor is null or the pipe lookup raises a
	 * NullPointerException.
	 */
	public int bulkIn (
	    long deviceID,
        USBEndpointDescriptor endPointDescriptor,
        byte[] data,
        int size) throws IOException;

	public int bulkOut (
	    long deviceID,
        USBEndpointDescriptor endPointDescriptor,
        byte[] data,
        int size) throws IOException;

	public void resetPipe (
	    long deviceID,
        USBEndpointDescriptor endpointDesc) throws IOException;

	public void abortPipe (
	    long deviceID,
        USBEndpointDescriptor endPointDescriptor) throws IOException;

	public USBConfigurationDescriptor getUSBConfigurationDescriptor (
		long deviceID,
		int index) throws IOException;

	public USBDeviceDescriptor getUSBDeviceDescriptor (
		long deviceID) throws IOException;

	public USBInterfaceDescriptor getUSBInterfaceDescriptor (
		long deviceID) throws IOException;

	public String getUSBStringDescriptor (
		long deviceID,
		int index) throws IOException;
}
