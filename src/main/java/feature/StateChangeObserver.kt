/*
 * Passes registry state changes on to a FeatureChangeListener. Once a registry is ready, it starts
 * a lazily built detector on that registry and registers an adapter that forwards each change.
 */
package feature

import com.lanrilor.feature.FeatureRegistry
import com.lanrilor.feature.StateValue

class StateChangeObserver {
    /**
     * Built only on the first onRegistryReady call.
     */
    private val observableState by lazy { ObservableStateDetector() }

    fun onRegistryReady(registry: FeatureRegistry) {
        observableState.start(registry)
        observableState.listen(StateChangeReference(FeatureChangeListener()))
    }

    /**
     * Adapter that gives FeatureChangeListener the (id, state) function type that listen receives.
     */
    class StateChangeReference(private val listener: FeatureChangeListener) :
        ((String, StateValue) -> Unit) {
        override fun invoke(id: String, state: StateValue) {
            listener.onStateChange(id, state)
        }
    }
}
