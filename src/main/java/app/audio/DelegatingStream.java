/*
 * Adapts a FileStorage to the RandomAccessStream type. length, seek, close, write and read each
 * forward to the wrapped storage with the same arguments, so position, errors and closing all
 * belong to the delegate.
 */
package app.audio;

import app.io.RandomAccessStream;
import app.storage.FileStorage;

import java.io.IOException;

public class DelegatingStream extends RandomAccessStream {
    public final FileStorage delegate;

    public DelegatingStream(FileStorage fileStorage) {
        this.delegate = fileStorage;
    }

    @Override
    public long length() throws IOException {
        return this.delegate.length();
    }

    @Override
    public void seek(long j) throws IOException {
        FileStorage fileStorage = this.delegate;
        fileStorage.seek(j);
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public void write(byte[] bArr) throws IOException {
        this.delegate.write(bArr);
    }

    /**
     * Returns the delegate's byte count unchanged.
     */
    @Override
    public int read(byte[] bArr, int i, int i2) throws IOException {
        return this.delegate.read(bArr, i, i2);
    }
}
