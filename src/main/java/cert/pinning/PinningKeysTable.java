/*
 * Holds the table name that CertificateRecord's Room entity annotation uses.
 */
package cert.pinning;

import androidx.annotation.NonNull;

public final class PinningKeysTable {
    public static final @NonNull String KEYS_TABLE_NAME = "CertificatePinningKeys";
}
