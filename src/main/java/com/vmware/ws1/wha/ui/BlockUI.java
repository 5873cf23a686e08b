/*
 * Contract for a blocking UI that takes access statuses and has an optional callback, whose two
 * methods request a settings or status refresh.
 */
package com.vmware.ws1.wha.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.vmware.ws1.wha.worker.ApplicationAccessStatus;

public interface BlockUI {

    void applyStatus(@NotNull ApplicationAccessStatus applicationAccessStatus);

    @Nullable
    Callback getCallback();

    void setCallback(@Nullable Callback callback);

    public interface Callback {
        void refreshSettings();

        void refreshStatus();
    }
}
