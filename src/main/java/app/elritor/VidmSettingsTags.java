/*
 * String constants for VIDM settings fetching: a log tag, the enrollment status preference key,
 * and the managed and registered status values.
 */
package app.elritor;

import org.jetbrains.annotations.NotNull;

/**
 * Logging tag and value constants for VIDM settings
 */
public final class VidmSettingsTags
{
    @NotNull
    public static final String SETTINGS_TAG = "VIDMSettingsFetch";
    @NotNull
    public static final String ENROLLMENT_STATUS_KEY  = "ENROLLMENT_STATUS";
    @NotNull
    public static final String MANAGED_VALUE = "managed";
    @NotNull
    public static final String REGISTERED_VALUE = "registered";

}
