/*
 * Declares callbacks for text changes, confirmation and entered email or phone values, on top of
 * value entry callbacks.
 */
package app.callback;

import androidx.annotation.Nullable;

public interface InputCallback extends ValueCallback {

    void onTextChanged(@Nullable final String text);


    void onConfirmed();


    void onEmailEntered(@Nullable final String email);


    void onPhoneEntered(@Nullable final String phone);
}
