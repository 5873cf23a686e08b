package app.codec;

// Length-prefixed strings: the size computed ahead is the number of bytes the writer then writes.

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteWriterTest {

    @Test
    public void sizeOfNonAsciiStringIsWhatTheWriterWrites() throws Exception {
        ByteWriter writer = new ByteWriter();
        writer.writeString("Café Zürich");

        assertEquals(writer.size(), ByteWriter.encodedSize("Café Zürich"));
    }
}
