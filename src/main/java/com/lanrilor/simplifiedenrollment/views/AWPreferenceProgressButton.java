/*
 * Button-like frame that shows either a text label or an indeterminate progress spinner, both
 * inflated from a layout. Constructors that receive attributes read the text and two colours into
 * fields, using resource colours as defaults. onFinishInflate finds the children and applies those
 * values. setProgressing then swaps which of the two is shown.
 */
package com.lanrilor.simplifiedenrollment.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.support.AppResources;

import androidx.annotation.ColorRes;

/**
 * A button showing either a text or a progress indicator.
 */
public class AWPreferenceProgressButton extends FrameLayout {
    public TextView textView;
    public ProgressBar progressBar;
    /**
     * Label, text colour and spinner colour are filled by loadAttributes; the code-only
     * constructor skips it, so they stay null and 0.
     */
    public String text;

    public int textColor;

    public int progressColor;

    public AWPreferenceProgressButton(Context context) {
        super(context);
        inflateView(context);
    }

    public AWPreferenceProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        inflateView(context);
    }

    public AWPreferenceProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        inflateView(context);
    }

    public AWPreferenceProgressButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAttributes(context, attrs);
        inflateView(context);
    }

    public void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(AppResources.Layouts.awsdk_preference_button, this);
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        // Reads through the theme so styled values apply; the finally block recycles the typed
        // array even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, AppResources.Styleables.AWPreferenceProgressButton, 0, 0);

        try {
            text = typedArray.getString(AppResources.Styleables.AWPreferenceProgressButton_text);
            progressColor = typedArray.getColor(AppResources.Styleables.AWPreferenceProgressButton_progressColor,
                    ContextCompat.getColor(getContext(), AppResources.Colors.aw_blue));
            textColor = typedArray.getColor(AppResources.Styleables.AWPreferenceProgressButton_textColor,
                    ContextCompat.getColor(getContext(), AppResources.Colors.progress_button_text_color));
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(AppResources.Ids.awsdk_text);
        setText(text);
        setTextColor(textColor);

        // Starts GONE; later toggling through setProgressing uses INVISIBLE instead.
        progressBar = (ProgressBar) findViewById(AppResources.Ids.awsdk_progress);
        setProgressColor(progressColor);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The value is used directly as the filter colour with SRC_IN, so the spinner is drawn
     * entirely in that one colour.
     */
    public void setProgressColor(@ColorRes int color) {
        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Both states use INVISIBLE rather than GONE, so the hidden child keeps its space and the
     * button does not change size when it switches.
     */
    public void setProgressing(boolean isProgressing) {
        textView.setVisibility(isProgressing ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(isProgressing ? View.VISIBLE : View.INVISIBLE);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(@ColorRes int color) {
        textView.setTextColor(color);
    }
}
