/*
 * Sends an Email by building an ACTION_SEND intent and opening it through a system chooser. send
 * picks the target. If the preferred mail app is installed, the email goes to it. If not, and the
 * data loss prevention policy is enabled, the user is asked to install that app instead. Otherwise
 * any app may handle the email. shareEmail attaches the file through a FileProvider URI built with
 * the injected authority.
 */
package app.email

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import apps.PackageHelper
import com.lormevio.solrodor.model.Email
import com.lormevio.solrodor.model.Policy
import javax.inject.Inject
import javax.inject.Named
import logging.Logger2
import policy.PolicyRepository

class EmailStorage @Inject constructor(
    private val context: Context,
    private val policyRepository: PolicyRepository,
    @Named("authority") private val authority: String
) : EmailSendPort {
    override suspend fun send(email: Email, dialogTitle: String) {
        if (PackageHelper.isInstalled(context, EmailConstants.BOXER_PACKAGE)) {
            shareEmail(email, dialogTitle, EmailConstants.BOXER_PACKAGE)
        } else {
            val dlp = policyRepository.getPolicy(Policy.DataLossPrevention::class.java)
            // With the policy on, no email is sent in this call; only the install prompt is shown.
            if (dlp.isEnabled) {
                PackageHelper.promptInstall(context, EmailConstants.BOXER_PACKAGE)
            } else {
                shareEmail(email, dialogTitle, null)
            }
        }
    }

    fun shareEmail(email: Email, title: String, packageName: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email.to))
        intent.putExtra(Intent.EXTRA_SUBJECT, email.subject)
        intent.putExtra(Intent.EXTRA_TEXT, email.body)
        // A null package leaves the intent unrestricted, so the chooser lists every app that
        // handles message/rfc822.
        intent.setPackage(packageName)
        email.attachment?.let {
            // The read grant lets the receiving app open the content URI; getUriForFile throws if
            // the file lies outside the paths configured for this authority.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val attachmentUri = FileProvider.getUriForFile(context, authority, it)
            intent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
        }

        try {
            val choose = Intent.createChooser(intent, title)
            // NEW_TASK is needed because the injected context may not be an Activity.
            choose.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(choose)
        } catch (e: ActivityNotFoundException) {
            Logger2.tag(EmailConstants.TAG).error(e)
        }
    }
}
