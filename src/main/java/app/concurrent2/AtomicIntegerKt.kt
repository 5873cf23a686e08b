package app.concurrent2

import java.util.concurrent.atomic.AtomicInteger

/**
 * Extension property to access the value of an [AtomicInteger]
 * as if it was a simple [Int] property.
 *
 * Reads the current value as if by [AtomicInteger.get] and sets it
 * as if by [AtomicInteger.set].
 *
 * @receiver The atomic integer holding the value.
 */
var AtomicInteger.value: Int
    get() = get()
    set(value) {
        set(value)
    }
