/*
 * Holds the log tag string for the user login verification handler.
 */
package app.handlers;

import org.jetbrains.annotations.NotNull;

public final class UserLoginVerificationTags {
    
    @NotNull
    public static final String TAG = "UserLoginVerificationHandler";
}
