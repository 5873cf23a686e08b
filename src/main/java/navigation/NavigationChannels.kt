package navigation

import app.core2.NavRoute
import com.lormevio.solrodor.ui.screen.navigation.NavigationElements
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Centralized access to the navigation events, the navigation state, the navigation elements to show
 * and the navigation route messages.
 */
class NavigationChannels {

    /**
     * Conflated: a subscriber sees only the latest value, and unread earlier ones are replaced.
     */
    val events: BroadcastChannel<NavigationEvent> = BroadcastChannel(Channel.CONFLATED)
    val state: BroadcastChannel<NavigationState> = BroadcastChannel(Channel.CONFLATED)
    val elements: BroadcastChannel<NavigationElements> = BroadcastChannel(Channel.CONFLATED)
    /**
     * No replay, so routes emitted with no collector are lost. One slot buffers for a slow
     * collector, and a newer route overwrites it, so emitting never suspends.
     */
    val messages: MutableSharedFlow<NavRoute> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
}
