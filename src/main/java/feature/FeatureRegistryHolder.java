/*
 * Keeps one nullable FeatureRegistry in a public static field. The instance getter and setter read
 * and write that same field, so every holder instance, including FINAL_INSTANCE, sees the same
 * value.
 */
package feature;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.lanrilor.feature.FeatureRegistry;

public final class FeatureRegistryHolder {
    @NotNull
    public static final FeatureRegistryHolder FINAL_INSTANCE = new FeatureRegistryHolder();

    /**
     * Null until setRegistry or a direct write assigns it.
     */
    @Nullable
    public static FeatureRegistry registry;

    @Nullable
    public final FeatureRegistry getRegistry() {
        return registry;
    }

    public final void setRegistry(@Nullable FeatureRegistry value) {
        registry = value;
    }
}
