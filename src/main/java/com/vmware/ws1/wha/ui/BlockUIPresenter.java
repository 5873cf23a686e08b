/*
 * Lets a view attach and detach itself and pass its settings and status refresh requests on.
 */
package com.vmware.ws1.wha.ui;

import org.jetbrains.annotations.NotNull;

public interface BlockUIPresenter {
    void attach(@NotNull BlockUIView blockUI__view);

    void detach(@NotNull BlockUIView blockUI__view);

    void refreshSettings();

    void refreshStatus();
}
