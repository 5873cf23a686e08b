package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Operations to simplify common {@link MessageDigest} tasks.
 * This class is immutable, thread-safe and stateless.
 */
public final class DigestUtils {
    public static final String SHA1_ALGORITHM = "SHA-1";

    /**
     * An unknown algorithm throws IllegalArgumentException. Each call gets a new MessageDigest, so
     * no digest state is shared.
     */
    public static MessageDigest getMessageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static byte[] sha1(byte[] arr) {
        return getMessageDigest(SHA1_ALGORITHM).digest(arr);
    }
}
