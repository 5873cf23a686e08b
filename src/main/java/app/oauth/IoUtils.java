/*
 * Static helpers for closing cursors and streams, copying bytes and reading a stream into a
 * String. copy, copyAsInt and copyWithBuffer form one chain that reads until end of stream and
 * counts the bytes written, never closing either stream. readString closes its input when done.
 */
package app.oauth;

import android.database.Cursor;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public class IoUtils {
    /**
     * 4096 bytes, the size of the buffer that copy allocates on each call.
     */
    public static final int DEFAULT_BUFFER_SIZE = 0x1000;
    public static final int END_OF_STREAM = -1;
    public static final char BACKSLASH = '\\';

    public static void closeCursor(Cursor c) {
        if (null != c) {
            if (!c.isClosed()) {
                c.close();
            }
        }
    }

    /**
     * Writes exactly the n bytes each read returns, so a 100-byte read into a 4096-byte buffer
     * writes 100; at -1 it returns the total written.
     */
    public static long copyWithBuffer(InputStream source, OutputStream sink, byte[] buffer) throws IOException {
        long count;
        int n;
        count = 0;
        do {
            n = source.read(buffer);
            if (END_OF_STREAM == n) {
                return count;
            } else {
                sink.write(buffer, 0, n);
                count += n;
            }
        } while(true);
    }

    /**
     * An unknown or illegal charset name throws from Charset.forName before reading starts, so the
     * stream is then left open.
     */
    public static String readString(InputStream in, String charsetName) throws IOException {
        return readStringWithCharset(in, Charset.forName(charsetName));

    }

    /**
     * Reads in 8192-char chunks until read returns no characters; the finally block closes in
     * whether reading succeeds or throws.
     */
    public static String readStringWithCharset(InputStream in, Charset charset) throws IOException {
        try {
            Reader reader = new BufferedReader(new InputStreamReader(in, charset));
            StringBuilder result = new StringBuilder();
            char[] buf = new char[8 * 1024];
            int len;
            while ((len = reader.read(buf, 0, buf.length)) > 0) {
                result.append(buf, 0, len);
            }
            return result.toString();
        } finally {
            in.close();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                /* squelch */
            }
        }
    }

    public static int copyAsInt(InputStream input, OutputStream output) throws IOException {
        long count = copy(input, output);
        // Returns -1 when more than Integer.MAX_VALUE bytes were copied, for example 3 GiB, even
        // though every byte has already been written.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copy(InputStream source, OutputStream sink)
            throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        return copyWithBuffer(source, sink, buffer);
    }
}
