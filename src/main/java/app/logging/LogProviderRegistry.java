/*
 * Holds one process-wide LogServiceProvider and a logging flag in static fields. setProvider keeps
 * whichever provider reports the lower getLogSizeLimitMb value. Registering SdkLogInfoProvider (2)
 * and then KoinLogInfoProvider (1) replaces the first; the reverse order keeps the first, and
 * equal values keep the earlier one. getProvider throws while no provider is set, and hasProvider
 * tells whether it would.
 */
package app.logging;

import com.lanrilor.log.LogServiceProvider;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LogProviderRegistry {
    @NotNull
    public static final LogProviderRegistry instance;
    public static boolean enabled;
    public static LogServiceProvider provider;

    static {
        instance = new LogProviderRegistry();
    }

    public final void setProvider(@NotNull LogServiceProvider logInfoProvider) {
        Intrinsics.checkNotNullParameter(logInfoProvider, "logInfoProvider");
        if (provider == null || this.getProvider().getLogSizeLimitMb() > logInfoProvider.getLogSizeLimitMb()) {
            provider = logInfoProvider;
        }

    }

    @NotNull
    public final LogServiceProvider getProvider() {
        LogServiceProvider current = provider;
        if (current != null)
            return current;

        Intrinsics.throwUninitializedPropertyAccessException("provider");
        return null;
    }

    public final boolean hasProvider() {
        return provider != null;
    }

    public final void setEnabled(boolean enabled) {
        LogProviderRegistry.enabled = enabled;
    }
}
