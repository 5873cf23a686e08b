/*
 * Single-method listener receiving the key, its boolean value and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.getBooleanWithCallback.
 */
@Keep
public interface GetBoolCallback {
    void onGetComplete(String key, boolean value, ASMError error);
}
