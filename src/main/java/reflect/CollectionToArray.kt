package reflect

/**
 * Copies the elements of a [Collection] into arrays.
 */
object CollectionToArray {
    @JvmField
    val a: Array<Any?> = arrayOf()
    /**
     * Largest array size used when growth overflows: 2147483645.
     */
    const val b: Int = Int.MAX_VALUE - 2

    @JvmStatic
    @JvmName("toArray")
    fun toArray(collection: Collection<*>): Array<Any?> {
        return c(collection, { a }, { arrayOfNulls<Any>(it) }, { resultArray, size -> resultArray.copyOf(size) })
    }

    /**
     * Copies the elements of [collection] into [array], or into a new array of the same
     * component type when [array] is too small. When [array] is used and has room left,
     * the slot after the last element is set to null.
     */
    @JvmStatic
    @JvmName("toArray")
    fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        // A null array throws even for an empty collection, as Collection.toArray requires.
        if (array == null) throw NullPointerException()
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }

        val iterator = collection.iterator()
        // A positive size with no elements, as after a concurrent removal, counts as empty.
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }

        var result: Array<Any?> = array
        // The new array keeps the runtime component type of array, so a String array in gives a
        // String array out.
        if (size > array.size) {
            @Suppress("UNCHECKED_CAST")
            result = java.lang.reflect.Array.newInstance((array::class.java.componentType), size) as Array<Any?>
        }

        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                // Grow when the collection yields more elements than its size reported.
                var newSize = (index * 3 + 1) ushr 1
                if (newSize <= index) {
                    if (index >= b) throw OutOfMemoryError()
                    newSize = b
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                if (result === array) {
                    array[index] = null // null-terminate
                    return array
                }
                return result.copyOf(index)
            }
        }
    }

    /**
     * Shared copy loop: empty supplies the result for no elements; arrayByIndexAndSize trims when
     * fewer elements arrive than size reported.
     */
    @JvmStatic
    fun c(collection: Collection<*>, empty: () -> Array<Any?>, arrayByIndex: (Int) -> Array<Any?>, arrayByIndexAndSize: (Array<Any?>, Int) -> Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) return empty()
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return empty()

        var result = arrayByIndex(size)
        var index = 0
        while (true) {
            result[index++] = iterator.next()
            if (index >= result.size) {
                if (!iterator.hasNext()) return result
                // Grow when the collection yields more elements than its size reported.
                var newSize = (index * 3 + 1) ushr 1
                if (newSize <= index) {
                    if (index >= b) throw OutOfMemoryError()
                    newSize = b
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                return arrayByIndexAndSize(result, index)
            }
        }
    }
}
