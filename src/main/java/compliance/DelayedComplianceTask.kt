/*
 * Gives a compliance task a repeating schedule. After each run, it posts a delayed message on a
 * main-looper handler kept per task name. When that message arrives, the task is handed back to
 * the compliance processor. A static map, shared by every instance and guarded by its own lock,
 * holds the handlers, and an existing handler keeps calling back the instance that created it.
 * Cancel drops the pending message and the handler.
 */
package compliance

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lanrilor.core.compliance.ComplianceTaskResult

/** A task that, after running, schedules itself to run again after [intervalMillis] */
abstract class DelayedComplianceTask: ComplianceTask(),  Handler.Callback {
    abstract var intervalMillis: Long
    /**
     * Serves as the message's what code for posting and removal, not as a time.
     */
    val delayMillis = 1000

    override fun call(): ComplianceTaskResult {
        val result = super.call()
        synchronized(handlers) {
            val handler: Handler =
                if (handlers.containsKey(taskName)) {
                    handlers[taskName]!!
                } else {
                    val h = Handler(Looper.getMainLooper(), this)
                    handlers[taskName] = h
                    h
                }
            // Clearing first keeps at most one pending run per task name.
            handler.removeMessages(delayMillis)
            if (intervalMillis > 0)
                handler.sendEmptyMessageDelayed(delayMillis, intervalMillis)
            else {
                handlers.remove(taskName)
            }
        }
        return result
    }

    fun cancel() {
        synchronized(handlers) {
            if (handlers.containsKey(taskName)) {
                handlers[taskName]!!.removeMessages(delayMillis)
                handlers.remove(taskName)
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        ComplianceProcessor.executeTask(this, ComplianceProcessor.appLifecycleDelegate)
        return true
    }

    companion object {
        private val handlers: HashMap<String, Handler> = HashMap()
    }
}
