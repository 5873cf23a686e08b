/*
 * Produces random bytes by seeding the OpenSSL-backed generator with bytes read from /dev/urandom.
 * getRandomBytesWithInit creates the OpenSSLCryptUtil instance if none exists, and falls back to
 * SecureRandom if loading fails. getRandomBytes and getSeededRandomBytes use getInstance directly,
 * so they expect that instance to be created beforehand.
 */
package app.util;

import app.oauth.IoUtils;
import android.annotation.SuppressLint;
import android.content.Context;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLLoadException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.SecureRandom;

import androidx.annotation.NonNull;

public class RandomGenerator {

    public static final byte MIN_SEED_LENGTH = 32;

    public static final String RANDOM_DEVICE_PATH = "/dev/urandom";

    public static final String TAG = "RandomGenerator";

    @SuppressLint({"TrulyRandom"})
    public static byte[] getRandomBytes(byte length) {
        return getSeededRandomBytes(length, readRandomDevice(length));
    }

    @SuppressLint({"TrulyRandom"})
    public static byte[] getSeededRandomBytes(int length, byte[] seed) {
        return OpenSSLCryptUtil.getInstance().generateRandomBytes(length, seed);
    }

    public static byte[] getRandomBytesWithInit(@NonNull Context context, byte length) {
        if (OpenSSLCryptUtil.getInstance() == null) {
            try {
                OpenSSLCryptUtil.createInstance(context);
            } catch (OpenSSLLoadException unused) {
                Logger.error(TAG, "OpenSSLLoadException");
                // length is a byte, so it is at most 127 here, and a negative value would make
                // this allocation throw.
                byte[] bytes = new byte[length];
                new SecureRandom().nextBytes(bytes);
                return bytes;
            }
        }
        return getRandomBytes(length);
    }

    // The buffer is returned even when reading the device fails
    public static byte[] readRandomDevice(byte length) {
        // The seed is never shorter than 32 bytes: a request for 16 still reads 32, one for 64
        // reads 64, and a negative byte length falls back to 32.
        byte[] seed = new byte[length >= 32 ? length : (byte) 32];
        DataInputStream dataInputStream = null;
        try {
            dataInputStream = new DataInputStream(new FileInputStream(new File(RANDOM_DEVICE_PATH)));
            dataInputStream.readFully(seed);
        } catch (FileNotFoundException e) {
            Logger.errorWithThrowable(TAG, "random device file not found", e);
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "IO Exception during reading from random device file", e);
        } finally {
            IoUtils.closeQuietly(dataInputStream);
        }
        return seed;
    }
}
