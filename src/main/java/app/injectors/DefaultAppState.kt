package app.injectors

import com.lanrilor.integration.app.AppState
import java.util.concurrent.CopyOnWriteArrayList

/**
 * AppState held in memory. It starts Locked; listeners hear of each change of state.
 */
class DefaultAppState : AppState {

    @Volatile
    private var state = AppState.State.Locked

    private val listeners = CopyOnWriteArrayList<AppState.Listener>()

    override fun set(state: AppState.State) {
        if (this.state == state) return
        this.state = state
        listeners.forEach { it.onStateChanged(state) }
    }

    override fun get(): AppState.State = state

    override fun addListener(listener: AppState.Listener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: AppState.Listener) {
        listeners.remove(listener)
    }

    /**
     * Adds the listener and tells it the current state at once.
     */
    override fun observe(listener: AppState.Listener) {
        addListener(listener)
        listener.onStateChanged(state)
    }
}
