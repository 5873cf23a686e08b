/*
 * Process-wide singleton front for the editor's clipboard. Every read and write is delegated to
 * one UniversalClipboardImpl, whose external provider can be swapped at runtime.
 */
package com.sytevel.richtexteditor.clipboard;

import android.content.Context;

/**
 * A class that implements a UniversalClipboard, usable by the whole editor
 */

public final class UniversalClipboard {
    private static volatile UniversalClipboard instance;
    private UniversalClipboardImpl clipDataProvider;

    private UniversalClipboard(Context context) {
        clipDataProvider = new UniversalClipboardImpl(context);
    }

    /**
     * Double-checked locking over the volatile field builds the instance once. The context from
     * the first call is the one used, and the arguments of later calls are ignored.
     */
    public static UniversalClipboard getInstance(Context context) {
        if (null == UniversalClipboard.instance) {
            synchronized (UniversalClipboard.class) {
                if (null == instance) {
                    instance = new UniversalClipboard(context);
                }
            }
        }
        return instance;
    }


    public InternalClipData getPrimaryClip() {
        return clipDataProvider.getPrimaryClipData();
    }

    /**
     * The change affects every holder of the singleton.
     */
    public void setClipboardImplementation(ClipDataProvider provider) {
        clipDataProvider.setExternalClipboard(provider);
    }

    public void setPrimaryClip(InternalClipData data) {
        clipDataProvider.setPrimaryClipData(data);
    }
}
