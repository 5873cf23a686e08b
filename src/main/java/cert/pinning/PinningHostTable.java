/*
 * Holds one string constant naming the certificate pinning host table.
 */
package cert.pinning;

import androidx.annotation.NonNull;

public final class PinningHostTable {
    public static final @NonNull String HOST_TABLE_NAME = "CertificatePinningHost";
}
