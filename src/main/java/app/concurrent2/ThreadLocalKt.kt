package app.concurrent2

/**
 * Extension property to access the value of a [ThreadLocal]
 * as if it was a simple [T?] property.
 *
 * Returns the value of this thread-local variable for the current thread as if by [ThreadLocal.get],
 * and sets it as if by calling [ThreadLocal.set].
 *
 * @receiver The thread local holding the value.
 */
var <T> ThreadLocal<T>.value: T?
    get() = get()
    set(value) {
        set(value)
    }
