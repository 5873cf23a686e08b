package app.database2;

/**
 * Iteration counts used when deriving the SQLCipher raw key from the database password.
 */
public final class KeyDerivationConstants {

    // Iterations for SHA-512 key derivation (cipher version 4).
    public static final int SHA512_ITERATIONS = 256000;

    // Iterations for key derivation with cipher version 3.
    public static final int LEGACY_ITERATIONS = 64000;
}
