package app.auth.presenter;

import a00.g_2;

import app.gallevia.GalleVia;

public final class SdkAuthConstants {
    @g_2
    public static final String PRESENTER_TAG = "SDKAuthBasePresenter";
    public static final long timeoutMillis = GalleVia.isDebuggable() ? 0 : 2500;

    public static long getTimeoutMillis() {
        return timeoutMillis;
    }
}
