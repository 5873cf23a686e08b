package sdk.config;

import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Called on the main thread with keys in "group.key" form.
 */
public interface SettingsChangeListener {
    /**
     * Listener for configuration changes.
     *
     * @param changedKeys a collection of string elements which wrap the changed keys.
     */
    void onKeysChanged(@Nullable Set<String> changedKeys);
}
