/*
 * Sends user feedback with logs through AppSupportKit. sendFeedback checks the token, initializes
 * the service, adds user info, and dumps logcat into a cache file. It then passes both log paths
 * to attachLogs, which adds each file and starts the feedback flow. The service's callback reaches
 * handleResult, which shows a toast and reports success, and one lazily created Feedback object
 * serves all calls.
 */
package app.di.factories

import android.content.Context
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import app.bitmap.LogcatReader
import app.bitmap.AndroidUtils
import app.core.DeviceInfo
import com.lanrilor.notebook.R
import com.vmware.appsupportkit.AppSupportKitResult
import com.vmware.appsupportkit.AppSupportKitResultType
import com.vmware.appsupportkit.Exceptions.MaxFileSizeLimitException
import com.vmware.appsupportkit.Exceptions.MimeTypeNotSupportedException
import com.vmware.appsupportkit.Feedback
import com.vmware.appsupportkit.FeedbackCallback
import com.vmware.appsupportkit.FeedbackService
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject

class FeedbackHelper @Inject constructor(
    private val buildConfig: DeviceInfo,
    private val context: Context,
) {
    /**
     * Built on first use; in sendFeedback that first use comes after FeedbackService.initialize.
     */
    private val feedback: Feedback by lazy { FeedbackProvider().createFeedback() }

    fun sendFeedback(senderEmail: String) {
        if (buildConfig.hasValidToken()) {

            FeedbackService.initialize(context, buildConfig.apiKey)

            feedback.addUserInfo(senderEmail, APP_NAME)

            val sharedLogDirectory = File(context.cacheDir, "shared_logs")

            val sharedLogsFile = File(sharedLogDirectory, "solrodor.log")
            if (!sharedLogDirectory.exists()) {
                // The directory must exist before SDK_logs.log is written below.
                sharedLogDirectory.mkdir()
            }

            val systemLogs = File(sharedLogDirectory, "SDK_logs.log")
            // Overwrites any earlier dump with the current logcat contents.
            systemLogs.writeText(LogcatReader.readLogcat().toString())

            val fileNames = ArrayList<String>()

            // Tests only the path string, not whether solrodor.log exists on disk.
            if (sharedLogsFile.absolutePath.isNotEmpty()) {
                fileNames.add(sharedLogsFile.absolutePath)
                fileNames.add(systemLogs.absolutePath)
                attachLogs(fileNames)
            } else {
                Timber.tag(TAG)
                    .w("Not able to find feedback log file")
            }
        } else {
            Timber.tag(TAG)
                .w("Feedback not configured")
        }
    }

    fun attachLogs(fileNames: ArrayList<String>) {
        if (fileNames.isNotEmpty()) {
            // Add file attachments.
            for (logFilePath in fileNames) {
                // The device id is looked up again for each file and passed along with it.
                val id = AndroidUtils.getDeviceId(context)
                try {
                    feedback.addLogFile(id, logFilePath)
                } catch (e: FileNotFoundException) {
                    Timber.tag(TAG)
                        .e(e, "Feedback:FileNotFound %s", logFilePath)
                } catch (e: MimeTypeNotSupportedException) {
                    Timber.tag(TAG)
                        .e(e, "Feedback:LogType %s : %s", logFilePath, e.message)
                } catch (e: MaxFileSizeLimitException) {
                    Timber.tag(TAG)
                        .e(e, "Feedback:FileSize %s", logFilePath)
                    // A size-limit error stops adding the remaining files, while the other two
                    // errors skip only the failing file.
                    break
                }
            }
        }
        // Runs after every loop outcome and also for an empty list, so feedback starts even
        // without attachments.
        startFeedback()
    }

    @VisibleForTesting
    fun startFeedback() =
        FeedbackService.startFeedback(feedback, object : FeedbackCallback() {
            override fun onComplete(result: AppSupportKitResult) {
                handleResult(result)
            }
        })

    @VisibleForTesting
    fun handleResult(@NonNull appSupportKitResult: AppSupportKitResult): Boolean {
        val resultType = appSupportKitResult.appSupportKitResultType
        Timber.tag(TAG)
            .d(
                "Feedback: %s :: %s",
                appSupportKitResult.appSupportKitResultType,
                appSupportKitResult.additionalInfo
            )
        // True only for SUCCESS: USER_CANCELLED shows no toast and returns false, and any other
        // type shows the failure toast and returns false.
        var retValue = false
        when (resultType) {
            AppSupportKitResultType.SUCCESS ->
                Toast.makeText(
                    context,
                    context.getString(R.string.feedback_success),
                    Toast.LENGTH_SHORT
                ).show().also { retValue = true }

            AppSupportKitResultType.USER_CANCELLED -> {}
            else -> Toast.makeText(
                context,
                context.getString(R.string.feedback_failure),
                Toast.LENGTH_SHORT
            ).show()
        }
        return retValue
    }
}
