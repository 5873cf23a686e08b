/*
 * Holds a boolean as 1 or 0 in an AtomicInteger, so compareAndSet, get and set each act atomically
 * on the flag.
 */
package app.concurrent2

import java.util.concurrent.atomic.AtomicInteger

/**
 * Atomic [Int] implementation of a boolean atomic value.
 */
internal class AtomicFlag(initialValue: Boolean) {

    private val state = AtomicInteger(initialValue.toInt())

    private fun Boolean.toInt(): Int = if (this) 1 else 0

    fun compareAndSet(expectedValue: Boolean, newValue: Boolean): Boolean {
        // Succeeds only when the stored int equals the expected flag's 1 or 0.
        return state.compareAndSet(expectedValue.toInt(), newValue.toInt())
    }

    fun get(): Boolean {
        return state.value != 0
    }

    fun set(newValue: Boolean) {
        state.value = newValue.toInt()
    }
}
