/*
 * Relays shared-device results to a Callback on the main thread. The ResultReceiver is bound to a
 * main-looper Handler, and it passes the raw Bundle to onSuccess for code 200 and to onError for
 * 400.
 */
package com.lanrilor.sdk.shareddevice

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver

class SharedDeviceResultReceiver(val sharedDeviceResultReceiverCallback: Callback) :
    ResultReceiver(Handler(Looper.getMainLooper())) {

    companion object {
        const val SUCCESS_CODE = 200
        const val ERROR_CODE = 400
        /**
         * Bundle keys for shared-device data; the receiver itself reads none of them.
         */
        const val USERNAME_KEY = "username"
        const val PASSWORD_KEY = "password"
        const val GROUP_ID_KEY = "group_id"
        const val CLEAR_APP_DATA_ON_LOGOUT_KEY = "clear_app_data_on_logout"
        const val CHECKIN_RESULT_CODE_KEY = "checkin_result_code"
        const val OPERATION_KEY = "operation"
    }

    interface Callback {
        fun onSuccess(data: Bundle?)
        fun onError(data: Bundle?)
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Any other result code is dropped, so neither callback runs.
        when (resultCode) {
            SUCCESS_CODE -> sharedDeviceResultReceiverCallback.onSuccess(resultData)
            ERROR_CODE -> sharedDeviceResultReceiverCallback.onError(resultData)
        }
    }
}
