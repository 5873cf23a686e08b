package cert.pinning;

import annotations.NonNull;

public final class PinningKeysTable {
    /**
     * The table CertificateRecord maps to; changing this value changes the target table.
     */
    public static final @NonNull String KEYS_TABLE_NAME = "CertificatePinningKeys";
}
