/*
 * A BlockUI that does nothing: status updates are dropped, callbacks are not stored and
 * getCallback returns null, so a callback that is set is never invoked.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import com.vmware.ws1.wha.ui.BlockUI;
import com.vmware.ws1.wha.worker.ApplicationAccessStatus;

public final class DisabledBlockUI implements BlockUI {

    /**
     * The only instance, because the constructor is private.
     */
    @NotNull
    public static final DisabledBlockUI INSTANCE = new DisabledBlockUI();

    private DisabledBlockUI() {
    }

    @Override // com.vmware.ws1.wha.ui.BlockUI
    public void applyStatus(@NotNull ApplicationAccessStatus status) {
    }

    @Override // com.vmware.ws1.wha.ui.BlockUI
    @Nullable
    public BlockUI.Callback getCallback() {
        return null;
    }

    @Override // com.vmware.ws1.wha.ui.BlockUI
    public void setCallback(@Nullable BlockUI.Callback callback) {
    }
}
