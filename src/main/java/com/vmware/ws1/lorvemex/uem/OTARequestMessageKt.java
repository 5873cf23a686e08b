/*
 * Holds the device OTA token endpoint path and a log tag as private constants.
 */
package com.vmware.ws1.lorvemex.uem;

import org.jetbrains.annotations.NotNull;

public final class OTARequestMessageKt {

    private static final @NotNull
    String PATH = "/deviceservices/AuthorizationTokens/DeviceOta";
    private static final @NotNull
    String TAG = "OTARequestMessage";
}
