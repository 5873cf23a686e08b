/*
 * Adapts RandomAccessFile to the FileStorage interface by forwarding each FileStorage method to
 * the matching inherited method. Reads and writes therefore share one file pointer, which seekTo
 * moves.
 */
package app.io.file;

import app.storage.FileStorage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SeekableFile extends RandomAccessFile implements FileStorage {

    public SeekableFile(File file, String mode) throws FileNotFoundException {
        super(file, mode);
    }

    public SeekableFile(String name, String mode) throws FileNotFoundException {
        super(name, mode);
    }

    @Override
    public void closeFile() throws IOException {
        close();
    }

    @Override
    public void writeData(byte[] buffer) throws IOException {
        write(buffer);
    }

    @Override
    public int readData(byte[] buffer, int offset, int length) throws IOException {
        // Returns the number of bytes read, or -1 once the file pointer is at end of file.
        return read(buffer, offset, length);
    }

    @Override
    public void seekTo(long pos) throws IOException {
        // Seeking past the end does not grow the file; only a later write does.
        seek(pos);
    }
}
