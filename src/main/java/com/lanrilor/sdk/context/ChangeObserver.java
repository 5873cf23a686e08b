package com.lanrilor.sdk.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Told of each action SDKStateManager publishes, on the main thread; data may be null.
 */
public interface ChangeObserver {
    void onSdkAction(@NonNull SDKAction sdkAction, @Nullable Map<String, Object> data);
}
