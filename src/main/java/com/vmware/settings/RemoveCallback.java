/*
 * Single-method listener receiving the removed key path and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.removeWithCallback.
 */
@Keep
public interface RemoveCallback {
    void onRemoveComplete(String removeKeypath, ASMError error);
}
