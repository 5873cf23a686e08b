package app.concurrent2

import java.util.concurrent.atomic.AtomicLong

/**
 * Extension property to access the value of an [AtomicLong]
 * as if it was a simple [Long] property.
 *
 * Reads the current value as if by [AtomicLong.get] and sets it
 * as if by [AtomicLong.set].
 *
 * @receiver The atomic long holding the value.
 */
var AtomicLong.value: Long
    get() = get()
    set(value) {
        set(value)
    }
