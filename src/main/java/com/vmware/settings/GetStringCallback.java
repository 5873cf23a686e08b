/*
 * Single-method listener receiving the key, its string value and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.getStringWithCallback.
 */
@Keep
public interface GetStringCallback {
    void onGetComplete(String key, String stringValue, ASMError error);
}
