/*
 * A view that can be shown blocked with given display data, or unblocked.
 */
package com.vmware.ws1.wha.ui;

import org.jetbrains.annotations.NotNull;

public interface BlockUIView {

    void block(@NotNull BlockViewData blockViewData);

    void unblock();
}
