/*
 * A UIProvider whose BlockUI can be set through withBlockUI and removed through clearBlockUI.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;

import com.vmware.ws1.wha.ui.BlockUI;
import com.vmware.ws1.wha.ui.UIProvider;

public interface MutableUIProvider extends UIProvider {
    void clearBlockUI();

    void withBlockUI(@NotNull BlockUI blockUI);
}
