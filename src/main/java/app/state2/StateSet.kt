/*
 * Gives StateCollection MutableSet typing. The secondary constructor builds the holder from a
 * producer, which defaults to a LinkedHashSet.
 */
package app.state2

import app.state3.StateContainer
import app.state3.StateHolderFactory

open class StateSet<T>(
    stateHolder: StateContainer<MutableSet<T>>
) : StateCollection<T>(stateHolder), MutableSet<T> {

    constructor(producer: () -> MutableSet<T> = {
        LinkedHashSet()
    }) : this(StateHolderFactory.createStateHolder(producer))
}
