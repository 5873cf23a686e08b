package app.elritor;

import org.jetbrains.annotations.NotNull;

/**
 * Logging tag constant for VIDM authentication
 */
public final class VidmAuthTags
{
    /**
     * Shared log tag so VIDM authentication messages can be filtered together.
     */
    @NotNull
    public static final String AUTH_TAG = "VIDMAuthenticationHandler";
}
