/*
 * Names the profile request message and its path format, whose two %s slots fill the devices and
 * apps segments.
 */
package com.lanrilor.sdkprofile.internals;

import org.jetbrains.annotations.NotNull;

public final class ProfileEndpoints {

    @NotNull
    public static final String MESSAGE_NAME = "GetProfileMessage";

    @NotNull
    public static final String PROFILES_PATH_FORMAT = "/devicesgateway/devices/%s/apps/%s/profiles?";
}
