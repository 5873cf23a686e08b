/*
 * FeatureListener whose callback only rejects a null registry by throwing, and otherwise does
 * nothing.
 */
package feature;

import org.jetbrains.annotations.NotNull;

import com.lanrilor.feature.FeatureRegistry;

import kotlin.jvm.internal.Intrinsics;

public class DefaultFeatureListener implements FeatureListener {
    @Override
    public void onRegistryReady(@NotNull FeatureRegistry registry) {
        Intrinsics.checkNotNullParameter(registry, "registry");
    }
}
