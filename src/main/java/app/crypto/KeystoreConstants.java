package app.crypto;

/**
 * Contains all the KeyStore constants.
 */
public final class KeystoreConstants
{
    /** Our internal KeyStore name */
    @org.jetbrains.annotations.NotNull
    public static final String HW_KEYSTORE_NAME = "HWBackedKeystore";

    /** Hardware backed (if available) Android KeyStore */
    @org.jetbrains.annotations.NotNull
    public static final String PROVIDER_NAME = "AndroidKeyStore";

    /** Store Error Message */
    @org.jetbrains.annotations.NotNull
    public static final String STORE_ERROR_MESSAGE = "Failed to store key in AndroidKeyStore";

    /** Credential Error Message */
    @org.jetbrains.annotations.NotNull
    public static final String CREDENTIAL_ERROR_MESSAGE = "Failed to generate the device credential key";
}
