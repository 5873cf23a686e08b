package app.elritor;

import org.jetbrains.annotations.NotNull;

/**
 * Logging tag constant for VidmSettingsMessage
 */
public final class VidmMessageTags
{
    /**
     * Shared log tag so VIDM settings message logs can be filtered together.
     */
    @NotNull
    public static final String MESSAGE_TAG = "VidmSettingsMessage";

}
