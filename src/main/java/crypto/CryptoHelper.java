package crypto;

/**
 * Helpers for reading the header of an AWSEC encrypted file.
 */
public final class CryptoHelper {

    private CryptoHelper() {
    }

    /**
     * Returns the key hash read from the header as a lowercase hex string.
     */
    public static String computeKeyHash(byte[] keyHash) {
        StringBuilder hex = new StringBuilder(keyHash.length * 2);
        for (byte b : keyHash) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /**
     * Unmasks the permission mask read from the header: each byte is XORed with the key hash,
     * repeated as needed. The result has the length of the mask.
     */
    public static byte[] computeMask(byte[] keyHash, byte[] maskedPermissions) {
        byte[] mask = new byte[maskedPermissions.length];
        for (int i = 0; i < maskedPermissions.length; i++) {
            mask[i] = keyHash.length == 0 ? maskedPermissions[i]
                    : (byte) (maskedPermissions[i] ^ keyHash[i % keyHash.length]);
        }
        return mask;
    }
}
