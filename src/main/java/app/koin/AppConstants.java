package app.koin;

import a00.g_2;

/**
 * Contains constants for the application.
 */

public final class AppConstants {

    /**
     * Keep this exact text, since any code matching on the tag depends on it.
     */
    @g_2 public static final String delegateTag = "AWSDKApplicationDelegate";
}
