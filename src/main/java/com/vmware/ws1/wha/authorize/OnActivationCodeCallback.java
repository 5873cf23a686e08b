/*
 * Callback that receives an activation code and a feature, either of which may be null.
 */
package com.vmware.ws1.wha.authorize;

import androidx.annotation.Nullable;

public interface OnActivationCodeCallback {
    void onActivationCodeReceived(@Nullable String activationCode, @Nullable String feature);
}
