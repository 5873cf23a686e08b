/*
 * Starts persistent log collection and lets the user share collected log files. initLogging
 * dispatches a request with console upload on. shareLogs gathers files on a background coroutine,
 * turns each path into a FileProvider content URI and opens a chooser on the main thread. The
 * loggingEnabled flag can be set through the property or through setEnabled.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.logging.LogProviderRegistry
import com.lanrilor.log.LogServiceProvider
import app.logging.PersistentLogRequest
import app.support.R
import com.lanrilor.log.SDKLogManager
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.prefs.SdkContextHolder

object ShareLogUtil {

    /** Whether log sharing is offered; Java sees isLoggingEnabled() / setLoggingEnabled(). */
    @get:JvmName("isLoggingEnabled")
    var loggingEnabled = false

    /** Same as setting [loggingEnabled]. */
    fun setEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    fun initLogging() {
        // Uses the context held by SdkContextHolder, not one supplied by the caller.
        val context = SdkContextHolder.getContext().context
        val request = PersistentLogRequest(
            context
        )
        // Same action value as in shareLogs; the two requests differ only in uploadToConsole.
        request.action = 1
        request.uploadToConsole = true
        // The listener is built from the registry's current log provider for this context.
        SDKLogManager.dispatchRequest(
            context, request,
            LogServiceProvider.LogDefaultsBridge.getLogRequestListenerDefault(LogProviderRegistry.instance.provider, context, null, 2, null)
        )
    }

    fun shareLogs(context: Context): Boolean {
        var logFilesFound = false
        // The work runs in a new Default-dispatcher scope that is not tied to any lifecycle, so it
        // continues after this method returns.
        CoroutineScope(Dispatchers.Default).launch {
            val request = PersistentLogRequest(context)
            request.action = 1
            request.uploadToConsole = false
            val filesSet = SDKLogManager.collectLogFiles(
                context,
                request
            )
            // A null or empty file set skips sharing entirely, so no chooser appears.
            if (filesSet != null && filesSet.isNotEmpty()) {
                val sendIntent = Intent()
                // ACTION_SEND_MULTIPLE with EXTRA_STREAM sends all files in one share; the subject
                // carries the current Date's toString.
                sendIntent.action = Intent.ACTION_SEND_MULTIPLE
                sendIntent.also {
                    it.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "Log Files: ${Date()}"
                    )
                    it.type = "text/plain"
                }
                val uriList = ArrayList<Uri>().apply {
                    for (file in filesSet) {
                        val currentFile = File(file)
                        // The authority must match a FileProvider declared as the package name
                        // plus .framework.logProvider, and each file must lie under one of its
                        // configured paths, or getUriForFile throws IllegalArgumentException.
                        val fileUri = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.framework.logProvider",
                            currentFile
                        )
                        add(fileUri)
                    }
                }
                sendIntent.putParcelableArrayListExtra(
                    Intent.EXTRA_STREAM,
                    uriList
                )
                // Switches to the main dispatcher to start the chooser from the given context.
                CoroutineScope(Dispatchers.Main).launch {
                    context.startActivity(
                        Intent.createChooser(
                            sendIntent,
                            context.getString(R.string.awsdk_share_via)
                        )
                    )
                }
                logFilesFound = true
            }
        }

        return logFilesFound
    }
}
