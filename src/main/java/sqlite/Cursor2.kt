/*
 * Closeable cursor with nullable typed column getters by index, stepped by next.
 */
package sqlite

import java.io.Closeable

interface Cursor2: Closeable {
    fun next(): Boolean
    fun getString(index: Int): String?
    fun getLong(index: Int): Long?
    fun getBytes(index: Int): ByteArray?
    fun getDouble(index: Int): Double?
}
