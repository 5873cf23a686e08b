/*
 * Decrypts a file as it is read, using a native cipher context created in decrypt mode when the
 * stream is opened. read() pulls ciphertext in 512-byte blocks, runs it through cipherUpdate and
 * hands out the plaintext one byte at a time. At end of file it switches to the bytes returned by
 * cipherFinal. The finished flag is shared by read() and close(), so cipherFinal runs at most once
 * whichever of them reaches it first.
 */
package crypto2;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import app.util.Logger;


public class DecryptingInputStream extends InputStream {
    public static final int BUFFER_SIZE = 512;

    public FileInputStream input;
    public byte[] inputBuffer = new byte[BUFFER_SIZE];

    public byte[] decryptedBuffer;
    /**
     * Index of the next unserved byte in decryptedBuffer.
     */
    public int bufferPos; // counter of bytes who have been used
    public boolean finished = false; // to handle the cipher finalization

    // handle of the native cipher context being used
    public long cipherContext;

    public DecryptingInputStream(File file, byte[] key) throws FileNotFoundException {
        try {
            input = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Logger.errorNoTagWithThrowable("File not found", e);
            throw e;
        }
        // The file is opened before the cipher context is created, so a missing file throws before
        // any native context exists.
        cipherContext = OpenSSLCryptUtil.getInstance().initCipherContext(
                0 /* decrypt */, key);
    }

    public DecryptingInputStream(String file, byte[] key) throws FileNotFoundException {
        input = new FileInputStream(file);
        cipherContext = OpenSSLCryptUtil.getInstance().initCipherContext(
                0 /* decrypt */, key);
    }

    public DecryptingInputStream(FileDescriptor fd, byte[] key) {
        input = new FileInputStream(fd);
        cipherContext = OpenSSLCryptUtil.getInstance().initCipherContext(
                0 /* decrypt */, key);
    }

    @Override
    public void close() throws IOException {
        super.close();
        input.close();
        // If reading already reached end of file, cipherFinal has run; otherwise it is called here
        // and its output is discarded.
        if (!finished) {
            finished = true;
            OpenSSLCryptUtil.getInstance().cipherFinal(cipherContext);
        }
    }

    /**
     * Basic use case, we use it to decrypt one byte.
     */
    @Override
    public synchronized int read() throws IOException {
        byte rtn;
        if (finished) {
            // After finalization only the leftover cipherFinal bytes are served, then -1 on every
            // later call.
            if (decryptedBuffer == null || bufferPos == decryptedBuffer.length) {
                return -1;
            } else {
                rtn = decryptedBuffer[bufferPos++];
            }
        } else {
            // read from decripted has been exhausted
            if (decryptedBuffer == null || bufferPos >= decryptedBuffer.length) {
                decryptedBuffer = null;
                bufferPos = 0;
                // cipherUpdate may return null while it holds back partial input, so the loop
                // keeps reading until it gets a buffer or reaches end of file. A non-null but
                // empty buffer recurses and then refills again.
                while (true) {
                    if (decryptedBuffer != null) {
                        // serve the freshly decrypted data
                        return read();
                    }
                    int bytesRead = input.read(inputBuffer);
                    if (bytesRead == -1) { // end of file
                        finished = true;
                        // Padding or held-back bytes come out only here, so the last plaintext
                        // bytes appear after the final ciphertext block.
                        decryptedBuffer = OpenSSLCryptUtil.getInstance().cipherFinal(cipherContext);
                        if (decryptedBuffer == null || decryptedBuffer.length <= 0) {
                            return -1; // nothing more to decrypt
                        } else { // decrypting the last bits
                            rtn = decryptedBuffer[bufferPos++];
                            break;
                        }
                    } else {
                        // decrypt our buffer
                        decryptedBuffer = OpenSSLCryptUtil.getInstance()
                                .cipherUpdate(cipherContext, inputBuffer, bytesRead);
                    }
                }
            } else {
                // return decripted from the buffer
                rtn = decryptedBuffer[bufferPos++];
            }
        }
        // Masking maps the signed byte to 0..255, so a byte value of -1 (0xFF) returns 255 and
        // cannot be mistaken for end of stream.
        return rtn & 0xFF; // convert 8 bit to 32 bit signed integer
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length); // using the full buffer
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // A null array is reported as end of stream rather than throwing.
        if (b == null) {
            return -1;
        }
        int i = 0;
        while (i < len) {
            int c = read();
            // Bytes are copied one at a time through read(); -1 comes back only if nothing was
            // copied, a partial count is returned otherwise, and len 0 returns 0.
            if (c == -1 && i == 0) {
                return -1;
            } else if (c == -1 && i > 0) {
                return i;
            } else {
                b[off++] = (byte) c;
                i++;
            }
        }
        return i;
    }

}
