package com.ralvadex.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OSInformationTest {

    /** Each suffix is more specific than the next, and the bare name "" comes last. */
    @Test
    public void suffixesGoFromMostSpecificToBareName() {
        String[] s = OSInformation.getNativeSuffixOrder();
        assertEquals("", s[s.length - 1]);
        for (int i = 1; i < s.length; i++) {
            assertTrue(s[i - 1], s[i - 1].startsWith(s[i]) && s[i - 1].length() > s[i].length());
        }
    }
}
