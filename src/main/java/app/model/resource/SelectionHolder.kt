/*
 * Exposes the current selection state and a callback for selection changes.
 */
package app.model.resource

interface SelectionHolder<T> {
    var selectionMode: SelectionState<T>

    var onSelectionChanged: (SelectionState<T>) -> Unit
}
