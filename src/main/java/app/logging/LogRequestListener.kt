/*
 * Handles VerifyCallback for log files. For a PersistentLogRequest with uploadToConsole set, the
 * file is posted at once by transmitLogFile; any other file is kept in pendingFiles.
 * transmitLogFile reads the file in 200 KB-char chunks, groups them into batches of at least 1 MB
 * and posts each batch through sendBatch. sendBatch wraps the batch in a LogPostMessage and treats
 * a status below 300 as success. onComplete resumes the optional continuation with pendingFiles,
 * and onError resumes it with the exception.
 */
package app.logging

import android.content.Context
import app.util.Logger as LanriLorLogger
import app.oauth.IoUtils
import app.util.NetworkUtility
import com.lanrilor.log.LogPostMessage
import com.lanrilor.sdk.context.SDKContext
import java.io.File
import java.io.FileReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import talnonia.VerifyCallback

open class LogRequestListener(
    private val context: Context,
    private val callback: Continuation<List<String>>?
) : VerifyCallback,
    KoinComponent {
    val pendingFiles = ArrayList<String>()

    override fun verify(file: String, request: LogRequest): Boolean {
        if (request is PersistentLogRequest) {
            if (request.uploadToConsole) {
                // The request's uploadIntervalMs becomes the post timeout, and the upload's
                // outcome becomes verify's result.
                return transmitLogFile(1, File(file), request.uploadIntervalMs)
            }
        }

        pendingFiles.add(file)
        return false
    }

    override fun onComplete() {
        callback?.let {
            it.resume(pendingFiles)
        }
    }

    override fun onError(throwable: Throwable) {
        callback?.let {
            it.resumeWithException(throwable)
        }
    }

    fun sendBatch(logLevel: Byte, logData: String, timeoutMs: Int): Boolean {
        // Connectivity is checked with the Koin-provided SDKContext's context, and the post uses
        // the Koin-provided Context, not the constructor's.
        val appContext = get<SDKContext>().context
        val networkAvailable = NetworkUtility.isNetworkConnected(appContext)
        if (!networkAvailable) {
            LanriLorLogger.warn(TAG, NETWORK_UNAVAILABLE_MSG)
            return false
        }
        val context = get<Context>()
        val poster = LogPostMessage(
            context,
            null,
            context.getPackageName(),
            logLevel,
            1,
            logData,
            timeoutMs
        )

        LanriLorLogger.info(TAG, "Transmitting log batch")
        poster.send()

        LanriLorLogger.info(TAG, "Batch transition code " + poster.getResponseStatusCode())
        // Any status code below 300 counts as success.
        return poster.getResponseStatusCode() < 300
    }

    fun transmitLogFile(logLevel: Byte, file: File, timeoutMs: Int): Boolean {
        LanriLorLogger.debug(TAG, "transmitLogFile file is " + file)
        val networkAvailable = NetworkUtility.isNetworkConnected(context)
        if (!networkAvailable) {
            LanriLorLogger.warn(TAG, NETWORK_UNAVAILABLE_MSG)
            return false
        }

        // A missing or empty file fails without any post.
        if (!file.exists() || file.length() == 0L) {
            LanriLorLogger.warn(TAG, "Log file is empty")
            return false
        }

        var result = true

        var reader: FileReader? = null
        try {
            reader = FileReader(file)
            val buffer = CharArray(CHUNK_SIZE)

            var total = 0
            var batch = StringBuilder()
            while (true) {
                val read = reader.read(buffer)
                if (read >= 0) {
                    batch.append(buffer, 0, read)
                }

                total += read
                // A batch is sent once the running total reaches MAX_BATCH_SIZE. For example, with
                // full 204,800-char reads the sixth read brings total to 1,228,800, past
                // 1,048,576, so that batch holds six chunks.
                if (total >= MAX_BATCH_SIZE) {
                    // The first failed batch ends the upload with false, and batches already
                    // posted stay posted.
                    result = result and sendBatch(logLevel, batch.toString(), timeoutMs)
                    if (!result) {
                        return false
                    }

                    batch = StringBuilder()
                    total = 0
                }

                // The loop stops once read returns 0 or -1; whatever is still in batch is sent
                // after the loop.
                if (read <= 0) {
                    break
                }
            }
            if (batch.isNotEmpty()) {
                result = result and sendBatch(logLevel, batch.toString(), timeoutMs)
            }
        } catch (e: Exception) {
            // Any exception while reading or posting yields false.
            LanriLorLogger.errorWithThrowable(TAG, "Error processing log file", e)
            return false
        } finally {
            IoUtils.closeQuietly(reader)
        }

        return result
    }

    companion object {
        const val TAG: String = "Logger_RequestListener"
        const val NETWORK_UNAVAILABLE_MSG = "Network is not available. Transmission skipped."
        const val CHUNK_SIZE = 200 * 1024
        const val MAX_BATCH_SIZE = 1024 * 1024
    }
}
