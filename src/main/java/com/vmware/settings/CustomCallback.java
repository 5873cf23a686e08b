/*
 * Single-method listener receiving the key, the resulting Value and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.customWithCallback.
 */
@Keep
public interface CustomCallback {
    void onCustomComplete(String key, Value resultValue, ASMError error);
}
