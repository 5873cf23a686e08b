package app.concurrent2

import java.util.concurrent.atomic.AtomicReference

/**
 * Extension property to access the value of an [AtomicReference]
 * as if it was a simple [T] property.
 *
 * Reads the current value as if by [AtomicReference.get] and sets it
 * as if by [AtomicReference.set].
 *
 * @receiver The atomic reference holding the value.
 */
var <T : Any?> AtomicReference<T>.value: T
    get() = get()
    set(value) {
        set(value)
    }
