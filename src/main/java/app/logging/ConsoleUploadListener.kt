/*
 * Sorts each file passed to verify. For a PersistentLogRequest with uploadToConsole set, the file
 * is uploaded at once through SDKManager; for any other request, it is added to pendingFiles. Both
 * onComplete and onError resume the optional continuation normally with that list.
 */
package app.logging

import android.content.Context
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import talnonia.VerifyCallback

class ConsoleUploadListener(private val context: Context, private val callback: Continuation<List<String>>? = null) :
    VerifyCallback {

    val pendingFiles = ArrayList<String>()

    @Throws(LanriLorSDKException::class)
    override fun verify(file: String, request: app.logging.LogRequest): Boolean {
        if (request is app.logging.PersistentLogRequest) {
            if (request.uploadToConsole) {
                // SDKManager.init can throw LanriLorSDKException, which is declared on verify.
                val sdkManager = SDKManager.init(context)
                sdkManager.uploadApplicationLogs(listOf(file))
                // Both paths return false, and an uploaded file is left out of pendingFiles.
                return false
            }
        }

        pendingFiles.add(file)
        return false
    }

    override fun onComplete() {
        callback?.resume(pendingFiles)
    }

    override fun onError(throwable: Throwable) {
        callback?.resume(pendingFiles)
    }
}
