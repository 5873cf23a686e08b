package app.model.resource

/**
 * Holds the item list, read and replaced whole.
 */
interface ItemListHolder<T> {
    var items: List<T>
}
