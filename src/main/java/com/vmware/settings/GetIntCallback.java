/*
 * Single-method listener receiving the key, its int and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.getIntWithCallback.
 */
@Keep
public interface GetIntCallback {
    void onGetComplete(String key, int value, ASMError error);
}
