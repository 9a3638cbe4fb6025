/*
 * Command-line probe that opens one USB device by vendor, product and index, queries slots 0 to 16
 * with a bulk command and reply each, and prints each reply as text and hex to standard error
 * before closing the device. The constructor does all the work: it parses the arguments, opens the
 * device through UniUSB, then calls getInfo for each slot, which uses the two endpoint descriptors
 * and the shared deviceID. Any failure while opening ends the run before the loop.
 */
package com.ralvadex.uniusb;

import java.text.DecimalFormat;

public class Main {

    int prodID;
    int vendorID;
    int index;
    long deviceID = 1;

    UniUSB usb;

    private static final short DATA_OUT = 0x02;
    private static final short LOW_SPEED_DATA_IN = 0x87;
    private static final short MAX_PACKET_SIZE = 0x40;

	/**
	 * Bulk OUT endpoint 2: length 7 and type 5 are the standard endpoint descriptor values,
	 * attributes 0x02 mean bulk, and packets are 64 bytes; UniUSB looks up the pipe by the address
	 * alone.
	 */
	USBEndpointDescriptor dataOutEndPoint = new USBEndpointDescriptor(
		(byte) 0x07,
		(byte) 0x05,
		DATA_OUT,
		(byte) 0x02,
		MAX_PACKET_SIZE,
		(byte) 0);

	/**
	 * Bit 7 of 0x87 marks an IN endpoint, so this reads from endpoint 7.
	 */
	USBEndpointDescriptor lowSpeedInEndPoint = new USBEndpointDescriptor(
		(byte) 0x07,
		(byte) 0x05,
		LOW_SPEED_DATA_IN,
		(byte) 0x02,
		MAX_PACKET_SIZE,
		(byte) 0);

    public Main(String args[]) {

	    usb = new UniUSB();

		vendorID = 0x2457;

        // With no arguments the defaults apply, and index 0 without a second one. The arguments
        // are parsed as hex, so "10" means index 16.
        if (0 == args.length) {
			prodID = 0x1002;
            index = 0;
        } else {
            prodID = Integer.parseInt(args[0], 16);
            index = (args.length > 1) ? Integer.parseInt(args[1], 16) : 0;
        }

		// prodID prints in decimal, so the default 0x1002 shows as 4098.
		System.err.println("Opening device " + prodID + ", index " + index);

		try {
			
			deviceID = usb.openDevice(vendorID, prodID, index);
			System.err.println("Descriptor is [" + usb.getUSBStringDescriptor(deviceID, index) + "]");

		}

        catch(Exception e) {
			System.err.println("Unable to open device. Exiting.");
			return;
		}

		if (deviceID < 0) {

			System.err.println("Unable to open device. Exiting.");
			return;

		}

		System.err.println("Device ID is " + deviceID);

        for (int i = 0; i < 17; i++) {

            byte arr[] = getInfo(i);
            DecimalFormat fmt = new DecimalFormat("00");
            if (null == arr) {
                System.err.println("Slot " + fmt.format(i) + ": unable to read.");
                continue;
            }
            System.err.println("Slot " + fmt.format(i) + ": [" + new String(arr) + "] - " + bytesToHex(arr));

        }

        try {
			System.out.println("\nClosing device.");
			usb.closeDevice (deviceID);
		} catch (Exception e) {
			System.err.println("Unable to close device. Sorry.");
		}
    }

    private byte[] getInfo(int slot) {

		try {

			byte[] in = new byte[50];
			byte[] out = new byte[50];
			byte[] ret = new byte[15];

			// The command is two bytes, 5 then the slot number; only those two are sent.
			out[0] = 5;
			out[1] = (byte)slot;

			usb.bulkOut(deviceID, dataOutEndPoint, out, 2);
			// The reply is read into 17 bytes and bytes 2 to 16 are kept, giving 15 bytes; an
			// exception from either transfer makes the slot unreadable.
			usb.bulkIn(deviceID, lowSpeedInEndPoint, in, 17);
			System.arraycopy(in, 2, ret, 0, 15);
			return ret;

    	} catch (Exception e) {
			return null;
		}
	}

	private String bytesToHex(byte[] bytes) {
        String retval = "";

        for (int i = 0; i < bytes.length; i++) {
            // Masking before the shift keeps sign extension out: byte 0xA3 gives h=10 and l=3, so
            // "a3 " is appended.
            int h = (bytes[i] & 0xf0) >> 4;
            int l = (bytes[i] & 0x0f);
            retval = retval + Integer.toHexString(h) + Integer.toHexString(l) + " ";
        }
        return retval;
    }

    public static void main(String args[]) {

	if (0 == args.length) {

        System.err.println("Program will run, assuming USB2000, slot 0.");
	    System.err.println("\tTo specify another type of device, please use the following syntax:");
	    System.err.println("\tjava -jar UniUSB.jar [dev index]");
	    System.err.println("\t\tdev - device ID, in hex");
	    System.err.println("\t\t\t1002 = USB2000");
	    System.err.println("\t\t\t1004 = ADC1000USB");
	    System.err.println("\t\t\t1006 = SAS");
	    System.err.println("\t\t\t100A = HR2000");
	    System.err.println("\t\t\t100C = NIR512");
	    System.err.println("\t\t\t1010 = NIR256");
	    System.err.println("\t\t\t1012 = HR4000");
	    System.err.println("\t\t\t1014 = USB650");
	    System.err.println("\t\t\t1016 = HR2000+");
	    System.err.println("\t\t\t1018 = QE65000");
	    System.err.println("\t\t\t101E = USB2000+");
	    System.err.println("\t\tindex - zero-based device index");
	}

        new Main(args);
    }
}
