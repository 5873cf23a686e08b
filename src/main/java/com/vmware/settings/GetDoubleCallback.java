/*
 * Single-method listener receiving the key, its double value and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.getDoubleWithCallback.
 */
@Keep
public interface GetDoubleCallback {
    void onGetComplete(String key, double value, ASMError error);
}
