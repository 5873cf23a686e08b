/*
 * Holds shared cipher settings: the AES/GCM transformation with no padding, a fixed byte array and
 * a log tag taken from AesGcmCipher's simple name.
 */
package app.crypto;

public final class CryptoConstants
{
    @org.jetbrains.annotations.NotNull
    public static final String TRANSFORMATION = "AES/GCM/NoPadding";

    @org.jetbrains.annotations.NotNull
    public static final byte[] FIXED_BYTES = new byte[] {0x41, 0x57, 0x30, 0x30, 0x30, 0x30, 0x30, 0x34};

    public static final String LOG_TAG = AesGcmCipher.class.getSimpleName();

    /**
     * Returns the FIXED_BYTES array instance itself, not a copy.
     */
    public static final byte[] getFixedBytes() {
        return FIXED_BYTES;
    }

    public static final String getLogTag() {
        return LOG_TAG;
    }
}
