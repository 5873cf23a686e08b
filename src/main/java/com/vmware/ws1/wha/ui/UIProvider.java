package com.vmware.ws1.wha.ui;

import a00.h_2;

/**
 * Supplies the block UI and whether application blocking is permitted.
 */
public interface UIProvider {

    @h_2 BlockUI getBlockUI();

    boolean allowApplicationBlock();
}
