/*
 * Single-method listener receiving the key, whether it exists and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.existsWithCallback.
 */
@Keep
public interface ExistsCallback {
    void onExistsComplete(String key, boolean exists, ASMError error);
}
