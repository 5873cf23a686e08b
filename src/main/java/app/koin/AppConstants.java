package app.koin;

import org.jetbrains.annotations.NotNull;

/**
 * Contains constants for the application.
 */

public final class AppConstants {

    /**
     * Keep this exact text, since any code matching on the tag depends on it.
     */
    @NotNull public static final String delegateTag = "AWSDKApplicationDelegate";
}
