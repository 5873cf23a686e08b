package com.vmware.ws1.wha.ui;

import a00.g_2;

/**
 * Lets a view register for status and pass refresh requests on.
 */
public interface BlockUIPresenter {
    void attach(@g_2 BlockUIView blockUI__view);

    void detach(@g_2 BlockUIView blockUI__view);

    void refreshSettings();

    void refreshStatus();
}
