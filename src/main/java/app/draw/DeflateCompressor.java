/*
 * Deflates a whole byte array once, during construction, and keeps the compressed bytes.
 */
package app.draw;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public class DeflateCompressor extends Deflater
{

    public ByteArrayOutputStream buffer = null;

    public DeflateCompressor(byte[] stream)
    {

        setInput(stream);
        // finish() marks all input as given, so the loop below ends once deflate has emitted every
        // compressed byte.
        finish();

        buffer = new ByteArrayOutputStream(stream.length);

        byte[] buf = new byte[2048];
        while (!finished())
        {
            int s = deflate(buf);
            buffer.write(buf, 0, s);
        }
    }

    public byte[] getCompressed()
    {
        return buffer.toByteArray();
    }
}
