/*
 * Watches one WorkManager job's status and, once the job leaves the ENQUEUED and RUNNING states,
 * passes its output data to SessionDataService, keyed by the output's "name" value. The
 * companion's observe builds the observer on the main thread, stores the job's LiveData in it and
 * then subscribes it. The observer needs that stored LiveData so it can unsubscribe itself when
 * the job reaches a finished state. A failed job raises a warning report, and its output is still
 * forwarded if it carries a name.
 */
package com.lanrilor.storage

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import app.util.Logger
import app.util.ReportAdapterUtil
import androidx.core.os.bundleOf
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionWorkObserver(
    private val context: Context,
    private val workRequest: WorkRequest,
    private val callback: SessionDataService.SessionDataHandler,
    private val manager: WorkManager
): Observer<WorkInfo?>{
    /**
     * Set by observe before subscribing. If it stays null, the observer is never removed.
     */
    private var liveData: LiveData<WorkInfo>? = null

    override fun onChanged(workInfo: WorkInfo?) {
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()
        Logger.info("SessionWorkObserver", "onChanged $isMainThread ${workInfo?.id}")
        if (workInfo == null) {
            Logger.warn("SessionWorkObserver", "Unable to find work information ${workRequest.id}")
            return
        }
        // Any other state reaches this branch, including BLOCKED, which is not finished and so
        // stays observed.
        if (workInfo.state != WorkInfo.State.ENQUEUED && workInfo.state != WorkInfo.State.RUNNING) {
            if (workInfo.state.isFinished) {
                Logger.info(
                    "SessionWorkObserver",
                    "Stop observing ${workInfo.id} ${workInfo.state}"
                )
                // Unsubscribing here stops further callbacks for this work id after a terminal
                // state.
                liveData
                    ?.removeObserver(this)
            }

            if (workInfo.state == WorkInfo.State.FAILED) {
                ReportAdapterUtil.reportWarnings(
                    context,
                    PreferenceErrorListener.PreferenceErrorCode.AW_HUB_SERVICE_ERROR,
                    "Failed while processing session store"
                )
            }
            Logger.info(
                "SessionWorkObserver",
                "Setting up data for: ${workInfo.id}"
            )
            // For output {name: "a", token: "x"}, the key is "a" and the bundle holds only token.
            val name = workInfo.outputData.keyValueMap["name"]
            // Without a name, nothing is forwarded, though a finished job has already been
            // unsubscribed above.
            if (name == null) {
                Logger.warn("SessionWorkObserver", "Name is required to cache the session data")
                return
            }
            // Every output value except the cache key is handed on as session data.
            SessionDataService.getInstance()
                .sendDataResult(
                    name as String,
                    bundleOf(*workInfo.outputData.keyValueMap.filterKeys {
                        it != "name"
                    }.toList().toTypedArray()),
                    callback
                )

        } else {
            Logger.info(
                "SessionWorkObserver",
                "Yet to receive data ${workInfo.id}"
            )
        }
    }

    companion object {
        @JvmStatic
        fun observe(
            context: Context,
            workRequest: WorkRequest,
            callback: SessionDataService.SessionDataHandler,
            manager: WorkManager
        ) {
            // Observation is registered on the main thread.
            CoroutineScope(Dispatchers.Main)
                .launch {
                    val sessionWorkObserver = SessionWorkObserver(
                        context, workRequest, callback, manager
                    )
                    val workInfoLiveData = manager.getWorkInfoByIdLiveData(workRequest.id)
                    // Must come before observe, because LiveData can deliver a value at once and
                    // onChanged then needs this reference to remove itself.
                    sessionWorkObserver.liveData = workInfoLiveData
                    // Bound to the process lifecycle, so values arrive only while the app is at
                    // least started.
                    workInfoLiveData
                        .observe(
                            ProcessLifecycleOwner.get(),
                            sessionWorkObserver
                        )
                }
        }
    }
}
