/*
 * Adapts the system clipboard service to ClipDataProvider. Reads wrap whatever the system holds in
 * an InternalClipData, and writes convert back to plain-text ClipData.
 */
package com.sytevel.richtexteditor.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Android native implementation of clipdata clipboard
 */

public class AndroidClipboard implements ClipDataProvider {
    private final ClipboardManager clipboard;

    public AndroidClipboard(Context context) {
        clipboard = (ClipboardManager) context.getSystemService(Context
                .CLIPBOARD_SERVICE);
    }

    @Override
    public InternalClipData getPrimaryClipData() {
        // A null system clip still yields an empty InternalClipData rather than null.
        ClipData data = clipboard.getPrimaryClip();
        return new InternalClipData(data);
    }

    @Override
    public void setPrimaryClipData(InternalClipData clip) {
        clipboard.setPrimaryClip(clip.convert());
    }
}
