package app.crypto4;

/**
 * A collection of hash algorithm names.
 */
public interface HashAlgorithmNames {
    /**
     * Name used for an unknown algorithm.
     */
    String UNKNOWN_ALGORITHM = "Unknown Algorithm";

    /**
     * The MD5 hash algorithm.
     */
    String MD5 = "MD5";

    /**
     * The SHA-1 Secure Hash Algorithm.
     */
    String SHA1 = "SHA1";

    /**
     * The SHA-256 Secure Hash Algorithm.
     */
    String SHA256 = "SHA256";

    /**
     * The SHA-512 Secure Hash Algorithm.
     */
    String SHA512 = "SHA512";
}
