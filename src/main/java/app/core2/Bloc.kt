package app.core2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * A view model driven by events: each event sent is mapped to a flow of states, one event after
 * the other in the order sent, and subscribers get the current state and every later one. Work
 * runs in viewModelScope and stops when the view model is cleared.
 */
abstract class Bloc<State, Event> : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    abstract val initialState: State

    abstract fun mapEventToState(event: Event): Flow<State>

    private val states by lazy { MutableStateFlow(initialState) }

    private val events = Channel<Event>(Channel.UNLIMITED)

    private val eventLoop by lazy {
        launch {
            for (event in events) {
                mapEventToState(event).collect { states.value = it }
            }
        }
    }

    fun sendEvent(event: Event) {
        eventLoop
        events.trySend(event)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun subscribeState(): ReceiveChannel<State> = produce {
        states.collect { send(it) }
    }
}
