/*
 * Holds the presenter tag and a timeout fixed when the class loads: 0 ms in debuggable builds,
 * otherwise 2500 ms.
 */
package app.auth.presenter;

import org.jetbrains.annotations.NotNull;

import app.gallevia.GalleVia;

public final class SdkAuthConstants {
    @NotNull
    public static final String PRESENTER_TAG = "SDKAuthBasePresenter";
    public static final long timeoutMillis = GalleVia.isDebuggable() ? 0 : 2500;

    public static long getTimeoutMillis() {
        return timeoutMillis;
    }
}
