package com.lanrilor.sdk;

import org.jetbrains.annotations.NotNull;

/**
 * This class holds constants used within the SDK lib
 */
public final class SdkLibConstants {

    /**
     * Log tag of the SDK.
     */
    @NotNull
    public static final String TAG = "LanriLorSDK";
}
