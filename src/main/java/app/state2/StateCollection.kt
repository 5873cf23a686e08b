/*
 * Exposes a collection held by a StateContainer as a MutableCollection by routing every member
 * through withState, which hands the underlying collection to the lambda and returns the lambda's
 * result. Iteration takes the same path: iterator() creates the underlying iterator inside
 * withState and wraps it in StateIterator, whose hasNext, next and remove also go through
 * withState. The unchecked cast in the constructor lets a container of any MutableCollection
 * subtype act as one of MutableCollection<T>.
 */
package app.state2

import app.state3.StateContainer
import app.state3.StateHandle

/**
 * A mutable collection whose content lives on its state thread; every call runs there.
 */
@Suppress("UNCHECKED_CAST")
open class StateCollection<T>(
    stateHolder: StateContainer<out MutableCollection<T>>
) : StateHandle<MutableCollection<T>>(stateHolder as StateContainer<MutableCollection<T>>), MutableCollection<T> {

    override val size: Int get() = withState { it.size }
    override fun contains(element: T): Boolean = withState { it.contains(element) }
    override fun containsAll(elements: Collection<T>): Boolean = withState { it.containsAll(elements) }
    override fun isEmpty(): Boolean = withState { it.isEmpty() }
    override fun add(element: T): Boolean = withState { it.add(element) }
    override fun addAll(elements: Collection<T>): Boolean = withState { it.addAll(elements) }
    override fun clear() = withState { it.clear() }
    override fun remove(element: T): Boolean = withState { it.remove(element) }
    override fun removeAll(elements: Collection<T>): Boolean = withState { it.removeAll(elements) }
    override fun retainAll(elements: Collection<T>): Boolean = withState { it.retainAll(elements) }
    /**
     * fork turns the underlying iterator into the StateContainer that StateIterator needs as its
     * state holder, so the iterator is never touched outside withState.
     */
    override fun iterator(): MutableIterator<T> = withState { StateIterator(fork(it.iterator())) }
    override fun equals(other: Any?): Boolean = withState { it == other }
    override fun hashCode(): Int = withState { it.hashCode() }

    /** An iterator over the collection that also runs each call on the state thread. */
    class StateIterator<T>(stateHolder: StateContainer<MutableIterator<T>>) :
        StateHandle<MutableIterator<T>>(stateHolder), MutableIterator<T> {
        override fun hasNext(): Boolean = withState { it.hasNext() }
        override fun next(): T = withState { it.next() }
        override fun remove() = withState { it.remove() }
    }
}
