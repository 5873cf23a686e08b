package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback shared by the Settings set...WithCallback methods.
 */
@Keep
public interface SetCallback {
    void onSetComplete(String setKeypath, ASMError error);
}
