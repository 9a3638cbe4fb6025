/*
 * Runs the uniusb probe's main and checks its console text: the usage line, the device descriptor,
 * and each of 17 slots printed as raw text and as hex. probe runs main in this JVM on the device
 * file named by UNIUSB_DEVICE. probeDevice starts a child JVM with that variable pointing at a
 * temporary file, since a running JVM's environment cannot be changed. A failure to open the
 * device, read its descriptor or read a slot each shows up as a message in the output.
 */
package com.ralvadex.uniusb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.junit.Test;

/** U1: the probe on the sample device ../stubs/usb2000.txt (surefire sets UNIUSB_DEVICE). */
public class MainTest {

    private static String probe(String... args) {
        // Stdout and stderr go into one buffer, so a message on either stream is found; finally
        // restores both even if main throws.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        System.setErr(new PrintStream(buffer, true));
        try {
            Main.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }

    /** Runs the probe with no arguments in a child JVM, on a device file holding the given lines. */
    private static String probeDevice(String device) throws Exception {
        File file = File.createTempFile("device", ".txt");
        file.deleteOnExit();
        // As these tests use them, lines give the vendor, the product, an endpoint with address
        // and packet size, or a string with index and text.
        Files.writeString(file.toPath(), device);
        // The child reuses this JVM's class path and native library path, and redirectErrorStream
        // merges its stderr into the one stream read below.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                Main.class.getName()).redirectErrorStream(true);
        pb.environment().put("UNIUSB_DEVICE", file.getPath());
        Process p = pb.start();
        // The output is read to the end before waitFor, so a full pipe cannot stall the child.
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    @Test
    public void probePrintsSlotsAsTextAndHex() {
        String text = probe();
        // The usage line is printed even with no arguments.
        assertTrue(text, text.contains("java -jar UniUSB.jar [dev index]"));
        assertTrue(text, text.contains("Descriptor is [USB2000 stand-in]"));
        // Slots 00 to 16 are printed with two-digit indices.
        for (int i = 0; i < 17; i++) {
            assertTrue(text, text.contains(String.format("Slot %02d: [", i)));
        }
        // Each slot holds 15 bytes: first in brackets as text with its NULs, then as hex pairs
        // each followed by a space.
        assertTrue(text, text.contains("Slot 00: [SIM00001\0\0\0\0\0\0\0] - 53 49 4d 30 30 30 30 31 00 00 00 00 00 00 00 "));
        assertTrue(text, text.contains("Slot 16: [USB2000 sim\0\0\0\0] - 55 53 42 32 30 30 30 20 73 69 6d 00 00 00 00 "));
        assertTrue(text, text.contains("Closing device."));
    }

    @Test
    public void productThatNoDeviceHasIsNotOpened() throws Exception {
        // The arguments name a product that the sample device does not report, so nothing opens.
        String text = probe("1004", "0");
        assertTrue(text, text.contains("Unable to open device. Exiting."));
        assertFalse(text, text.contains("Slot 00"));
        // Opened, but its descriptor can't be read: the probe stops there too.
        text = probeDevice("vendor 0x2457\nproduct 0x1002\nendpoint 0x02 64\nendpoint 0x87 64\n");
        assertTrue(text, text.contains("Unable to open device. Exiting."));
        assertFalse(text, text.contains("Slot 00"));
    }

    @Test
    public void slotsThatCannotBeReadAreReportedAndTheDeviceClosed() throws Exception {
        // With no OUT endpoint no command reaches the device, so no slot answers.
        String text = probeDevice("vendor 0x2457\nproduct 0x1002\nendpoint 0x87 64\nstring 0 no out\n");
        // Each slot still gets a line, and the device is closed afterwards.
        assertTrue(text, text.contains("Slot 00: unable to read."));
        assertTrue(text, text.contains("Slot 16: unable to read."));
        assertTrue(text, text.contains("Closing device."));
    }
}
