/*
 * Single-method listener receiving the key, its count and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.countWithCallback.
 */
@Keep
public interface CountCallback {
    void onCountComplete(String key, int count, ASMError error);
}
