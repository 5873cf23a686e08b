package app.extras

/**
 * A mutable version of [Extras].
 */
class MutableExtras(initialExtras: Extras = Extras.Empty) : Extras() {

    /**
     * The new instance starts with every entry of initialExtras.
     */
    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? {
        // The unchecked cast relies on set storing only a T under a Key<T>.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    operator fun <T> set(key: Key<T>, t: T) = run {
        map[key] = t
    }
}
