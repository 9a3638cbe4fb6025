/*
 * USBDriver backed by a native library: a static block loads the first library that resolves, and
 * each operation forwards to a matching native method. openDevice reads the interface and endpoint
 * descriptors, records endpoint i against pipe i in an EndpointToPipeMapping, and registers it in
 * UniUSBPipeManager under the device handle. The transfer, timeout, reset and abort calls then
 * turn a descriptor's endpoint address into its pipe through that registry, so they rely on
 * openDevice having run and closeDevice not yet. USB2Mode is per instance but reflects only the
 * last device opened.
 */
package com.ralvadex.uniusb;

import com.ralvadex.utilities.OSInformation;

import java.io.IOException;

/**
 * UniUSB defines the global functions to interface for USB.
 * This implementation uses a dynamic library to implement
 * the functions defined and called to the driver.
 */
public class UniUSB implements USBDriver {

    static {

        // Tries each name, basename plus suffix in the order OSInformation gives, and stops at the
        // first that loads; any Throwable, such as an UnsatisfiedLinkError, just moves on to the
        // next. The loaded name goes to standard output.
        String[] suffixes = OSInformation.getNativeSuffixOrder();
        String basename = "NatUSB";
        boolean success = false;
        for (int i = 0; i < suffixes.length && false == success; i++)
        {
            try
            {
                System.loadLibrary(basename + suffixes[i]);
                System.out.println(basename + suffixes[i]);
                success = true;
            }
            catch (Throwable ule)
            {
                // try the next suffix
            }
        }

        if (false == success)
        {
            // Builds the list for the error, e.g. two suffixes give " NatUSB<first>,
            // NatUSB<second>". Thrown from a static initializer, the exception reaches the first
            // user of the class as an ExceptionInInitializerError.
            String attempts = "";
            for (int i = 0; i < suffixes.length; i++)
            {
                attempts = attempts + " " + basename + suffixes[i];
                if (i + 1 < suffixes.length)
                    attempts = attempts + ",";
            }
            throw new RuntimeException
                ("Failed to load any native library for USB.  "+
                 "Tried base filenames:" + attempts);
        }
    }

	native int NatUSBSetTimeout (long devID, int pipe, int address, int timeout) throws IOException;
	native long NatUSBOpenDevice (int vendID, int prodID, int number);
    native void NatUSBCloseDevice(long deviceID);
    native int NatUSBBulkIn (long deviceID, int pipe, int address, byte[] data, int size) throws IOException;
    native int NatUSBBulkOut (long deviceID, int pipe, int address, byte[] data, int size) throws IOException;
    native void NatUSBResetPipe (long deviceID, int pipeNumber, int endpoint) throws IOException;
    native void NatUSBAbortPipe (long deviceID, int pipeNumber, int endpoint) throws IOException;
    native void NatUSBGetConfigurationDescriptor (long deviceID, int configNumber, USBConfigurationDescriptor deviceDesc) throws IOException;
    native void NatUSBGetDeviceDescriptor (long deviceID, USBDeviceDescriptor deviceDesc) throws IOException;
    native void NatUSBGetInterfaceDescriptor (long deviceID, USBInterfaceDescriptor interfaceDesc) throws IOException;
    native void NatUSBGetEndpointDescriptor (long deviceID, int endpointNumber, USBEndpointDescriptor endpointDesc);
    native String NatUSBGetStringDescriptor (long deviceID, int index) throws IOException;
    native int NatUSBGetPipe(byte address);

    public boolean isUSB2Mode() {
        return USB2Mode;
    }
    
    /**
     * Build an endpoint address (helper function)
     */
    public byte USBBuildEndpointAddress (int address,
                                         int direction) {
        // Puts the direction into bit 7 and leaves the endpoint number in the low bits: address 2
        // with direction 0 gives 0x02, address 7 with direction 1 gives 0x87.
        return (byte) (address | (direction << 7));
    }
    
    public long openDevice(int vendID, int prodID, int number) throws IOException {
		
		long deviceID = NatUSBOpenDevice (vendID, prodID, number);
		
		EndpointToPipeMapping mapping = new EndpointToPipeMapping();
				
		USBInterfaceDescriptor interfaceDescriptor = new USBInterfaceDescriptor();
		try {
			// If the interface cannot be read, the handle is closed before rethrowing, so the
			// caller gets the exception and no open handle.
			NatUSBGetInterfaceDescriptor(deviceID, interfaceDescriptor);
		} catch (IOException e) {
			NatUSBCloseDevice(deviceID);
			throw e;
		}
		USB2Mode = false;
		// Pipe numbers are the endpoint positions 0, 1, 2 and so on, keyed by each endpoint's
		// address; a device whose bulk OUT endpoint is listed second gets pipe 1 for it.
		for (int i = 0; i < interfaceDescriptor.getNumEndpoints(); i++) {
			USBEndpointDescriptor endpointDescriptor = new USBEndpointDescriptor();
			NatUSBGetEndpointDescriptor(deviceID, i, endpointDescriptor);
			// Packets over 64 bytes, the full-speed bulk maximum, imply a high-speed link. USB2Mode
			// is cleared above, so it tells of the device opened last.
			if (endpointDescriptor.getMaxPacketSize() > 64) {
				USB2Mode = true;
			}
			mapping.addMapping(i, endpointDescriptor.getEndpointAddress());
		}
		// Registration must come before returning, since every pipe-level call resolves through
		// this registry.
		UniUSBPipeManager.addDeviceMapping(deviceID, mapping);
		
		return deviceID;
    }
    
	public void closeDevice (long deviceID) {
		// Closes the native handle first, then drops the device's pipe mapping from the registry.
		NatUSBCloseDevice (deviceID);
		UniUSBPipeManager.removeDeviceMapping(deviceID);
    }
    
    public int setTimeout (long deviceID,
                           USBEndpointDescriptor endPointDescriptor,
                           int timeoutMilliseconds) throws IOException {
        // A null descriptor, or a NullPointerException raised by the pipe lookup, gives -1 instead
        // of an exception; IOExceptions from the native call still propagate. bulkIn and bulkOut
        // follow the same pattern.
        try {
            short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(deviceID, endpoint);
            return NatUSBSetTimeout (deviceID, pipe, endpoint, timeoutMilliseconds);
        } catch (NullPointerException npe) {
            return -1;
        }
    }
    
    public int bulkIn (long deviceID,
                       USBEndpointDescriptor endPointDescriptor,
                       byte[] data,
                       int size) throws IOException {
        try {
            short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(deviceID, endpoint);
            return NatUSBBulkIn (deviceID, pipe, endpoint, data, size);
        } catch (NullPointerException npe) {
            return -1;
        }
    }
    
    public int bulkOut (long deviceID,
                        USBEndpointDescriptor endPointDescriptor,
                        byte[] data,
                        int size) throws IOException {
        try {
            short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(deviceID, endpoint);
            return NatUSBBulkOut (deviceID, pipe, endpoint, data, size);
        } catch (NullPointerException npe) {
            return -1;
        }
    }
    
    public void resetPipe (long deviceID,
                           USBEndpointDescriptor endPointDescriptor) throws IOException {
        // Reset and abort return normally with nothing done when the lookup raises a
        // NullPointerException.
        try {
            short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(deviceID, endpoint);
            NatUSBResetPipe (deviceID, pipe, endpoint);
        } catch (NullPointerException npe) {
        } 
    }
    
    public void abortPipe (long deviceID,
                           USBEndpointDescriptor endPointDescriptor) throws IOException {
        try {
            short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(deviceID, endpoint);
            NatUSBAbortPipe (deviceID, pipe, endpoint);
        } catch (NullPointerException npe) {
        } 
    }

    public USBConfigurationDescriptor getUSBConfigurationDescriptor (long deviceID,
                                                           int configNum) throws IOException {
        // Each descriptor getter allocates a fresh object and lets the native call fill it; an
        // IOException from that call propagates and the object is discarded.
        USBConfigurationDescriptor cd = new USBConfigurationDescriptor();
        NatUSBGetConfigurationDescriptor (deviceID, configNum, cd);
        return cd;
    }

    public USBDeviceDescriptor getUSBDeviceDescriptor (long deviceID) throws IOException {
        USBDeviceDescriptor dd = new USBDeviceDescriptor();
        NatUSBGetDeviceDescriptor (deviceID, dd);
        return dd;
    }

    public USBInterfaceDescriptor getUSBInterfaceDescriptor (long deviceID) throws IOException {
        USBInterfaceDescriptor id = new USBInterfaceDescriptor();
        NatUSBGetInterfaceDescriptor (deviceID, id);
        return id;
    }
    
    public String getUSBStringDescriptor (long deviceID, int index) throws IOException {
        return NatUSBGetStringDescriptor (deviceID, index);
    }
    
    /**
     * Set only by openDevice, and false until a device is opened.
     */
    private boolean USB2Mode;
}
