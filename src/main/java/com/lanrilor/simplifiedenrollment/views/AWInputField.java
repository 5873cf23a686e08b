/*
 * Wraps an EditText inside a TextInputLayout, both inflated from a layout, and forwards text,
 * hint, enabled state, input type and listeners to them. setInputMode sets the EditText's input
 * type and the isPassword flag. For password modes, when the XML attribute disables clipboard
 * copy-out, it also installs a selection callback that strips every menu item except paste and
 * select all. showBiometricIcon creates the biometric ImageView the first time it is needed and
 * adds it to the frame layout; later calls only change its visibility. The child fields are set in
 * onFinishInflate, and most methods dereference them.
 */
package com.lanrilor.simplifiedenrollment.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.ContextCompat;

import app.support.AppResources;

import java.util.HashSet;
import app.util.Logger;


/**
 * View for input fields having toggle capability of input method e.g. plain text, password, numeric
 * etc. It uses children capabilities of TextInputLayout.
 */
@Keep
public class AWInputField extends LinearLayout {
    /**
     * Tag passed to Logger for the warnings from setInputMode and showBiometricIcon.
     */
    private final String TAG = "AWInputField";
    public TextInputLayout inputLayout;
    public EditText editText;
    public FrameLayout baseLayout;
    private ImageView cdImageView;
    /**
     * Ids of the selection menu items that are kept; created only when the copy-out attribute is
     * true, and that is the only case in which removeCopyFromMenu reads it.
     */
    private HashSet<Integer> menuOptions;
    /**
     * Set only from the XML attribute, default false; it decides whether the password modes
     * install the copy-stripping callback.
     */
    private boolean disableClipboardCopyOut;
    /**
     * Gate checked by showBiometricIcon together with isPassword; storing it shows nothing by
     * itself.
     */
    private boolean enableBiometricToggle;
    /**
     * Set by setInputMode: true for the three password modes, false for the others, and false
     * until a mode is set.
     */
    private boolean isPassword;

    public AWInputField(Context context) {
        super(context);
        createView(context);
    }

    public AWInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView(context, attrs);
    }

    public AWInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView(context, attrs);
    }

    public AWInputField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        createView(context, attrs);
    }

    /**
     * Used by the code-only constructor; with no attributes, clipboard copy-out stays allowed and
     * menuOptions stays null.
     */
    private void createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(AppResources.Layouts.awsdk_user_input_field, this);
        // Built in code, no inflater calls onFinishInflate, so the child views are looked up here.
        onFinishInflate();
    }

    /**
     * Attribute path; child lookup is left to onFinishInflate, which the layout inflater calls
     * once this view has been built from XML.
     */
    private void createView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(AppResources.Layouts.awsdk_user_input_field, this);

        if (attrs != null) {
            // Only the copy-out flag is read here, default false; the typed array is recycled
            // after use.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.AWInputField);
            disableClipboardCopyOut = typedArray.getBoolean(AppResources.Styleables.AWInputField_disableClipboardCopyOut, false);
            if (disableClipboardCopyOut) {
                initializeContextMenuOptions();
            }
            typedArray.recycle();
        }
    }

    /**
     * onCreateActionMode returns true so the selection mode still starts, and the menu is pruned
     * in onPrepareActionMode each time it is prepared. onActionItemClicked returns false, so
     * clicks on the items that remain keep their default handling.
     */
    private void disableCopyOutInContextMenu() {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                removeCopyFromMenu(menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    private void initializeContextMenuOptions() {
        menuOptions = new HashSet<>();
        menuOptions.add(android.R.id.paste);
        menuOptions.add(android.R.id.selectAll);
    }

    /**
     * After a removal, the later items shift down one slot, so index and size both step back.
     * Example: cut, copy, paste with size 3: cut is removed (size 2, index back to 0), copy is
     * removed (size 1), paste is kept and the loop ends.
     */
    private void removeCopyFromMenu(Menu menu) {
        int menuitemSize = menu.size();

        for (int index = 0; index < menuitemSize; index++) {
            if (!menuOptions.contains(menu.getItem(index).getItemId())) {
                menu.removeItem(menu.getItem(index).getItemId());
                index--;
                menuitemSize--;
            }
        }
    }

    /**
     * Watchers attach to the inner EditText, so a watcher such as AWEmptyTextWatcher runs on every
     * edit of this field.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        this.editText.addTextChangedListener(watcher);
    }

    /**
     * Only stores the flag; the icon appears when showBiometricIcon is called.
     */
    public void enableBiometricToggle(boolean showIcon) {
        this.enableBiometricToggle = showIcon;
    }

    public EditText getEditText() {
        return this.editText;
    }

    public Editable getText() {
        return this.editText.getText();
    }

    public TextInputLayout getTextInputLayout() {
        return inputLayout;
    }

    /**
     * True for null or zero-length text; whitespace counts as content.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(editText.getText());
    }

    public boolean isPassword() {
        return isPassword;
    }

    public boolean isToggleBiometricEnabled() {
        return enableBiometricToggle;
    }

    /**
     * Finds the children by id and casts them to the types the layout is expected to hold; the
     * other methods dereference these fields.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.baseLayout = (FrameLayout) findViewById(AppResources.Ids.awsdk_input_layout);
        this.editText = (EditText) findViewById(AppResources.Ids.awsdk_edit_text);
        this.inputLayout = (TextInputLayout) findViewById(AppResources.Ids.awsdk_text_input_layout);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // Forwarded to the inner EditText so accessibility services read it on the field that
        // takes focus. A description given in the layout XML arrives from the base constructor,
        // before the children are looked up, and then stays on this view alone.
        if (editText != null) {
            editText.setContentDescription(contentDescription);
        }
        super.setContentDescription(contentDescription);
    }

    /**
     * Focus is cleared before disabling so the disabled field does not keep focus. The inner
     * field, the input layout and then this view are all given the same state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            editText.clearFocus();
        }
        editText.setEnabled(enabled);
        this.inputLayout.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setHint(String hint) {
        inputLayout.setHint(hint);
    }

    /**
     * TEXT and ALPHA_NUMERIC both map to the plain text class. Password modes return early unless
     * copy-out is disabled; the break then reaches disableCopyOutInContextMenu. A null mode throws
     * NullPointerException from the switch.
     */
    public void setInputMode(INPUT_MODE mode) {
        switch (mode) {
            case TEXT:
            case ALPHA_NUMERIC:
                isPassword = false;
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                return;
            case NUMERIC:
                isPassword = false;
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                return;
            case PASSWORD_TEXT:
            case PASSWORD_ALPHA_NUMERIC:
                isPassword = true;
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                if (!disableClipboardCopyOut) {
                    return;
                }
                break;
            case PASSWORD_NUMERIC:
                isPassword = true;
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                if (!disableClipboardCopyOut) {
                    return;
                }
                break;
            default:
                Logger.warn(TAG, "invalid input mode");
                return;
        }
        disableCopyOutInContextMenu();
    }

    /**
     * Replaces any filters already on the field with one length filter; for example, limit 4 keeps
     * at most four characters, including pasted text.
     */
    public void setMaxLength(int limit) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(limit);
        this.editText.setFilters(filterArray);
    }

    /**
     * Takes effect only once the icon exists, that is after the first successful
     * showBiometricIcon; passing null removes the click handler.
     */
    public void setOnBiometricClickListener(final BiometricClickListener listener) {
        if (cdImageView != null) {
            cdImageView.setOnClickListener(listener == null ? null : v -> listener.onBiometricClick());
        }
    }

    /**
     * Only sets the keyboard's IME options to the given action value; no listener is attached.
     */
    public void setOnEditorActionListener(int action) {
        this.editText.setImeOptions(action);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        this.editText.setOnEditorActionListener(listener);
    }

    public void setPasswordVisibilityToggleEnabled(boolean enable) {
        this.inputLayout.setPasswordVisibilityToggleEnabled(enable);
    }

    public void setText(CharSequence sequence) {
        editText.setText(sequence);
    }

    /**
     * GONE lets the icon give up its space in the frame; does nothing if the icon was never
     * created.
     */
    public void hideBiometricIcon() {
        if (cdImageView != null && cdImageView.getVisibility() == VISIBLE) {
            cdImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The icon is inflated without attaching, given its drawable and description, then added to
     * baseLayout once and reused. Returns false and logs when the field is not a password or the
     * toggle is off.
     */
    public boolean showBiometricIcon() {
        if (this.isPassword && enableBiometricToggle) {
            if (cdImageView == null) {
                cdImageView = (ImageView) LayoutInflater.from(getContext()).inflate(AppResources.Layouts.awsdk_user_input_icon, baseLayout, false);
                Drawable icon = ContextCompat.getDrawable(getContext(), AppResources.Drawables.ic_biometric);
                cdImageView.setImageDrawable(icon);
                cdImageView.setContentDescription(getContext().getString(AppResources.StringRes.sign_in_with_biometric));
                baseLayout.addView(cdImageView);
            }
            cdImageView.setVisibility(View.VISIBLE);
            return true;
        }
        Logger.warn(TAG, "cant show biometric. View should be password and enable biometric toggle");
        return false;
    }

    /**
     * The numeric value is stored for callers; setInputMode switches on the constant itself, not
     * on this value.
     */
    public enum INPUT_MODE {
        TEXT(0),
        NUMERIC(1),
        ALPHA_NUMERIC(2),
        PASSWORD_TEXT(3),
        PASSWORD_NUMERIC(4),
        PASSWORD_ALPHA_NUMERIC(5);

        public int value;

        INPUT_MODE(int inputMode) {
            this.value = inputMode;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Next Action editor listener to listen for input action for next editable view.
     */
    public interface NextActionListener {
        void onNextAction(TextView actionView);
    }

    /**
     * Editor action to move to next editable view via keyboard.
     */
    public static class NextActionEditorListener implements TextView.OnEditorActionListener {
        public AWNextActionView nextActionView;
        public NextActionListener listener;

        public NextActionEditorListener(NextActionListener listener, AWNextActionView nextActionView) {
            this.nextActionView = nextActionView;
            this.listener = listener;
        }

        /**
         * GO and NEXT are reported as handled even while the next action view is hidden, so the
         * keyboard's default action does not run; the listener is called only when that view is
         * visible. Any other action returns false and keeps its default.
         */
        @Override
        public boolean onEditorAction(TextView edit, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
                if (nextActionView.getVisibility() == View.VISIBLE) {
                    listener.onNextAction(edit);
                }
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Callback run when the biometric icon is tapped, wired through setOnBiometricClickListener.
     */
    public interface BiometricClickListener {
        void onBiometricClick();
    }
}
