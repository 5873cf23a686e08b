/*
 * Checked exception carrying a required reason text, which also becomes the Exception message,
 * with an optional cause.
 */
package com.lanrilor.core.compliance;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ComplianceException
        extends Exception {
    @NonNull
    public final String reason;

    public ComplianceException(@NonNull String reason, @Nullable Throwable e) {
        super(reason, e);
        // A null reason is rejected with an exception here.
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

    public ComplianceException(@NonNull String reason) {
        this(reason, null);
    }

    @NonNull
    public final String getReason() {
        return this.reason;
    }
}
