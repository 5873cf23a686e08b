/*
 * Contract for a provider that supplies a log size limit in megabytes, a logging profile and a log
 * request listener. The constants on the interface mirror the fixed values held in the nested
 * LogDefaults class. LogDefaultsBridge offers static entry points that apply default arguments
 * before delegating to the provider: when bit 2 of the mask is set the optional second argument is
 * replaced by null, and a non-null superCall is refused with UnsupportedOperationException.
 */
package com.lanrilor.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import app.model.LogFolderPreferences;

import com.lanrilor.sdk.SDKManager;

import kotlin.coroutines.Continuation;

import java.util.List;

import talnonia.VerifyCallback;

public interface LogServiceProvider {

    int TIMEOUT_SECONDS = LogDefaults.TIMEOUT_SECONDS;
    int MAX_RETRIES = LogDefaults.RETRY_COUNT;
    int MAX_LOG_FILES = LogDefaults.MAX_LOG_FILES;
    int MIN_LOG_LEVEL = LogDefaults.MIN_LOG_LEVEL;
    @NonNull
    String LOGS_DIRECTORY_SIZE_KEY = LogDefaults.LOGS_DIRECTORY_SIZE_KEY;
    @NonNull
    LogServiceProvider.LogDefaults DEFAULTS = LogDefaults.INSTANCE;

    int getLogSizeLimitMb();

    @NonNull
    LogFolderPreferences getLoggingProfile(@NonNull Context context, @Nullable SDKManager sdkManager);

    @NonNull
    VerifyCallback getLogRequestListener(@NonNull Context context, @Nullable Continuation<? super List<String>> receiptHandles);

    /**
     * Holds the default values; INSTANCE is a single shared object with no state of its own.
     */
    public static final class LogDefaults {

        public static final int TIMEOUT_SECONDS = 30;
        public static final int RETRY_COUNT = 5;
        public static final int MAX_LOG_FILES = 10;
        public static final int MIN_LOG_LEVEL = 1;
        @NonNull
        public static final String LOGS_DIRECTORY_SIZE_KEY = "LogsDirectorySizeInMB";
        public static final LogServiceProvider.LogDefaults INSTANCE = new LogDefaults();
    }

    public static final class LogDefaultsBridge {
        public static LogFolderPreferences getLoggingProfileDefault(LogServiceProvider provider, Context context, SDKManager sdkManager, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + "getLoggingProfile");
            } else {
                // Example: mask 2 or 3 discards the passed sdkManager and uses null; mask 0 or 1
                // keeps it.
                if ((mask & 2) != 0) {
                    sdkManager = null;
                }

                return provider.getLoggingProfile(context, sdkManager);
            }
        }

        public static VerifyCallback getLogRequestListenerDefault(LogServiceProvider provider, Context context, Continuation receiptHandles, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + "getLogRequestListenerImpl");
            } else {
                // Same rule as above: bit 2 set means receiptHandles is replaced with null.
                if ((mask & 2) != 0) {
                    receiptHandles = null;
                }

                return provider.getLogRequestListener(context, receiptHandles);
            }
        }
    }
}
