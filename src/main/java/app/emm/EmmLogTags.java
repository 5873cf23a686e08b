package app.emm;

import org.jetbrains.annotations.NotNull;

/**
 * Log tag for EMM status
 */
public final class EmmLogTags
{
    /**
     * Shared log tag so all EMM status messages can be filtered together.
     */
    @NotNull
    public static final String TAG = "EMMStatus_AppEMMTask";

}
