/*
 * Holds a label and a SpannableString so that editor text keeps its spans while it sits in the
 * clipboard. Only plain text survives the trip to system ClipData.
 */
package com.sytevel.richtexteditor.clipboard;

import android.content.ClipData;
import android.content.ClipDescription;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * A more straightforward version of android::ClipData
 */

public class InternalClipData {


    private SpannableString mSpannable;
    private CharSequence mLabel;

    public InternalClipData(CharSequence label, Spannable spannable) {
        mSpannable = SpannableString.valueOf(spannable);
        mLabel = label;
    }

    public InternalClipData(CharSequence label, String text) {
        mSpannable = SpannableString.valueOf(text);
        mLabel = label;
    }
    
    /**
     * A null clip gives empty text and a null label. Otherwise only the first item's text is kept,
     * and an item with no text becomes empty.
     */
    public InternalClipData(ClipData clip) {
        if (clip == null) {
            mSpannable = SpannableString.valueOf("");
            return;
        }
        ClipDescription description = clip.getDescription();
        if (description != null) {
            mLabel = description.getLabel();
        }
        ClipData.Item item = clip.getItemAt(0);
        if (item != null) {
            if (item.getText() != null) {
                mSpannable = SpannableString.valueOf(item.getText());
            } else {
                mSpannable = new SpannableString("");
            }
        }
    }


    public ClipData convert() {
        // Spans are dropped here, because the system clip receives only the string form.
        return ClipData.newPlainText(mLabel, mSpannable.toString());
    }

    public CharSequence getLabel() {
        return mLabel;
    }

    public Spannable getSpannable() {
        return mSpannable;
    }
}
