/*
 * Checks the api entry points: main's console output, and SpectralMath's factory methods, which
 * return new objects and record the failure of the last call. A failed create call yields null and
 * leaves its exception readable through getLastException until a later successful call clears it.
 */
package com.ralvadex.spam.api;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import org.junit.Test;

public class SpamApiTest
{
    @Test
    public void mainPrintsBeginAndRunsTheCalibration()
    {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush sends everything printed into the buffer before it is read, and finally
        // restores the real stream even if main throws.
        System.setOut(new PrintStream(out, true));
        try
        {
            Main.main(new String[0]);
        }
        finally
        {
            System.setOut(saved);
        }
        assertEquals("Begin", out.toString().trim());
    }

    @Test
    public void everyPlainCreateMethodReturnsItsObjectAndClearsTheLastException() throws Exception
    {
        SpectralMath sm = new SpectralMath();
        // getMethods lists public methods, inherited ones too; only the create methods that take
        // no parameters are invoked.
        for (Method m : SpectralMath.class.getMethods())
        {
            if (m.getName().startsWith("create") && 0 == m.getParameterCount())
            {
                // A failing call first sets the last exception, so the later assertNull proves
                // that the successful call cleared it.
                assertNull(sm.createTimeDerivativeModelObject(0, 5));
                assertTrue(sm.getLastException() instanceof IllegalArgumentException);
                Object made = m.invoke(sm);
                assertNotNull(m.getName(), made);
                // The object's exact class must equal the declared return type, so a subclass
                // would fail.
                assertEquals(m.getName(), m.getReturnType(), made.getClass());
                assertNull(m.getName(), sm.getLastException());
            }
        }
    }

    @Test
    public void timeDerivativeModelThatDoesNotFitGivesNullAndKeepsTheException()
    {
        SpectralMath sm = new SpectralMath();
        // Both argument pairs are refused with IllegalArgumentException, while (2, 5) further down
        // is accepted.
        int[][] bad = {{0, 5}, {3, 3}};
        for (int[] args : bad)
        {
            assertNull(sm.createTimeDerivativeModelObject(args[0], args[1]));
            assertTrue(sm.getLastException() instanceof IllegalArgumentException);
        }
        assertNotNull(sm.createTimeDerivativeModelObject(2, 5));
        assertNull(sm.getLastException());
    }
}
