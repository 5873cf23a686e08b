/*
 * Holds a single tag string for the profile storage code.
 */
package com.lanrilor.sdkprofile.internals;

import org.jetbrains.annotations.NotNull;

public final class ProfileStorageTag {

    @NotNull
    public static final String TAG = "SecuredDBProfileStorage";
}
