/*
 * Holds the Android context and the font size range used during a conversion between HTML and
 * styled text. The three sizes stay zero until setFontRange is called, and the getters return them
 * as stored.
 */
package com.sytevel.richtexteditor.converter.parser;

import android.content.Context;

/**
 * Settings of a conversion between HTML and styled text: the font size range of the editor.
 */
public class ParserOptions {
    private final Context mContext;
    private int mMinFontSize;
    private int mMaxFontSize;
    private int mDefaultFontSize;

    public ParserOptions(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The three sizes are stored as given; no order or range between them is enforced here.
     */
    public void setFontRange(int minFontSize, int maxFontSize, int defaultFontSize) {
        mMinFontSize = minFontSize;
        mMaxFontSize = maxFontSize;
        mDefaultFontSize = defaultFontSize;
    }

    public int getMinFontSize() {
        return mMinFontSize;
    }

    public int getMaxFontSize() {
        return mMaxFontSize;
    }

    public int getDefaultFontSize() {
        return mDefaultFontSize;
    }
}
