/*
 * Transparent host activity that starts the update flow through AppUpdateManager with request code
 * 1 and closes itself when that flow reports back. onCreate reads an optional ResultReceiver from
 * the intent before starting the flow. If the flow cannot start, the activity finishes at once. A
 * canceled result sends code 0 to the receiver and notifies the manager of the cancellation. Every
 * result tells the manager that the flow finished.
 */
package com.lanrilor.appupdate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import app.support.R
import app.util.Logger as LanriLorLogger

open class AppUpdateActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "AppUpdateActivity"
    }

    /**
     * Null when the launching intent has no "ResultReceiver" extra, and the cancel path then skips
     * the send.
     */
    private var resultReceiver: ResultReceiver? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LanriLorLogger.debug(TAG, "onActivityResult: $resultCode $requestCode")
        // 1 is the request code passed when starting the update flow
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            resultReceiver?.send(0, null)
            cancelUpdate()
        }
        AppUpdateManager.onUpdateFlowFinished()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Transparent)
        setContentView(R.layout.activity_app_update)

        resultReceiver = intent?.getParcelableExtra("ResultReceiver")
        showUpdateOrFinish()
    }

    @VisibleForTesting
    fun cancelUpdate() {
        AppUpdateManager.onUpdateCancelled()
    }

    fun showUpdateOrFinish() {
        if (!tryShowUpdate()) {
            LanriLorLogger.debug(TAG, "Failed to show update")
            finish()
        }
    }

    @VisibleForTesting
    open fun tryShowUpdate(): Boolean {
        return AppUpdateManager.startUpdateFlow(this, 1)
    }
}
