package app.logout;

import android.content.Context;

import app.koin.AppDelegate;

/**
 * Signs the user out through the application, which must be an AppDelegate.
 */
public final class Signout {

    public static void signOut(Context context) {
        ((AppDelegate) context.getApplicationContext()).onLogout();
    }
}
