/*
 * Holds an intent extra key, an empty static method kept from shrinking, and an adapter that turns
 * a Kotlin function into a LiveData Observer.
 */
package app.di.injector

import androidx.lifecycle.Observer
import androidx.annotation.Keep
import kotlin.jvm.internal.FunctionAdapter

public object NotebookExtras {

    /**
     * String extra, contains the attachment content id.
     */
    public const val attachmentContentId: String = "com.lanrilor.notebook.extras.attachmentContentId"

    @Keep
    @JvmStatic
    public fun noOp() {
    }

    // Wraps a function as an Observer; equality follows the wrapped function.
    public class ObserverWrapper<T>(
        private val function: (T) -> Unit
    ) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) {
            function(value)
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Wrappers are equal when they wrap the same function, so a new wrapper around that
         * function matches one added earlier in equality-based lookups.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

        override fun hashCode(): Int =
            getFunctionDelegate().hashCode()
    }

}
