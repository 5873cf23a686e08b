/*
 * Declares callbacks for an entered nullable value and for acceptance.
 */
package app.callback;

import androidx.annotation.Nullable;

public interface ValueCallback {
    void onValueEntered(@Nullable final String pin);


    void onAccepted();
}
