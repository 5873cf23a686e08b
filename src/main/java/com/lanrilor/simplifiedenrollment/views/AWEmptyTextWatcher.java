package com.lanrilor.simplifiedenrollment.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Keep;

import org.apache.commons.lang3.ArrayUtils;

/**
 * A text watcher to check if views to be checked are empty and hide another view.
 * Implementation:
 * 1. A set of views to check for empty value
 * 2. A single view to hide/show based on empty is true/false
 * 3. Optionally a parent scroll view could be provided. The scroll view will be scrolled all the
 * way to the bottom each time show view is made visible again.
 */
@Keep
public class AWEmptyTextWatcher implements TextWatcher {
    /**
     * Views to check for empty value
     */
    private final AWInputField[] viewsToEmptyCheck;
    /**
     * Views to show/hide based on if all views to check have a non-empty value.
     */
    private final View hideShowView;
    /**
     * Optional, Root view which is being scrolled in order to cover next action view.
     */
    private final ScrollView scrollRoot;

    /**
     * Create a lightweight textWatcher.
     *
     * @param hideShowView Next step action view to be hidden/shown if all the contained views have a
     *                     non-empty value.
     * @param viewsToCheck A set of AWInputField views for emptiness check.
     */
    public AWEmptyTextWatcher(View hideShowView, AWInputField... viewsToCheck) {
        // Without a scroll view, nothing is scrolled when the action view reappears.
        this.scrollRoot = null;
        this.hideShowView = hideShowView;
        this.viewsToEmptyCheck = viewsToCheck;
    }

    /**
     * @param scrollView   A parent scroll view which is scrolled to its bottom every time the
     *                     hide/show view is made visible again.
     * @param hideShowView Next step action view to be hidden/shown if all the contained views have a
     *                     non-empty value.
     * @param viewsToCheck A set of AWInputField views for emptiness check.
     */
    public AWEmptyTextWatcher(final ScrollView scrollView, View hideShowView, AWInputField... viewsToCheck) {
        this.scrollRoot = scrollView;
        this.hideShowView = hideShowView;
        this.viewsToEmptyCheck = viewsToCheck;
    }

    /**
     * True only for a password field whose biometric toggle has been enabled.
     */
    private static boolean isPasswordToggleBiometricEnabled(AWInputField userInput) {
        return userInput.isPassword() && userInput.isToggleBiometricEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With no fields to check, the action view is left in whatever state it already has.
        if (ArrayUtils.isEmpty(viewsToEmptyCheck)) {
            return;
        }
        boolean isEmpty = false;
        AWInputField focussedField = null;
        // The loop never stops early. Every field gets its toggle and icon updated, even after an
        // empty one is found.
        for (AWInputField userInput : viewsToEmptyCheck) {
            if (userInput.hasFocus()) {
                // If several fields report focus, the last one in the array wins.
                focussedField = userInput;
            }
            // An empty field of any kind loses its visibility toggle. Only password fields with
            // the biometric toggle show the icon instead.
            if (userInput.isEmpty()) {
                userInput.setPasswordVisibilityToggleEnabled(false);
                if (isPasswordToggleBiometricEnabled(userInput)) {
                    userInput.showBiometricIcon();
                }
                isEmpty = true;
            } else if (userInput.isPassword()) {
                userInput.hideBiometricIcon();
                userInput.setPasswordVisibilityToggleEnabled(true);
            }
        }
        if (!isEmpty) {
            if (scrollRoot != null) {
                // ScrollView clamps this to its scroll range, so it lands at the end of the
                // content without moving focus off the field being typed in.
                View content = scrollRoot.getChildAt(0);
                scrollRoot.scrollTo(0, content != null ? content.getBottom() : 0);
            }
            hideShowView.setVisibility(View.VISIBLE);
            // Focus is requested again on the field being typed in, after the scroll and the
            // visibility change.
            if (focussedField != null) {
                focussedField.requestFocus();
            }
        } else {
            // INVISIBLE rather than GONE keeps the action view's space in the layout, so the
            // fields do not shift.
            hideShowView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
