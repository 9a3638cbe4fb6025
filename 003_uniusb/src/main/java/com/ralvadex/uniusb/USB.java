/*
 * Facade that picks one USBDriver at construction, UniWinUSB when the flag is true and UniUSB
 * otherwise, and forwards every call to it unchanged, so results and exceptions come straight from
 * that driver. Creating a UniUSB runs its native library loader, which throws if no library loads.
 */
package com.ralvadex.uniusb;

import java.io.IOException;

public class USB {

    /**
     * The driver is fixed for the life of the object; nothing switches it later.
     */
    public USB(boolean driver) {
        if(driver) {
            usbDriver = new UniWinUSB();
        } else {
            usbDriver = new UniUSB();
        }
    }

	/**
	 * With UniUSB, each pipe-level call finds the pipe from the descriptor's endpoint address, so
	 * the device must have been opened through this same object's driver.
	 */
	public int setTimeout(long devID, USBEndpointDescriptor endPointDescriptor, int timeoutMilliseconds) throws IOException {
		return usbDriver.setTimeout(devID, endPointDescriptor, timeoutMilliseconds);
	}

	public long openDevice(int vendID, int prodID, int number) throws IOException {
		return usbDriver.openDevice(vendID, prodID, number);
    }

	public void closeDevice(long devID) {
		usbDriver.closeDevice(devID);
    }

    public int bulkOut(long devID, USBEndpointDescriptor endPointDescriptor, byte[] data, int size) throws IOException {
		return usbDriver.bulkOut(devID, endPointDescriptor, data, size);
    }

	public int bulkIn(long devID, USBEndpointDescriptor endPointDescriptor, byte[] data, int size) throws IOException {
		return usbDriver.bulkIn(devID, endPointDescriptor, data, size);
    }

	public void abortPipe(long devID, USBEndpointDescriptor endpoint) throws IOException {
		usbDriver.abortPipe(devID, endpoint);
    }

	public void resetPipe(long devID, USBEndpointDescriptor endPointDescriptor) throws IOException {
		usbDriver.resetPipe(devID, endPointDescriptor);
    }

	public USBDeviceDescriptor getUSBDeviceDescriptor(long devID) throws IOException {
		return usbDriver.getUSBDeviceDescriptor(devID);
    }

	public USBInterfaceDescriptor getUSBInterfaceDescriptor(long devID) throws IOException {
		return usbDriver.getUSBInterfaceDescriptor(devID);
    }

	public USBConfigurationDescriptor getUSBConfigurationDescriptor(long devID, int configNumber) throws IOException {
		return usbDriver.getUSBConfigurationDescriptor(devID, configNumber);
    }

    public String getUSBStringDescriptor(long devID, int index) throws IOException {
        return usbDriver.getUSBStringDescriptor(devID, index);
    }

    /**
     * Reports the driver's own flag, which in UniUSB reflects the device opened most recently.
     */
    public boolean isUSB2Mode() {
		return usbDriver.isUSB2Mode();
	}

    // USB driver used
    private USBDriver usbDriver = null;
}
