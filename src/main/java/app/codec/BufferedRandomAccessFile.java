/*
 * Keeps a window of the file in memory. Reads take bytes from the buffer and refill it from the
 * next file position when it runs out, and seek moves inside the window without touching the file.
 * getFilePointer is computed from the window, because the underlying pointer sits past the
 * buffered bytes after a fill.
 */
package app.codec;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A read-only RandomAccessFile that reads through a buffer, so byte-by-byte reads stay cheap.
 */
public class BufferedRandomAccessFile extends RandomAccessFile {
    private static final int BUFFER_SIZE = 8192;

    private final byte[] buffer = new byte[BUFFER_SIZE];
    /** File position of buffer[0]. */
    private long bufferStart;
    /**
     * The unread bytes are buffer[bufferPosition .. bufferLength). bufferLength is 0 after a seek
     * outside the window.
     */
    private int bufferLength;
    private int bufferPosition;

    public BufferedRandomAccessFile(File file) throws FileNotFoundException {
        super(file, "r");
    }

    @Override
    public int read() throws IOException {
        if (bufferPosition >= bufferLength && !fill()) {
            return -1;
        }
        return buffer[bufferPosition++] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (bufferPosition >= bufferLength && !fill()) {
            return -1;
        }
        // Returns at most what is left in the buffer, so a call may return fewer than len bytes
        // before the end; a caller that needs a full read must loop.
        int count = Math.min(len, bufferLength - bufferPosition);
        System.arraycopy(buffer, bufferPosition, b, off, count);
        bufferPosition += count;
        return count;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public long getFilePointer() throws IOException {
        return bufferStart + bufferPosition;
    }

    @Override
    public void seek(long pos) throws IOException {
        // Inside the window only the position moves. For example, with a window over 8192..16383,
        // seeking to 9000 sets bufferPosition to 808.
        if (pos >= bufferStart && pos < bufferStart + bufferLength) {
            bufferPosition = (int) (pos - bufferStart);
        } else {
            super.seek(pos);
            bufferStart = pos;
            bufferLength = 0;
            bufferPosition = 0;
        }
    }

    private boolean fill() throws IOException {
        // The next window starts right after the current one. After a seek outside the window,
        // bufferLength is 0, so it starts at the seek target.
        bufferStart += bufferLength;
        super.seek(bufferStart);
        int count = super.read(buffer, 0, BUFFER_SIZE);
        bufferPosition = 0;
        // A -1 at end of file becomes 0, so the buffer reads as empty.
        bufferLength = Math.max(count, 0);
        return count > 0;
    }
}
