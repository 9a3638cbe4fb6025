/*
 * Drives the USB facade through the calls a driver makes, against the device described by the file
 * in UNIUSB_DEVICE. The sequence opens the device, reads descriptors, sets a timeout, sends a bulk
 * command and reads the reply, resets a pipe and closes. The same sequence runs with both values
 * of the facade's constructor flag. A device with 512-byte endpoints is checked in a child JVM,
 * since the device file comes from the environment.
 */
package com.ralvadex.uniusb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import org.junit.Test;

/** U2: driver calls through USB on the sample device ../stubs/usb2000.txt. */
public class USBTest {

    /**
     * A standard USB endpoint descriptor: length 7, type 5, address 0x02 (bit 7 clear, OUT),
     * attributes 2 (bulk), 64-byte packets, interval 0.
     */
    private static final USBEndpointDescriptor OUT =
        new USBEndpointDescriptor((byte) 7, (byte) 5, (short) 0x02, (byte) 2, (short) 64, (byte) 0);
    /**
     * Address 0x87 has bit 7 set, making it IN endpoint number 7.
     */
    private static final USBEndpointDescriptor IN =
        new USBEndpointDescriptor((byte) 7, (byte) 5, (short) 0x87, (byte) 2, (short) 64, (byte) 0);

    @Test
    public void uniWinUSBThroughFacade() throws IOException {
        driverCalls(new USB(true));
    }

    @Test
    public void uniUSBThroughFacade() throws IOException {
        driverCalls(new USB(false));
    }

    private static void driverCalls(USB usb) throws IOException {
        // Vendor 0x2457, product 0x1002, first matching device; a negative id would mean failure.
        long id = usb.openDevice(0x2457, 0x1002, 0);
        assertTrue(id >= 0);
        // 64-byte endpoints leave USB2 mode off.
        assertFalse(usb.isUSB2Mode());
        // The pipe manager numbers this device's pipes: 0 for address 0x02, 1 for 0x87.
        assertEquals(0, UniUSBPipeManager.getPipe(id, (short) 0x02));
        assertEquals(1, UniUSBPipeManager.getPipe(id, (short) 0x87));
        USBDeviceDescriptor device = usb.getUSBDeviceDescriptor(id);
        assertEquals(0x1002, device.getProductID());
        // The descriptor's product field is a string index, resolved by a second call.
        assertEquals("USB2000", usb.getUSBStringDescriptor(id, device.getProduct()));
        assertEquals(2, usb.getUSBInterfaceDescriptor(id).getNumEndpoints());
        assertEquals(1, usb.getUSBConfigurationDescriptor(id, 0).getNumInterfaces());
        // A return of 0 means the timeout was set.
        assertEquals(0, usb.setTimeout(id, IN, 500));

        byte[] in = new byte[17];
        // Both transfers return the number of bytes moved.
        assertEquals(2, usb.bulkOut(id, OUT, new byte[] {5, 14}, 2));
        assertEquals(17, usb.bulkIn(id, IN, in, 17));
        // The reply echoes the two command bytes, then 15 bytes of text that trim to 7.
        assertEquals(5, in[0]);
        assertEquals(14, in[1]);
        assertEquals("7", new String(in, 2, 15).trim());

        usb.bulkOut(id, OUT, new byte[] {5, 0}, 2);
        // Resetting the IN pipe discards the queued reply, so the next read throws IOException.
        usb.resetPipe(id, IN);
        try {
            usb.bulkIn(id, IN, in, 17);
            fail("reset pipe left the answer queued");
        } catch (IOException expected) {
        }

        usb.closeDevice(id);
        // After close the id is stale: transfers and setTimeout return -1, and the two pipe calls
        // return without throwing.
        assertEquals(-1, usb.bulkOut(id, OUT, new byte[] {5, 0}, 2));
        assertEquals(-1, usb.bulkIn(id, IN, in, 17));
        assertEquals(-1, usb.setTimeout(id, IN, 500));
        usb.resetPipe(id, IN);
        usb.abortPipe(id, IN);
    }

    @Test
    public void endpointAddressCarriesDirectionInBit7() {
        // Direction 1 sets bit 7 on endpoint 7, giving 0x87; direction 0 leaves endpoint 2 as
        // 0x02.
        assertEquals((byte) 0x87, new UniUSB().USBBuildEndpointAddress(7, 1));
        assertEquals((byte) 0x02, new UniWinUSB().USBBuildEndpointAddress(2, 0));
    }

    /** A device with 512-byte endpoints (src/test/resources) opened in a child JVM sets USB2 mode. */
    @Test
    public void packetsOver64BytesSetUSB2Mode() throws Exception {
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                USBTest.class.getName()).redirectErrorStream(true);
        // The device file is a test resource found through the class path; its path goes to the
        // child in the environment.
        pb.environment().put("UNIUSB_DEVICE", USBTest.class.getResource("/usb2-device.txt").getPath());
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        // The child prints both facades' USB2 flags on one line, and both must be true.
        assertTrue(out, out.contains("USB2 mode: true true"));
    }

    /** Run in a child JVM by the test above. */
    public static void main(String[] args) throws IOException {
        USB win = new USB(true), uni = new USB(false);
        // Product 0x1012 is the device in the 512-byte file, and opening it is what sets USB2
        // mode.
        win.openDevice(0x2457, 0x1012, 0);
        uni.openDevice(0x2457, 0x1012, 0);
        System.out.println("USB2 mode: " + win.isUSB2Mode() + " " + uni.isUSB2Mode());
    }
}
