/*
 * Implements the USB driver interface on Windows by wrapping native methods from a library loaded
 * when the class is first initialized. openDevice opens a device natively, reads its interface and
 * endpoint descriptors, and registers an endpoint-to-pipe mapping in UniUSBPipeManager under the
 * returned device ID. The transfer and pipe-control methods look up that pipe from the endpoint
 * address before each native call, so openDevice must come first, and closeDevice drops the
 * mapping. USB2Mode is one field per instance, shared by every device opened through it.
 */
package com.ralvadex.uniusb;

import com.ralvadex.utilities.OSInformation;

import java.io.IOException;

public class UniWinUSB implements USBDriver {
    native int NatUSBSetTimeout(long devID, int pipe, int endpoint, int timeoutMilliseconds)
        throws IOException;
    native long NatUSBOpenDevice(int vendID, int prodID, int number);
    native void NatUSBCloseDevice(long devID);
    native int NatUSBBulkIn(long devID, int pipe, int endpoint, byte[] data, int dataLen)
        throws IOException;
    native int NatUSBBulkOut(long devID, int pipe, int endpoint, byte[] data, int dataLen)
        throws IOException;
    native void NatUSBResetPipe(long devID, int pipe, int endpoint) throws IOException;
    native void NatUSBAbortPipe(long devID, int pipe, int endpoint) throws IOException;
    native void NatUSBGetConfigurationDescriptor(long devID, int configNum, USBConfigurationDescriptor descriptor)
        throws IOException;
    native void NatUSBGetDeviceDescriptor(long devID, USBDeviceDescriptor descriptor) throws IOException;
    native void NatUSBGetInterfaceDescriptor(long devID, USBInterfaceDescriptor descriptor) throws IOException;
    native void NatUSBGetEndpointDescriptor(long devID, int index, USBEndpointDescriptor descriptor);
    native String NatUSBGetStringDescriptor(long devID, int index) throws IOException;    
    native int NatUSBGetPipe(byte endpoint);
    
    private boolean USB2Mode;

    static {                        // Load the native library.
        // Tries each suffix in the order OSInformation gives and stops at the first library that
        // loads; any Throwable from a failed load is swallowed so the next suffix can be tried.
        boolean success = false;
        String[] suffixes = OSInformation.getNativeSuffixOrder();
        String basename = "NatUSBWin"; 
        for( int i = 0 ; i < suffixes.length && false == success ; i++ )  {
            try  {
                System.loadLibrary(basename+suffixes[i]);
                System.out.println("Driver: " + basename + suffixes[i]);
                success = true;
            }
            catch( Throwable t ) { }
        }
        // Throwing from a static initializer makes class initialization fail, so no instance can
        // be created without a loaded library. With two suffixes s0 and s1, the message ends "
        // NatUSBWins0, NatUSBWins1".
        if( false == success ) {
            String attempts = "";
            for( int i = 0 ; i < suffixes.length; i++) {
                attempts += " "+basename+suffixes[i];
                if( i+1 < suffixes.length ) attempts+=",";
            }            
            throw new RuntimeException("Failed to load any native library for USB."
                                        + "  Tried base filenames:"+attempts);
        }
    }

    /**
     * After openDevice has been called, this method tells you if 
     *  the opened device is connected over USB2.
     */
    public boolean isUSB2Mode() {
        return USB2Mode;
    }

    /**
     * Puts the direction in bit 7 above the endpoint number; for example, address 2 and direction
     * 1 give 2 | 128 = 130, which the byte cast stores as -126.
     */
    public byte USBBuildEndpointAddress(int address, int direction) {
        return (byte)(address | (direction << 7));
    }
    
    /**
     * The returned devID is the key for every later call, since the pipe mapping is registered
     * under it.
     */
    public long openDevice(int vendID, int prodID, int number) throws IOException {
        long devID = NatUSBOpenDevice(vendID, prodID, number);
        // Set the "pipe map" for the devID
        EndpointToPipeMapping mapping = new EndpointToPipeMapping();
        USBInterfaceDescriptor interfaceDescriptor = new USBInterfaceDescriptor();
        try {
            NatUSBGetInterfaceDescriptor(devID, interfaceDescriptor);
        } catch (IOException e) {
            // Closes the freshly opened device before rethrowing, so a failed interface read
            // leaves no open handle and registers no mapping.
            NatUSBCloseDevice(devID);
            throw e;
        }
        USB2Mode = false;
        for (int i=0; i< interfaceDescriptor.getNumEndpoints(); i++) {
            USBEndpointDescriptor endpointDescriptor = new USBEndpointDescriptor();
            NatUSBGetEndpointDescriptor(devID, i, endpointDescriptor);
            // Any endpoint with a max packet size over 64 sets USB2 mode. It is cleared above, so
            // it tells of the device opened last.
            if (endpointDescriptor.getMaxPacketSize() > 64) USB2Mode = true;
            // Records endpoint index i against that endpoint's address, which getPipe later
            // resolves from the address passed in by the transfer methods.
            mapping.addMapping(i, endpointDescriptor.getEndpointAddress());
        }
        // Registered only after every endpoint is read; a put under an existing devID replaces the
        // earlier mapping.
        UniUSBPipeManager.addDeviceMapping(devID,mapping);
        return devID;
    }
    
    public void closeDevice(long devID) {
        // Removing the mapping means later calls with this devID find no mapping and take the
        // NullPointerException path.
        NatUSBCloseDevice(devID);
        UniUSBPipeManager.removeDeviceMapping(devID);
    }

    public int setTimeout(
                          long devID, 
                          USBEndpointDescriptor endPointDescriptor, 
                          int timeoutMilliseconds)
        throws IOException {

        // A null descriptor, or a devID with no registered mapping (the manager then calls getPipe
        // on null), throws NullPointerException, turned here into a -1 result; IOException from
        // the native call still propagates.
        try {
             short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(devID, endpoint);
            return NatUSBSetTimeout(devID, pipe, endpoint, timeoutMilliseconds);
            
        }
        catch (NullPointerException npe) {
            return -1;
        }
        
    }
    
    public int bulkIn(long devID,
                      USBEndpointDescriptor endPointDescriptor, 
                      byte[] data, 
                      int size)
        throws IOException {
        // Same lookup and -1 fallback as setTimeout; the native call's return value is passed
        // straight back.
        try {

            short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(devID, endpoint);
            return NatUSBBulkIn(devID, pipe, endpoint, data, size);
            
        }
        catch (NullPointerException npe) {
            return -1;
        }
    }

    public int bulkOut(
                       long devID, 
                       USBEndpointDescriptor endPointDescriptor, 
                       byte[] data,
                       int size)
    throws IOException {  
        // Same lookup and -1 fallback as bulkIn, writing through the native bulk-out call instead.
        try {
            short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(devID, endpoint);
            return NatUSBBulkOut(devID, pipe, endpoint, data, size);
            
        }
        catch (NullPointerException npe) {
            return -1;
        }
    }
    
    public void resetPipe(
                          long devID, 
                          USBEndpointDescriptor endPointDescriptor)
        throws IOException {
        // With no return value, a missing descriptor or mapping makes this a silent no-op rather
        // than an error.
        try
        {
            short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(devID, endpoint);
            NatUSBResetPipe(devID, pipe, endpoint);
        }
        catch (NullPointerException npe) {
        }
    }
    
    public void abortPipe(
                          long devID,
                          USBEndpointDescriptor endPointDescriptor) 
    throws IOException {
        // Same silent no-op on a missing descriptor or mapping as resetPipe.
        try {
            short endpoint = endPointDescriptor.getEndpointAddress();
            int pipe = UniUSBPipeManager.getPipe(devID, endpoint);
            NatUSBAbortPipe(devID, pipe, endpoint);
        }
        catch (NullPointerException npe) {
        }
    }
    
    public USBConfigurationDescriptor getUSBConfigurationDescriptor(
                                                                    long devID, 
                                                                    int configNum)
    throws IOException {
        // A new descriptor object is built and filled natively on each call, so callers never
        // share one instance.
        USBConfigurationDescriptor cd = new USBConfigurationDescriptor();
        NatUSBGetConfigurationDescriptor(devID, configNum, cd);
        return cd;
    }
    
    public USBDeviceDescriptor getUSBDeviceDescriptor(long devID) 
    throws IOException {
        USBDeviceDescriptor dd = new USBDeviceDescriptor();
        NatUSBGetDeviceDescriptor(devID, dd);
        return dd;
    }
    
    public USBInterfaceDescriptor getUSBInterfaceDescriptor(long devID)
    throws IOException {    
        USBInterfaceDescriptor id = new USBInterfaceDescriptor();
        NatUSBGetInterfaceDescriptor(devID, id);
        return id;
    }
    
    public String getUSBStringDescriptor(long devID, int index)
    throws IOException {
        // The string comes straight from native code; this layer adds no lookup or mapping.
        return NatUSBGetStringDescriptor(devID, index);
    }
    
}
