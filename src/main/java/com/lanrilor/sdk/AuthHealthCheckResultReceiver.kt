/*
 * Passes an auth health check result, delivered through a ResultReceiver on the main looper's
 * thread, to a callback as a success or failure call.
 */
package com.lanrilor.sdk

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

class AuthHealthCheckResultReceiver(private val authHealthResultReceiverCallBack: ResultCallback) : ResultReceiver(Handler(Looper.getMainLooper())) {

    interface ResultCallback {
        fun onSuccess(resultData: Bundle?)
        fun onFailure(resultData: Bundle?)
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Result codes other than RESULT_SUCCESS and RESULT_FAILURE fall through, and the callback
        // is not called.
        when (resultCode) {
            RESULT_SUCCESS -> authHealthResultReceiverCallBack.onSuccess(resultData)
            RESULT_FAILURE -> authHealthResultReceiverCallBack.onFailure(resultData)
        }
    }

    companion object {
        const val RESULT_SUCCESS = 1
        const val RESULT_FAILURE = 0
    }
}
