package app.flutter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of statically-retained {@link FlutterEngine}s with lookup by {@link String}
 */
public class FlutterEngineCache {
    public static FlutterEngineCache instance;

    @NonNull
    public static FlutterEngineCache getInstance() {
        // Created on first call; later calls return the same cache as long as the static field is
        // not reassigned.
        if (instance == null) {
            instance = new FlutterEngineCache();
        }
        return instance;
    }

    /**
     * Engines stay referenced here until removed or cleared.
     */
    public final Map<String, FlutterEngine> engines = new HashMap<>();

    @Keep
    public FlutterEngineCache() {}

    /**
     * Returns {@code true} if this {@code FlutterEngineCache} has a current mapping for the given
     * {@code engineId}.
     */
    public boolean hasEngine(@NonNull String engineId) {
        return engines.containsKey(engineId);
    }

    /**
     * Returns the {@link FlutterEngine} to which this {@code FlutterEngineCache} maps the given
     * {@code engineId}, or null if this {@code FlutterEngineCache} does not have a mapping for
     * the given {@code engineId}.
     */
    @Nullable
    public FlutterEngine getEngine(@NonNull String engineId) {
        return engines.get(engineId);
    }

    /**
     * Maps the given {@code engine} to the given {@code engineId}, or removes the mapping for
     * the given {@code engineId} if {@code engine == null}.
     */
    public void putEngine(@NonNull String engineId, @Nullable FlutterEngine engine) {
        // A null engine removes the mapping, so the map never holds null values and a null from
        // getEngine always means no mapping.
        if (engine != null) {
            engines.put(engineId, engine);
        } else {
            engines.remove(engineId);
        }
    }

    /**
     * Removes the {@link FlutterEngine} mapping associated with the given
     * {@code engineId}.
     */
    public void removeEngine(@NonNull String engineId) {
        putEngine(engineId, null);
    }

    /**
     * Removes all engines from this cache.
     */
    public void clear() { engines.clear();}
}
