/*
 * Tests importing CIE observer and illuminant tables from tab-delimited text, saving them to a
 * signed constants file and reading them back. The constants file is a zip archive. The tests
 * rewrite its entries to show that a changed data entry, a newer or unreadable version entry, and
 * a missing signatures entry each give a set IOException message from the reader. The last test
 * pins the hex form of the SHA-512 hash that signature objects report.
 */
package com.ralvadex.spam.iostreams;

import static org.junit.Assert.*;

import com.ralvadex.spam.api.SpectralMath;
import com.ralvadex.spam.constants.CIEIlluminant;
import com.ralvadex.spam.constants.CIEObserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BiFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CIEConstantFileTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final SpectralMath spectralMath = new SpectralMath();

    private File resource(String name)
    {
        // Paths are relative to the working directory, so the tests must run from the module root.
        return new File("src/test/resources/" + name);
    }

    private CIEObserver observer() throws IOException
    {
        // The first string is the short name, which toString and getShortDescription return.
        return spectralMath.createObserverImporterObject().readObserverASCIIFile(
                resource("cie1931-2deg-observer-5nm.txt"), "CIE 1931 2", "CIE 1931 2 degree observer", "CIE 15");
    }

    private CIEIlluminant illuminantA() throws IOException
    {
        return spectralMath.createIlluminantImporterObject().readIlluminantASCIIFile(
                resource("cie-a-illuminant-5nm.txt"), "A", "CIE illuminant A", "CIE 15");
    }

    /** S12: each row of the tab-delimited files lands at its index. */
    @Test
    public void importsObserverAndIlluminant() throws IOException
    {
        CIEObserver observer = observer();
        assertEquals(81, observer.getWavelengths().length);
        assertEquals(380.0, observer.getWavelengths()[0], 0);
        assertEquals(0.001368, observer.getXBar()[0], 0);
        assertEquals(3.9e-05, observer.getYBar()[0], 0);
        assertEquals(0.00645, observer.getZBar()[0], 0);
        assertEquals("CIE 1931 2", observer.toString());

        CIEIlluminant a = illuminantA();
        assertEquals(385.0, a.getWavelengths()[1], 0);
        assertEquals(10.8996, a.getValues()[1], 0);
    }

    private File writeConstants() throws IOException
    {
        // TemporaryFolder deletes the file once the test ends.
        File file = tmp.newFile();
        CIEConstantFileWriter writer = spectralMath.createCIEConstantFileWriterObject();
        writer.openFile(file);
        // Order matters: read back, the illuminant is constant 0 and the observer constant 1.
        writer.writeIlluminant(illuminantA());
        writer.writeObserver(observer());
        // Only once the writer is closed is the file opened for reading.
        writer.close();
        return file;
    }

    /** S13: what the writer puts in, the reader gives back after checking each signature. */
    @Test
    public void writesAndReadsBackConstants() throws IOException
    {
        CIEConstantFileReader reader = spectralMath.createCIEConstantFileReaderObject();
        reader.openFile(writeConstants());
        assertEquals(2, reader.getNumberOfConstants());
        // readConstant does not return the concrete type, so each result is cast to the type
        // written at that index.
        CIEIlluminant a = (CIEIlluminant) reader.readConstant(0);
        CIEObserver observer = (CIEObserver) reader.readConstant(1);
        reader.close();
        // Zero delta: the values must survive the round trip bit for bit.
        assertArrayEquals(illuminantA().getValues(), a.getValues(), 0);
        assertEquals("A", a.getShortDescription());
        assertArrayEquals(observer().getWavelengths(), observer.getWavelengths(), 0);
        assertArrayEquals(observer().getZBar(), observer.getZBar(), 0);
    }

    /** Copies the written zip entry by entry; edit returns the new contents, or null to drop the entry. */
    private ZipInputStream rewrite(BiFunction<String, String, String> edit) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each call writes a fresh constants file, so edits never build up from one case to the
        // next.
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(writeConstants().toPath()));
             ZipOutputStream zip = new ZipOutputStream(out))
        {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; )
            {
                // Each entry is read whole as text, and the edit sees its name and contents.
                String data = edit.apply(entry.getName(), new String(in.readAllBytes()));
                if (data != null)
                {
                    // The new entry keeps only the old name; its contents come from the edited
                    // string.
                    zip.putNextEntry(new ZipEntry(entry.getName()));
                    zip.write(data.getBytes());
                }
            }
        }
        // Leaving the try block has closed the ZipOutputStream, which finishes the archive. Bytes
        // taken before that would not form a complete zip.
        return new ZipInputStream(new ByteArrayInputStream(out.toByteArray()));
    }

    private String readError(BiFunction<String, String, String> edit)
    {
        try
        {
            // The reader is built directly rather than through SpectralMath, and openStream reads
            // the edited zip from memory.
            CIEConstantFileReader reader = new CIEConstantFileReader();
            reader.openStream(rewrite(edit));
            // The error may come from openStream or from reading the first constant; in both cases
            // its message is returned.
            reader.readConstant(0);
        }
        catch (IOException e)
        {
            return e.getMessage();
        }
        // Reached only when both calls succeed.
        return "no error";
    }

    /** S13 error paths: a changed entry, a newer format version, no signatures. */
    @Test
    public void rejectsTamperedNewerAndUnsignedFiles()
    {
        // Entry A holds illuminant A. Changing one digit fails its signature check, and only the
        // start of the message is fixed.
        assertTrue(readError((name, data) -> name.equals("A") ? data.replace("10.8996", "10.8997") : data)
                .startsWith("Data file is corrupt"));
        assertEquals("Data file is of newer format version",
                readError((name, data) -> name.equals("OOIVersion.txt") ? "2" : data));
        // A version that is not a number is reported apart from a larger number.
        assertEquals("Data file is of unknown format version",
                readError((name, data) -> name.equals("OOIVersion.txt") ? "v1" : data));
        // Returning null drops the signatures entry altogether.
        assertEquals("No signatures in file",
                readError((name, data) -> name.equals("OOISignatures.xml") ? null : data));
    }

    /** S14: the SHA-512 hash as space-separated hex pairs. */
    @Test
    public void signsWithSha512()
    {
        // Expected: the SHA-512 digest of the text abc, each byte as two lowercase hex digits
        // followed by a space, the last byte included.
        OOISignature signature = spectralMath.createOOISignatureObject("f", "abc");
        assertEquals("dd af 35 a1 93 61 7a ba cc 41 73 49 ae 20 41 31 12 e6 fa 4e 89 a9 7e a2 0a 9e ee e6 4b 55 d3 9a "
                + "21 92 99 2a 27 4f c1 a8 36 ba 3c 23 a3 fe eb bd 45 4d 44 23 64 3c e8 0e 2a 9a c9 4f a5 4c a4 9f ",
                signature.getHash());
    }
}
