/*
 * A one-shot result slot: setResult stores the normalized value and then raises the flag, and
 * await loops until the flag is set before reading that value.
 */
package app.async

import app.concurrent2.AtomicFlag
import app.concurrent2.value
import app.values.Values
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class AsyncResult<T> {
    private val value = AtomicReference<T?>(null)
    private val flag = AtomicFlag(false)

    suspend fun await(): T? {
        while (!flag.get())
            suspendCoroutine<Unit?> { it.resume(null) } // Spin.
        return value.value
    }

    fun setResult(result: T) {
        value.value = Values.normalize(result)
        flag.set(true)
    }
}
