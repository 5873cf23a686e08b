package app.base64;

import android.util.Base64DataException;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An OutputStream that does Base64 encoding or decoding on the data
 * written to it before writing it to the stream wrapped
 * in its constructor.
 */
public class Base64OutputStream extends FilterOutputStream {

    /**
     * Byte array having no elements.
     */
    public static byte[] EMPTY = new byte[0];

    /**
     * Kept so that close() can test the no-close flag 0x10.
     */
    public final int options;
    public final Base64Coder.Coder encoder;
    /**
     * Allocated lazily, at 1024 bytes, on the first single-byte write.
     */
    public byte[] buffer = null;
    public int bufferPosition = 0;
    public boolean closed = false;

    /**
     * Construct a new Base64OutputStream which does
     * encoding, and which has the features you specify
     * relating to such encoding.
     */
    public Base64OutputStream(OutputStream out, int flags) {
        this(out, flags, true);
    }

    /**
     * Returns the input {@code buffer} if its length is larger or equal to the
     * requested {@code minLength}.  If the {@code buffer} is null or too small,
     * will allocate a new array of the requested {@code minLength}
     * instead.
     *
     * @param buffer    This buffer is recycled if it's length is larger or equal
     *                  to {@code minLength}
     * @param minLength When {@code buffer} length less than this number, creates a new buffer
     *                  with exact length of {@code minLength}.
     * @return A buffer with length larger or equal to the requested {@code minLength}.
     */
    public final byte[] ensureBuffer(byte[] buffer, int minLength) {
        return (buffer != null && buffer.length >= minLength)
                ? buffer
                : new byte[minLength];
    }

    /**
     * Encodes pending single-byte writes as non-final input. This must run before an array write
     * so the output keeps the order of the writes.
     */
    public final void flushBuffer() throws IOException {
        if (bufferPosition > 0) {
            encodeAndWrite(buffer, 0, bufferPosition, false);
            bufferPosition = 0;
        }
    }

    /**
     * Flushes and closes this output stream and also closes the
     * underlying stream, unless the no-close flag (0x10) is set.
     */
    @Override
    public void close() throws IOException {
        // A second close does nothing.
        if (closed) {
            return;
        }
        // Only the first exception is kept. The underlying stream is still closed or flushed even
        // if the final encoding fails.
        IOException ioe = null;
        try {
            flushBuffer();
            // A final call with finish=true and no input lets the coder emit whatever it still
            // holds.
            encodeAndWrite(EMPTY, 0, 0, true);
        } catch (IOException e) {
            ioe = e;
        }
        try {
            if ((options & 0x10) == 0) {
                // Close the underlying stream ourselves.
                out.close();
            } else {
                // The no-close flag leaves the underlying stream open; only flush it.
                out.flush();
            }
        } catch (IOException e) {
            if (ioe == null) {
                ioe = e;
            }
        }
        // Set even when an exception is about to be thrown, so later writes fail with
        // IllegalStateException.
        closed = true;
        if (ioe != null) {
            throw ioe;
        }
    }

    public final void encodeAndWrite(byte[] input, int offset, int length, boolean finish)
            throws IOException {
        // The output array is reused when it is already large enough for the worst-case output of
        // this length, and replaced otherwise.
        encoder.output = ensureBuffer(encoder.output, encoder.maxOutputSize(length));
        if (!encoder.process(input, offset, length, finish)) {
            throw new Base64DataException("bad base-64");
        }
        // Only outputLength bytes of the output array are valid.
        out.write(encoder.output, 0, encoder.outputLength);
    }

    /**
     * Call this method to write a single byte to this stream.
     */
    @Override
    public void write(int oneByte) throws IOException {
        if (closed) {
            throw new IllegalStateException("write after closed");
        }
        if (buffer == null) {
            buffer = new byte[1024];
        }
        // When the buffer is full, it is encoded before the next byte is stored.
        if (bufferPosition >= buffer.length) {
            encodeAndWrite(buffer, 0, bufferPosition, false);
            bufferPosition = 0;
        }
        buffer[bufferPosition++] = (byte) oneByte;
    }

    /**
     * Call this method to write a number of bytes to this stream.
     */
    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        if (closed) {
            throw new IllegalStateException("write after closed");
        }
        // A zero or negative length writes nothing and leaves pending single bytes unflushed.
        if (length <= 0) {
            return;
        }
        // Bytes buffered by write(int) go out first, so they precede this array in the output.
        flushBuffer();
        encodeAndWrite(buffer, offset, length, false);
    }

    /**
     * Construct a Base64Output stream that does either encoding
     * or decoding, and which has the features you specify relating to
     * such.
     */
    public Base64OutputStream(OutputStream out, int flags, boolean encode) {
        super(out);
        options = flags;
        if (encode) {
            encoder = new Base64Coder.Base64Encoder(flags, null);
        } else {
            encoder = new Base64Coder.Base64Decoder(flags, null);
        }
    }
}
