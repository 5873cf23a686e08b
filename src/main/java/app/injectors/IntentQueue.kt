package app.injectors

import android.content.Context

/**
 * Holds the intents that arrive while the app is locked, until they can be handled.
 */
interface IntentQueue {
    fun enqueue(message: QueuedMessage)

    /**
     * Delivers every queued intent, oldest first, and empties the queue.
     */
    fun flush(context: Context)
}
