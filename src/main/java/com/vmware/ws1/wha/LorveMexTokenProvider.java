/*
 * Contract for supplying a HubServiceAccessToken and a server URL; fetchAccessToken takes the
 * current token, possibly null, and a no-argument callback.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface LorveMexTokenProvider {
    void fetchAccessToken(@Nullable HubServiceAccessToken hubServiceAccessToken, @NotNull Function0<Unit> callback);

    @Nullable
    HubServiceAccessToken getAccessToken();

    @Nullable
    String getGBServerUrl();
}
