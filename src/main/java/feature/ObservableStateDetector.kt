package feature

import com.lanrilor.feature.FeatureRegistry
import com.lanrilor.feature.StateValue

/**
 * Passes the feature state changes of one registry to the listeners given to listen. Changes
 * before start, or before a listener is added, are not replayed.
 */
class ObservableStateDetector {
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(String, StateValue) -> Unit>()
    private var registry: FeatureRegistry? = null

    fun start(registry: FeatureRegistry) {
        if (this.registry === registry) return
        this.registry = registry
        registry.observe { id, state -> listeners.forEach { it(id, state) } }
    }

    fun listen(listener: (String, StateValue) -> Unit) {
        listeners += listener
    }
}
