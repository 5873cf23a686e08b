/*
 * Runs a task repeatedly on the main thread: restartSchedule cancels the pending run, then starts
 * a new one that runs the task and reschedules itself.
 */
package com.vmware.ws1.wha

import android.text.format.DateUtils
import app.koin.AppMarker
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AppMarker
open class RecurrentScheduler(private val task: () -> Unit) {
    private var scheduleJob: Deferred<Unit>? = null
    private val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var isFirstTime = true

    @Synchronized
    fun cancelSchedule() {
        scheduleJob?.cancel()
    }

    @Synchronized
    fun restartSchedule(defer: Long = DateUtils.MINUTE_IN_MILLIS) {
        mainScope.launch {
            cancelSchedule()
            scheduleJob = async {
                // Only the first run skips the delay; later restarts, including manual ones, wait
                // defer milliseconds, one minute by default.
                if (!isFirstTime) {
                    delay(defer)
                }
                isFirstTime = false
                task()
                restartSchedule(defer)
            }
        }
    }
}
