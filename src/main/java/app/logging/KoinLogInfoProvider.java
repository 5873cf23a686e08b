/*
 * Builds LogFolderPreferences from the SDK configuration, reached through Koin. getLoggingProfile
 * loads the stored folder settings and returns them unchanged while the SDK context is idle.
 * Otherwise it saves the configured log directory size and, when a "LoggingSettingsV2" group
 * exists, applies its enabled flag and, only if logging is enabled, its level and Wi-Fi flag.
 * getLogSizeLimitMb returns PRIORITY, the value LogProviderRegistry compares when choosing between
 * providers.
 */
package app.logging;

import android.content.Context;
import android.os.Bundle;

import com.lanrilor.log.LogServiceProvider;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.context.SDKContext;

import java.util.List;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import app.model.LogFolderPreferences;
import app.util.Logger;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import sdk.config.CustomConfiguration;

/**
 * Log info provider that reads the logging settings from the SDK configuration.
 */
@SourceDebugExtension({"SMAP\nLogRequestListenerImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LogRequestListenerImpl.kt\ncom/lanrilor/log/FWLogInfoProvider\n+ 2 KoinComponent.kt\norg/koin/core/component/KoinComponentKt\n+ 3 Scope.kt\norg/koin/core/scope/Scope\n+ 4 Koin.kt\norg/koin/core/Koin\n*L\n1#1,180:1\n41#2,6:181\n47#2:188\n133#3:187\n107#4:189\n*S KotlinDebug\n*F\n+ 1 LogRequestListenerImpl.kt\ncom/lanrilor/log/FWLogInfoProvider\n*L\n41#1:181,6\n41#1:188\n41#1:187\n41#1:189\n*E\n"})
public final class KoinLogInfoProvider implements LogServiceProvider, KoinComponent {

    // One shared instance; Companion refers to the same object.
    @NotNull
    public static final KoinLogInfoProvider instance = new KoinLogInfoProvider();
    /** The same instance under the name Kotlin callers' Java translations use. */
    public static final KoinLogInfoProvider Companion = instance;
    public static final int PRIORITY = 1;
    @NotNull
    public static final String TAG = "Logger_FWInfoProvider";

    @NotNull
    @Override
    public LogFolderPreferences getLoggingProfile(@NotNull Context context, @Nullable SDKManager sdkManager) {

        // Initialize log folder preferences
        int logSizeInMb = 0;
        // The stored settings are loaded first, so every early return below hands back those
        // settings rather than bare defaults.
        LogFolderPreferences logFolderPrefs = new LogFolderPreferences();
        logFolderPrefs.loadLogFolderSetting(context);

        // resolve the SDK context from the component's scope, or from the root scope
        SDKContext sdkContext = (SDKContext) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SDKContext.class), null, null);
        CustomConfiguration sdkConfig = sdkContext.getSdkConfiguration();

        // Any state other than IDLE counts as loaded.
        boolean isConfigLoaded = sdkContext.getState() != SDKContext.State.IDLE;
        if (!isConfigLoaded) {
            Logger.logDebug(TAG, "state is IDLE, send default one.", null, 4, null);
            return logFolderPrefs;
        }

        try {
            // A missing setting yields the default "-1", which is saved as -1. A non-numeric value
            // is caught, and logSizeInMb keeps its initial 0, which is then saved.
            logSizeInMb = Integer.parseInt((String) sdkConfig.getCustomSetting("LogsDirectorySizeInMB", "-1"));
            Logger.logInfo(TAG, "data set is - " + logSizeInMb, null, 4, null);
        } catch (NumberFormatException ex) {
            Logger.logInfo(TAG, "failed to convert log dir data - " + logSizeInMb, null, 4, null);
        }

        // The size is saved before the group lookup, so it is stored even when the logging group
        // is absent or logging is disabled.
        logFolderPrefs.saveLogSize(context, logSizeInMb);

        Bundle logSettingsBundle = sdkConfig.getGroup("LoggingSettingsV2");
        if (logSettingsBundle == null) {
            return logFolderPrefs;
        }

        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or any
        // other value disables logging.
        boolean logEnabled = Boolean.parseBoolean(logSettingsBundle.getString("EnableLogging", "false"));
        logFolderPrefs.setEnabled(logEnabled);

        // When logging is disabled, the level and Wi-Fi flag keep the values loaded from storage.
        if (!logEnabled) {
            return logFolderPrefs;
        }

        String logLevelString = logSettingsBundle.getString("LoggingLevel", "false");
        logFolderPrefs.setLogLevel(Integer.parseInt(logLevelString));
        logFolderPrefs.setSecondaryEnabled(Boolean.parseBoolean(logSettingsBundle.getString("SendLogsOverWifi", "false")));

        return logFolderPrefs;
    }

    @Override
    public int getLogSizeLimitMb() {
        // Returns 1. LogProviderRegistry keeps the provider with the lower value, so this one wins
        // over SdkLogInfoProvider's 2.
        return PRIORITY;
    }

    @NotNull
    @Override
    public LogRequestListener getLogRequestListener(@NotNull Context context, @Nullable Continuation<? super List<String>> continuation) {
        // Each call returns a new listener bound to the given context and continuation.
        return new LogRequestListener(context, continuation);
    }

    @NotNull
    @Override
    public Koin getKoin() {
        // Delegates to Koin's default KoinComponent lookup.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
