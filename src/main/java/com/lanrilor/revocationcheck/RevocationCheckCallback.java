package com.lanrilor.revocationcheck;

import annotations.NonNull;

public interface RevocationCheckCallback {

    /**
     * reqStatus holds a RevocationCheckRoles.Role value, and response must never be null.
     */
    void onRevocationCheckResult(@RevocationCheckRoles.Role int reqStatus, @NonNull RevocationCheckResponse response);
}
