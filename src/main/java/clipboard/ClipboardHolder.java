package clipboard;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import sdk.config.CustomConfiguration;

/**
 * Holds the one clipboard manager the application hands out for the "clipboard" service, with
 * the context and SDK configuration it was set up with. Initialised once, on the first request.
 */
public final class ClipboardHolder {

    private static ClipboardManager manager;
    private static Context context;
    private static CustomConfiguration configuration;

    private ClipboardHolder() {
    }

    public static synchronized void initialize(Context appContext, @Nullable ClipboardManager service,
                                               CustomConfiguration sdkConfiguration) {
        context = appContext;
        configuration = sdkConfiguration;
        manager = service;
    }

    @Nullable
    public static synchronized ClipboardManager getManager() {
        return manager;
    }
}
