package com.vmware.ws1.wha.ui;

import a00.g_2;
import a00.h_2;

import com.vmware.ws1.wha.worker.ApplicationAccessStatus;

/**
 * Receives access status. Callback carries refresh requests back from the block screen.
 */
public interface BlockUI {

    void applyStatus(@g_2 ApplicationAccessStatus applicationAccessStatus);

    @h_2
    Callback getCallback();

    void setCallback(@h_2 Callback callback);

    public interface Callback {
        void refreshSettings();

        void refreshStatus();
    }
}
