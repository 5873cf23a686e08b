package app.core2

/**
 * A one-off event for LiveData: the first getContentIfNotHandled call hands the payload over and
 * every later call returns null, so an observer that subscribes again does not handle it twice.
 */
class ConsumableEvent<out T>(private val payload: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) {
            return null
        }
        handled = true
        return payload
    }
}
