/*
 * Models selection as either nothing selected or a set of items.
 */
package app.model.resource

sealed class SelectionState<T> {
    class Empty<T> : SelectionState<T>()
    class Selected<T>(val selected: Set<T>) : SelectionState<T>()
}
