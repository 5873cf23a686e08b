package com.lanrilor.revocationcheck;

import androidx.annotation.NonNull;

public interface RevocationCheckCallback {

    /**
     * reqStatus holds a CertificateRole.Role value, and response must never be null.
     */
    void onRevocationCheckResult(@CertificateRole.Role int reqStatus, @NonNull RevocationCheckResponse response);
}
