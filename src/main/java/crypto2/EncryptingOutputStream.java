/*
 * Encrypts data as it is written to a file, using a native cipher context created in encrypt mode
 * when the stream is opened. Each write passes plaintext through cipherUpdate and writes the
 * resulting ciphertext at once. close() writes the cipherFinal block only when the expected size
 * has been reached or no size was given, and then closes the file.
 */
package crypto2;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import androidx.annotation.NonNull;
import app.util.Logger;


public class EncryptingOutputStream extends OutputStream {

    public FileOutputStream output;

    // handle of the native cipher context being used
    public long cipherContext;
    /**
     * Expected total plaintext size; 0 or less means finalize unconditionally. With fileSize 1000
     * and only 400 bytes written, close() skips cipherFinal.
     */
    public long remainingBytes = 0;
    /**
     * Counts plaintext bytes handed to cipherUpdate, not ciphertext bytes written.
     */
    public long bytesWritten = 0;

    public EncryptingOutputStream(File file, byte[] key) throws FileNotFoundException {
        this(file, false, key, 0);
    }

    public EncryptingOutputStream(File file, boolean append, byte[] key, long fileSize)
            throws FileNotFoundException {
        try {
            output = new FileOutputStream(file, append);
        } catch (FileNotFoundException e) {
            Logger.errorNoTagWithThrowable("File not found", e);
            throw e;
        }
        cipherContext = OpenSSLCryptUtil.getInstance().initCipherContext(
                1 /* encrypt */, key);
        remainingBytes = fileSize;
    }

    public EncryptingOutputStream(FileDescriptor fd, byte[] key) {
        output = new FileOutputStream(fd);
        cipherContext = OpenSSLCryptUtil.getInstance().initCipherContext(
                1 /* encrypt */, key);
        remainingBytes = 0;
    }

    @Override
    public void close() throws IOException {
        byte[] rtn = null;
        try {
            if ((bytesWritten == remainingBytes) || (remainingBytes <= 0)) {
                rtn = OpenSSLCryptUtil.getInstance().cipherFinal(cipherContext);
                output.write(rtn);
            }
            super.close();
        } finally {
            // In finally so the file closes even if cipherFinal or writing the final block throws.
            output.close();
        }
    }

    @Override
    public void write(int oneByte) throws IOException {
        byte[] tmp = new byte[1];
        // Only the low 8 bits are kept, e.g. 0x1FF becomes 0xFF.
        tmp[0] = (byte) (oneByte & 0xFF);
        tmp = OpenSSLCryptUtil.getInstance().cipherUpdate(cipherContext, tmp, 1);
        output.write(tmp);
        bytesWritten++;
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int count) throws IOException {
        // Null, empty or out-of-range arguments write nothing and leave bytesWritten unchanged.
        if (buffer == null || buffer.length == 0 || (offset + count > buffer.length)) {
            // invalid arguments are silently ignored
        } else {

            byte[] tmp = new byte[count];
            // cipherUpdate takes an array and a length starting at index 0, so the requested slice
            // is copied out first.
            System.arraycopy(buffer, offset, tmp, 0, count);

            // Counted before encryption, so the total includes bytes whose cipherUpdate call
            // throws.
            bytesWritten += count;
            tmp = OpenSSLCryptUtil.getInstance().cipherUpdate(cipherContext, tmp, tmp.length);
            output.write(tmp);
        }
    }
}
