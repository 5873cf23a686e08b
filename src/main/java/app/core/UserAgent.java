package app.core;

import android.os.Build;

/**
 * The User-Agent the app sends with its Exchange requests: application id and version, then the
 * Android release.
 */
public final class UserAgent {

    private UserAgent() {
    }

    public static String getUserAgent() {
        return BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME
                + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
