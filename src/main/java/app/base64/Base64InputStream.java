package app.base64;

import com.fenrobex.ews.networking.base64.Base64DataException;

import androidx.annotation.Keep;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream that performs Base64 encoding or decoding on the data read
 * from the wrapped stream.
 */
public class Base64InputStream extends FilterInputStream {

    /**
     * Number of raw bytes read from the wrapped stream per refill. The constructor sizes the
     * coder's output array from this value.
     */
    public static final int BUFFER_SIZE = 2048;
    public static byte[] EMPTY = new byte[0];
    public final Base64Coder.Coder decoder;
    public byte[] buffer = new byte[BUFFER_SIZE];
    public boolean eof = false;
    public int position;
    @Keep
    public int limit;

    /**
     * Creates a Base64InputStream that wraps the given InputStream.
     */
    public Base64InputStream(InputStream in, int flags) {
        this(in, flags, false);
    }

    /**
     * Performs the heavy lifting of reading data, calling the decoder,
     * and updating the internal buffer.
     *
     * @throws IOException if reading fails or the input data is corrupt
     */
    public final void fillBuffer() throws IOException {
        // After end of input, refills do nothing, so position stays at limit and every later read
        // returns -1.
        if (eof) return;
        int len = in.read(buffer);
        boolean result;
        // At end of input the coder is called once with finish=true and no data so it can emit
        // what it still holds. The eof flag keeps this final call from running twice.
        if (len == -1) {
            eof = true;
            result = decoder.process(EMPTY, 0, 0, true);
        } else {
            result = decoder.process(buffer, 0, len, false);
        }
        if (!result) {
            throw new Base64DataException("bad base-64");
        }
        // Only the first outputLength bytes of decoder.output are valid, and reading restarts at
        // index 0 of that batch.
        limit = decoder.outputLength;
        position = 0;
    }

    /**
     * Closes this input stream and releases any system resources
     * associated with the stream.
     *
     * @throws IOException if an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        in.close();
        buffer = null;
    }

    /**
     * Reads the next byte of processed data.
     */
    @Override
    public int read() throws IOException {
        if (position >= limit) {
            fillBuffer();
            // A refill that produced no bytes is reported as end of stream.
            if (position >= limit) {
                return -1;
            }
        }
        // Masking maps the signed byte to 0..255, so -1 stays reserved for end of stream.
        return decoder.output[position++] & 0xff;
    }

    /**
     * Reads processed data into an array of bytes and returns the actual number
     * of bytes read, or -1 if the end of the stream has been reached.
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (position >= limit) {
            fillBuffer();
            if (position >= limit) {
                return -1;
            }
        }
        // Copies only from the current batch, so this can return fewer than len bytes before the
        // end.
        int bytes = Math.min(len, limit - position);
        System.arraycopy(decoder.output, position, b, off, bytes);
        position += bytes;
        return bytes;
    }

    /**
     * Returns the number of processed bytes still held in the buffer.
     */
    @Override
    public int available() {
        // Counts only bytes already processed and does not ask the wrapped stream.
        return limit - position;
    }

    /**
     * The Base64InputStream does not support mark() and reset().
     */
    @Override
    public boolean markSupported() {
        return false;
    }

    /**
     * Not supported.
     */
    @Override
    public synchronized void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    /**
     * Not supported.
     */
    @Override
    public synchronized void reset() {
        throw new UnsupportedOperationException();
    }

    /**
     * Skips up to n bytes of the currently buffered processed data.
     */
    @Override
    public long skip(long n) throws IOException {
        if (position >= limit) {
            fillBuffer();
        }
        if (position >= limit) {
            return 0;
        }
        // Both values are widened to long before the subtraction. Skipping never crosses into the
        // next batch, so the result can be less than n.
        long bytes = Math.min(n, (long) limit - (long) position);
        position += bytes;
        return bytes;
    }


    /**
     * Creates a Base64InputStream that wraps the given InputStream and does either
     * encoding or decoding.
     */
    public Base64InputStream(InputStream in, int flags, boolean encode) {
        super(in);
        if (encode) {
            decoder = new Base64Coder.Base64Encoder(flags, null);
        } else {
            decoder = new Base64Coder.Base64Decoder(flags, null);
        }
        // The output array is sized once, for the largest output of a full buffer, so every refill
        // fits without reallocating.
        decoder.output = new byte[decoder.maxOutputSize(BUFFER_SIZE)];
        position = 0;
        limit = 0;
    }
}
