/*
 * Declares the primitive random-access operations an implementation has to supply, while the
 * default methods only forward to those primitives under other names. Changing a primitive
 * therefore changes its default counterpart too.
 */
package app.storage;

import java.io.Closeable;
import java.io.IOException;

/**
 * A file read and written at any position, as RandomAccessFile does.
 */
public interface FileStorage extends Closeable {

    @Override
    void close() throws IOException;

    void write(byte[] buffer) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    long length() throws IOException;

    void seek(long pos) throws IOException;

    /**
     * Forwards to close, so an implementation's override of close also decides what this call
     * does.
     */
    default void closeFile() throws IOException {
        close();
    }

    default void writeData(byte[] buffer) throws IOException {
        write(buffer);
    }

    default int readData(byte[] buffer, int offset, int length) throws IOException {
        return read(buffer, offset, length);
    }

    default void seekTo(long pos) throws IOException {
        seek(pos);
    }
}
