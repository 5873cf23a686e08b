package app.model.resource

/**
 * Pairs a getter and a setter for the held item list.
 */
interface ItemListHolder<T> {
    fun getItems(): List<T>
    fun setItems(items: List<T>)
}
