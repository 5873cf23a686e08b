/*
 * Decides whether the application may be blocked, based on the foreground state of
 * ActivityLifecycleDelegate and on the foreground activity's own answer. It also holds the BlockUI
 * installed through MutableUIProvider.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import android.app.Activity;

import com.vmware.ws1.wha.ui.BlockUI;

public final class UIProviderImpl implements MutableUIProvider {

    @NotNull
    private final ActivityLifecycleDelegate activityLifecycleDelegate;

    @Nullable
    private BlockUI blockUIDelegate;

    public UIProviderImpl(@NotNull ActivityLifecycleDelegate activityLifecycleDelegate) {
        this.activityLifecycleDelegate = activityLifecycleDelegate;
    }

    @Override // com.vmware.ws1.wha.ui.UIProvider
    public boolean allowApplicationBlock() {
        // If nothing is in the foreground, no activity is consulted and blocking is refused.
        if (!this.activityLifecycleDelegate.isInForeground()) {
            return false;
        }
        // isInForeground can be true through the compliance provider while no activity is held;
        // this returns null then, the instanceof check fails and the result is true.
        Activity foregroundActivity = this.activityLifecycleDelegate.foregroundActivity();
        if (foregroundActivity instanceof BlockController) {
            return ((BlockController) foregroundActivity).applicationBlockAllowed();
        }
        return true;
    }

    @Override // com.vmware.ws1.wha.MutableUIProvider
    public void clearBlockUI() {
        // After this call getBlockUI returns null until withBlockUI is called again.
        this.blockUIDelegate = null;
    }

    @Override // com.vmware.ws1.wha.ui.UIProvider
    @Nullable
    public BlockUI getBlockUI() {
        return this.blockUIDelegate;
    }

    @Override // com.vmware.ws1.wha.MutableUIProvider
    public void withBlockUI(@NotNull BlockUI blockUIDelegate) {
        this.blockUIDelegate = blockUIDelegate;
    }
}
