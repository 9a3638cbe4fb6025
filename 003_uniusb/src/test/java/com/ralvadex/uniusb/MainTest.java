package com.ralvadex.uniusb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/** U1: the probe on the sample device ../stubs/usb2000.txt (surefire sets UNIUSB_DEVICE). */
public class MainTest {

    private static String probe(String... args) {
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

    @Test
    public void probePrintsSlotsAsTextAndHex() {
        String text = probe();
        assertTrue(text, text.contains("java -jar UniUSB.jar [dev index]"));
        assertTrue(text, text.contains("Descriptor is [USB2000 stand-in]"));
        for (int i = 0; i < 17; i++) {
            assertTrue(text, text.contains(String.format("Slot %02d: [", i)));
        }
        assertTrue(text, text.contains("Slot 00: [SIM00001\0\0\0\0\0\0\0] - 53 49 4d 30 30 30 30 31 00 00 00 00 00 00 00 "));
        assertTrue(text, text.contains("Slot 16: [USB2000 sim\0\0\0\0] - 55 53 42 32 30 30 30 20 73 69 6d 00 00 00 00 "));
        assertTrue(text, text.contains("Closing device."));
    }

    @Test
    public void productThatNoDeviceHasIsNotOpened() {
        String text = probe("1004", "0");
        assertTrue(text, text.contains("Unable to open device. Exiting."));
        assertFalse(text, text.contains("Slot 00"));
    }
}
