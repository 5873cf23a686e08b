package com.vmware.ws1.wha.authorize;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vmware.ws1.lorvemex.model.HubServiceToken;

/**
 * Used to handle the status of the authentication by the provider that think fit.
 */
public interface IAuthenticationStatusReceiver {
    /**
     * Called when failed to authenticate.
     *
     * @param message Provide the failure message that can be shown to the user/ logged.
     */
    void onError(@NonNull String message);

    /**
     * Called when authentication is successful and the token is issued for immediate use
     *
     * @param token chunk of data that is used to authenticate other HUB services on behalf of the latest logged in user
     */
    void onSuccess(@Nullable HubServiceToken token);
}
