/*
 * Supplies logging preferences from the SDKManager at priority 2, so LogProviderRegistry prefers
 * KoinLogInfoProvider's 1 over it. Upload requests get a ConsoleUploadListener.
 */
package app.logging;

import android.content.Context;

import com.lanrilor.log.LogServiceProvider;
import com.lanrilor.sdk.SDKManager;

import java.util.List;

import app.model.LogFolderPreferences;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Log info provider that takes the logging settings from the SDK manager.
 */
public final class SdkLogInfoProvider implements LogServiceProvider {

    @NotNull
    public static final SdkLogInfoProvider instance = new SdkLogInfoProvider();
    public static final int PRIORITY = 2;

    @NotNull
    @Override
    public LogFolderPreferences getLoggingProfile(@NotNull Context context, @Nullable SDKManager sdkManager) {
        LogFolderPreferences appResolved;
        try {
            // A null manager, a null result or any Exception from getLoggingSettings all yield a
            // fresh default LogFolderPreferences, so this method never returns null.
            LogFolderPreferences sdkResolved = sdkManager != null ? sdkManager.getLoggingSettings() : null;
            appResolved = sdkResolved != null ? sdkResolved : new LogFolderPreferences();
        } catch (Exception e) {
            appResolved = new LogFolderPreferences();
        }
        return appResolved;
    }

    @Override
    public int getLogSizeLimitMb() {
        return PRIORITY;
    }

    @NotNull
    @Override
    public ConsoleUploadListener getLogRequestListener(@NotNull Context context, @Nullable Continuation<? super List<String>> continuation) {
        // Each call returns a new listener bound to the given context and continuation.
        return new ConsoleUploadListener(context, continuation);
    }
}
