/*
 * Custom view that inflates a bar with a primary button, a secondary button, a message and a
 * progress spinner. onFinishInflate finds these children, tints the spinner, sets the default
 * "next" label and hides the secondary button. setVisibility is overridden to slide the bar in or
 * out vertically over 200 ms: the view is kept visible during the animation, the requested
 * visibility is applied when the animation ends, and then the optional animator listener is told.
 * showProgress swaps the buttons for the spinner, and setting either button's title always turns
 * the spinner off.
 */
package com.lanrilor.simplifiedenrollment.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import androidx.core.content.ContextCompat;

import app.support.AppResources;

/**
 * Custom view for next action after user has completed a step.
 * This view contains a button and optionally a progress bar if passed start progress action.
 */
@Keep
public class AWNextActionView extends RelativeLayout {
    public Button action;
    public Button secondaryAction;
    public TextView message;
    public ProgressBar progressBar;
    public RelativeLayout container;
    /**
     * Optional; receives only the end of each show or hide animation, after the final visibility
     * is applied.
     */
    private Animator.AnimatorListener animatorListener;

    public AWNextActionView(Context context) {
        super(context);
        createView(context);
    }

    public AWNextActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView(context);
    }

    public AWNextActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView(context);
    }

    public AWNextActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        createView(context);
    }

    /**
     * Inflates the bar into this view; the child fields are filled in onFinishInflate.
     */
    private void createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(AppResources.Layouts.awsdk_next_action_view, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        container = (RelativeLayout) findViewById(AppResources.Ids.awsdk_container);
        action = (Button) findViewById(AppResources.Ids.awsdk_action_text);
        secondaryAction = (Button) findViewById(AppResources.Ids.awsdk_action_secondary_text);
        message = (TextView) findViewById(AppResources.Ids.awsdk_message);
        progressBar = (ProgressBar) findViewById(AppResources.Ids.awsdk_progress_bar);
        // Tints the indeterminate spinner with the action text colour so it matches the buttons.
        progressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getContext(), AppResources.Colors.awsdk_action_text_color), PorterDuff.Mode.SRC_IN);
        setDefaultTheme();
        // Hidden until setSecondaryAction gives it a title.
        secondaryAction.setVisibility(View.GONE);
    }

    /**
     * Also leaves the progress state, so the new title is visible at once.
     */
    public void setAction(CharSequence title) {
        action.setText(title);
        showProgress(false);
    }

    public void setActionColor(int color) {
        action.setTextColor(color);
        secondaryAction.setTextColor(color);
        message.setTextColor(color);
    }

    public void setAnimationListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    /**
     * Colours the inner container instead of this view.
     */
    @Override
    public void setBackgroundColor(int color) {
        container.setBackgroundColor(color);
    }

    public void setDefaultTheme() {
        this.setAction(getResources().getString(AppResources.StringRes.awsdk_next));
    }

    public void setMessage(CharSequence message) {
        this.message.setText(message);
    }

    /**
     * Only the primary button receives the listener; taps elsewhere on the bar are not passed to
     * it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        action.setOnClickListener(listener);
    }

    public void setOnClickListenerSecondaryAction(OnClickListener listener) {
        secondaryAction.setOnClickListener(listener);
    }

    public void setSecondaryAction(CharSequence title) {
        secondaryAction.setVisibility(View.VISIBLE);
        secondaryAction.setText(title);
        showProgress(false);
    }

    /**
     * A request for the current visibility returns at once. Otherwise the view is made visible so
     * the slide can be seen in both directions. Example with height 120: showing sets the
     * translation to 120 and moves it by -120 to 0; hiding animates the translation to 120. During
     * a hide, getVisibility still reports VISIBLE, so a show request made then returns early.
     */
    @Override
    public void setVisibility(final int visibility) {
        if (getVisibility() == visibility) {
            return;
        }
        super.setVisibility(VISIBLE);
        ViewPropertyAnimator propertyAnimator;
        if (visibility == VISIBLE) {
            setTranslationY(getHeight());
            propertyAnimator = animate().translationYBy(-getHeight());
        } else {
            propertyAnimator = animate().translationY(getHeight());
        }
        propertyAnimator.setDuration(200);
        propertyAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Calls the base setter so the final state does not re-enter this override and
                // start another slide.
                AWNextActionView.super.setVisibility(visibility);
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd(animation);
                }
            }
        });
        propertyAnimator.start();
    }

    /**
     * The secondary button comes back only when it has text, so a bar with no secondary title
     * keeps it hidden.
     */
    public void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(VISIBLE);
            action.setVisibility(GONE);
            secondaryAction.setVisibility(GONE);
        } else {
            progressBar.setVisibility(GONE);
            action.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(secondaryAction.getText())) {
                secondaryAction.setVisibility(VISIBLE);
            }
        }
    }
}
