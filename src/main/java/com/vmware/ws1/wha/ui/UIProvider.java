/*
 * Supplies an optional blocking UI and whether application blocking is allowed.
 */
package com.vmware.ws1.wha.ui;

import org.jetbrains.annotations.Nullable;

public interface UIProvider {

    @Nullable BlockUI getBlockUI();

    boolean allowApplicationBlock();
}
