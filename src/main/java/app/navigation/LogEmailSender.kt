/*
 * Emails the log file at cache/shared_logs/solrodor.log through the injected EmailSendPort, with
 * app info from AndroidUtils in the Email. The chooser title comes from resources. Whether the
 * preferred app, any app or an install prompt is used is decided by the port.
 */
package app.navigation

import android.content.Context
import app.actions.SuspendAction
import app.bitmap.AndroidUtils
import app.email.EmailSendPort
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.Email
import java.io.File
import javax.inject.Inject

class LogEmailSender @Inject constructor(
    private val context: Context,
    private val emailRepository: EmailSendPort
) : SuspendAction {
    override suspend fun perform() {
        val cacheFolder = context.cacheDir
        val sharedLogsFolder = File(cacheFolder, "shared_logs")
        val logsFile = File(sharedLogsFolder, "solrodor.log")
        val email = Email("", "Notebook Android Logs", AndroidUtils.getAppInfo(context), logsFile)
        val title = context.getString(R.string.choose_an_app)

        emailRepository.send(email, title)
    }
}
