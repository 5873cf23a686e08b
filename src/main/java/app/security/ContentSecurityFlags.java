/*
 * Holds one shared instance and two string constants, one for content security being available and
 * one for it being disabled.
 */
package app.security;

import org.jetbrains.annotations.NotNull;

public final class ContentSecurityFlags {
    @NotNull
    public final static ContentSecurityFlags INSTANCE = new ContentSecurityFlags();

    @NotNull
    public final static String CONTENT_SECURITY_AVAILABLE = "contentSecurityAvailable";

    @NotNull
    public final static String CONTENT_SECURITY_DISABLED = "contentSecurityDisabled";
}
