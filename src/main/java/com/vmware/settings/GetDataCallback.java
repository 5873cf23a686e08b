/*
 * Single-method listener receiving the key, its byte array and an ASMError.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Completion callback of Settings.getDataWithCallback.
 */
@Keep
public interface GetDataCallback {
    void onGetComplete(String key, byte[] dataValue, ASMError error);
}
