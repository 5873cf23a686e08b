/*
 * Checked exception that always carries a message and, through its second constructor, the
 * exception that caused the failure.
 */
package com.lanrilor.mutualtls;

import androidx.annotation.NonNull;

public class ClientTLSCertificateStorageException extends Exception {
    public ClientTLSCertificateStorageException(@NonNull String errorMessage) {
        super(errorMessage);
    }

    public ClientTLSCertificateStorageException(@NonNull String errorMessage, @NonNull Exception exception) {
        super(errorMessage, exception);
    }
}
