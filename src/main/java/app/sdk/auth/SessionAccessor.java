/*
 * Wraps one session delegate fetched from a context and forwards each call to it, checking
 * non-null parameters and returned values so a null fails at once instead of later.
 */
package app.sdk.auth;

import org.jetbrains.annotations.NotNull;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.WorkerThread;

import kotlin.jvm.internal.Intrinsics;

import app.session.SessionManager;

public final class SessionAccessor {
    @NotNull
    public final SessionManager sdkSessionManagerInternal;

    public SessionAccessor(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The delegate is fetched once here, and every later call goes to this same instance.
        SessionManager sdkSessionelegate = SessionManager.getsSdkSessionDelegate(context);
        // A null delegate makes construction throw, so the final field is never null.
        Intrinsics.checkNotNullExpressionValue(sdkSessionelegate, "getsSdkSessionDelegate(context)");
        this.sdkSessionManagerInternal = sdkSessionelegate;
    }

    /*
    * Initialize and start the session
    */
    @WorkerThread
    public final void startSession(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        sdkSessionManagerInternal.startSession(context);
    }

    /*
    * Returns the SSO mode authentication
    * */
    @NotNull
    public final String getAuthenticationMode() {
        String authenticationMode = sdkSessionManagerInternal.getAuthenticationMode();
        // A null mode from the delegate throws here instead of being returned as a non-null
        // String.
        Intrinsics.checkNotNullExpressionValue(authenticationMode, "sdkSessionManagerInternal.authenticationMode");
        return authenticationMode;
    }

    /*
    * Returns the SSO session timeout
    * */public final int getSessionTimeout() {
        // The value is whatever the delegate's auth type returns, passed through unchanged.
        return sdkSessionManagerInternal.getAuthType();
    }

    /*
    * Checks if an active session is active or not
    */
    public final boolean isSessionActive() {
        return sdkSessionManagerInternal.isSessionAuthenticated();
    }

    /*
    *
    * Call to clear the session
    */
    public final void clearSession() {
        // Clearing locks the delegate's session, and nothing is held or reset on this object
        // itself.
        sdkSessionManagerInternal.lockSession();
    }

    /*
    * To start its own authentication screen activity
    * @param Activity
    */
    public final void startLoginActivity(@NotNull Activity activity) {
        // A null activity throws before any routing happens.
        Intrinsics.checkNotNullParameter(activity, "activity");
        sdkSessionManagerInternal.routeSsoAuthentication(activity);

    }
}
