package com.ralvadex.uniusb;

import java.io.IOException;

/**
 * Facade that forwards every call to one USBDriver chosen at construction.
 */
public class USB {

    /**
     * true selects UniWinUSB and false selects UniUSB. Nothing in this class changes the choice
     * afterwards.
     */
    public USB(boolean driver) {
        if(driver) {
            usbInterface = new UniWinUSB();
        } else {
            usbInterface = new UniUSB();
        }
    }

	public int setTimeout(long devID, USBEndpointDescriptor endPointDescriptor, int timeoutMilliseconds) throws IOException {
		return usbInterface.setTimeout(devID, endPointDescriptor, timeoutMilliseconds);
	}

	/**
	 * The returned id is what every other method here expects as devID.
	 */
	public long openDevice(int vendID, int prodID, int number) throws IOException {
		return usbInterface.openDevice(vendID, prodID, number);
    }

	public void closeDevice(long devID) {
		usbInterface.closeDevice(devID);
    }

    public int bulkOut(long devID, USBEndpointDescriptor endPointDescriptor, byte[] data, int size) throws IOException {
		return usbInterface.bulkOut(devID, endPointDescriptor, data, size);
    }

	public int bulkIn(long devID, USBEndpointDescriptor endPointDescriptor, byte[] data, int size) throws IOException {
		return usbInterface.bulkIn(devID, endPointDescriptor, data, size);
    }

	public void abortPipe(long devID, USBEndpointDescriptor endpoint) throws IOException {
		usbInterface.abortPipe(devID, endpoint);
    }

	public void resetPipe(long devID, USBEndpointDescriptor endPointDescriptor) throws IOException {
		usbInterface.resetPipe(devID, endPointDescriptor);
    }

	public USBDeviceDescriptor getUSBDeviceDescriptor(long devID) throws IOException {
		return usbInterface.getUSBDeviceDescriptor(devID);
    }

	public USBInterfaceDescriptor getUSBInterfaceDescriptor(long devID) throws IOException {
		return usbInterface.getUSBInterfaceDescriptor(devID);
    }

	public USBConfigurationDescriptor getUSBConfigurationDescriptor(long devID, int configNumber) throws IOException {
		return usbInterface.getUSBConfigurationDescriptor(devID, configNumber);
    }

    /**
     * index selects which string descriptor to read.
     */
    public String getUSBStringDescriptor(long devID, int index) throws IOException {
        return usbInterface.getUSBStringDescriptor(devID, index);
    }

    /**
     * Reported by the wrapped driver, not per device id.
     */
    public boolean isUSB2Mode() {
		return usbInterface.isUSB2Mode();
	}

    // USB Interface Used
    private USBDriver usbInterface = null;
}
