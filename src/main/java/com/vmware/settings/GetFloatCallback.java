/*
 * Single-method listener receiving the key, its float value and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.getFloatWithCallback.
 */
@Keep
public interface GetFloatCallback {
    void onGetComplete(String key, float value, ASMError error);
}
