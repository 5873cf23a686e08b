package app.model.resource

interface SelectionHolder<T> {
    fun getSelectionState(): SelectionState<T>
    fun setSelectionState(selection: SelectionState<T>)
    /**
     * The callback receives the whole new selection state, not a difference.
     */
    fun setOnSelectionChanged(onSelectionChanged: (SelectionState<T>) -> Unit)
    fun getOnSelectionChanged(): (SelectionState<T>) -> Unit
}
