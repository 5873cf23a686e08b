/*
 * Combines an in-memory copy that keeps spans with an external plain-text clipboard. Writes go to
 * both, and reads return the in-memory copy only while the external text still matches it.
 */
package com.sytevel.richtexteditor.clipboard;

import android.content.Context;
import android.text.Spannable;

/**
 * Actual implementation of UniversalClipboard
 */

public class UniversalClipboardImpl implements ClipDataProvider {

    private InternalClipData internalClipData;
    private ClipDataProvider externalClipboard;

    public UniversalClipboardImpl(Context context) {
        externalClipboard = new AndroidClipboard(context);
    }


    /**
     * True only when both copies exist and their text matches exactly. For example, an internal
     * bold "Hi" and an external "Hi" match, so the bold is kept; after another app copies "Yo",
     * they differ.
     */
    private boolean stringEquals() {
        String i = null, e = null;
        if (internalClipData == null || externalClipboard == null) {
            return false;
        }
        Spannable iSpannable = internalClipData.getSpannable();
        if (iSpannable != null) {
            i = iSpannable.toString();
        }
        Spannable eSpannable =
                externalClipboard.getPrimaryClipData().getSpannable();
        if (eSpannable != null) {
            e = eSpannable.toString();
        }
        return i != null && e != null && i.equals(e);
    }

    @Override
    public InternalClipData getPrimaryClipData() {
        if (!stringEquals()) {
            return externalClipboard.getPrimaryClipData();
        }
        return internalClipData;
    }

    @Override
    public void setPrimaryClipData(InternalClipData clip) {
        // Stored before the external write, so a read right afterwards can return these spans.
        internalClipData = clip;
        if (externalClipboard != null)
            externalClipboard.setPrimaryClipData(clip);
    }

    public void setExternalClipboard(ClipDataProvider provider) {
        externalClipboard = provider;
    }
}
