package app.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * A stream that can be read and written at any position, as RandomAccessFile can.
 */
public abstract class RandomAccessStream implements Closeable {

    public abstract long length() throws IOException;

    public abstract void seek(long pos) throws IOException;

    public abstract void write(byte[] buffer) throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    @Override
    public abstract void close() throws IOException;
}
