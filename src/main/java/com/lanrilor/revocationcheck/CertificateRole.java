package com.lanrilor.revocationcheck;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Roles a certificate is revocation-checked for. */
public final class CertificateRole {

    private CertificateRole() {
    }

    /** Marks an int that holds a certificate role. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Role {
    }
}
