/*
 * Computes the MD5 digest of a string as lowercase hexadecimal, two digits per byte, so a
 * successful result is always 32 characters long.
 */
package app.ews.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public final class Md5Utils {
    public static @NonNull String md5Hex(@Nullable String str) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // A null input is hashed as an empty string, and the bytes use the platform default
            // charset.
            messageDigest.update(str == null ? "".getBytes() : str.getBytes());
            for (byte b : messageDigest.digest()) {
                // Masking turns the signed byte into 0 to 255: -1 becomes 255 and prints as ff,
                // while 10 prints as a before padding to 0a.
                StringBuilder hexBuilder = new StringBuilder(Integer.toHexString(b & 255));
                while (hexBuilder.length() < 2) {
                    hexBuilder.insert(0, "0");
                }
                stringBuilder.append(hexBuilder);
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            Timber.i(e);
            return "";
        }
    }
}
