/*
 * Callback contract that is notified with a FeatureRegistry once it is ready.
 */
package feature;

import org.jetbrains.annotations.NotNull;

import com.lanrilor.feature.FeatureRegistry;

public interface FeatureListener {
    void onRegistryReady(@NotNull FeatureRegistry registry);
}
