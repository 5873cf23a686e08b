package app.injectors

import android.content.Context
import android.content.Intent

/**
 * An intent kept in the IntentQueue, with the way it is delivered again.
 */
abstract class QueuedMessage(val intent: Intent) {
    abstract val kind: String

    abstract fun deliver(context: Context)
}

/**
 * A service intent; it is started again on delivery.
 */
class IntentMessage(intent: Intent) : QueuedMessage(intent) {
    override val kind: String = KIND

    override fun deliver(context: Context) {
        context.startService(intent)
    }

    companion object {
        const val KIND = "service"
    }
}

/**
 * A broadcast intent; it is sent again on delivery.
 */
class ExceptionUtils(intent: Intent) : QueuedMessage(intent) {
    override val kind: String = KIND

    override fun deliver(context: Context) {
        context.sendBroadcast(intent)
    }

    companion object {
        const val KIND = "broadcast"
    }
}
