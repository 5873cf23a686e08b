/*
 * A button that sets a Roboto typeface chosen by the awsdkFontStyle attribute. Every constructor
 * calls initAttributes, which reads the style code and passes it to applyFont. When the attribute
 * is absent, or there are no attributes at all, the code 4 is used, which gives Regular.
 */
package com.lanrilor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.support.AppResources;

import fonts.GcmSpecs;

import app.util.Logger;

public class AWButton extends AppCompatButton {

    public AWButton(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public AWButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public AWButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(
                    attrs,
                    AppResources.Styleables.AWTextView,
                    defStyle,
                    0
            );
            int style = array.getInt(AppResources.Styleables.AWTextView_awsdkFontStyle, 4);
            applyFont(context, style);
            array.recycle();
        } else {
            applyFont(context, 4);
        }
    }

    /**
     * Maps style 1 to Bold, 2 to Light, 3 to Medium, and any other code, including the default 4,
     * to Regular; for example, style 3 loads "Roboto-Medium.ttf". If GcmSpecs throws, the message
     * is logged, the typeface stays unchanged, and the method returns false.
     */
    public boolean applyFont(Context context, int style) {
        String fontName = "Roboto-Regular.ttf";
        switch (style) {
            case 1:
                fontName = "Roboto-Bold.ttf";
                break;
            case 2:
                fontName = "Roboto-Light.ttf";
                break;
            case 3:
                fontName = "Roboto-Medium.ttf";
                break;
        }
        Typeface typeface;
        try {
            typeface = GcmSpecs.getTypeface(context, fontName);
        } catch (Exception e) {
            Logger.errorNoTag("Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(typeface);
        return true;
    }
}
