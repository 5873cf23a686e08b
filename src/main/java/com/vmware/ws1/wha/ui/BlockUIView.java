package com.vmware.ws1.wha.ui;

import a00.g_2;

/**
 * block shows restriction details. unblock also runs when no status exists.
 */
public interface BlockUIView {

    void block(@g_2 BlockViewData blockViewData);

    void unblock();
}
