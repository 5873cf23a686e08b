/*
 * Builds the text and the share intent for a feedback email. buildFeedbackBody turns the form
 * fields into a prefixed, line-separated body. createEmailIntent wraps such a body, an optional
 * screenshot file and a localized subject into an ACTION_SEND intent offered through an app
 * chooser. The recipient is the address configured on ShakeScreenshotManager, then the per-package
 * address from getSupportEmailForPackage, then DEFAULT_EMAIL.
 */
package feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.support.AppResources;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.util.StringHelpers;

public class FeedbackMailer {
    public static final String DEFAULT_EMAIL = "android-feedback@mail.example";

    /**
     * Formatting attributes for function buildFeedbackBody
     */
    public static final String RATE_PREFIX = "RATE:";
    public static final String MAIL_PREFIX = "MAIL:";
    public static final String CUSTOMER_PREFIX = "CUST:";
    public static final String TYPE_PREFIX = "TYPE:";
    public static final String FEEDBACK_PREFIX = "FEEDBACK:";
    public static final String NEWLINE = "\n";

    /**
     * Looks the calling app's package name up in a fixed map that is rebuilt on every call; a
     * package not in the map yields null, which createEmailIntent answers by falling back to
     * DEFAULT_EMAIL.
     */
    public String getSupportEmailForPackage(Context context) {
        final String packageName = context.getPackageName();

        Map<String, String> supportEmails = new HashMap<>();
        supportEmails.put("com.lanrilor.androidagent", "agent-beta@mail.example");
        supportEmails.put("com.lanrilor.contentlocker", "content-beta@mail.example");
        supportEmails.put("com.lanrilor.browser", "browser-beta@mail.example");
        supportEmails.put("com.lanrilor.email", "inbox-beta@mail.example");
        supportEmails.put("com.lanrilor.chat", "chat-beta@mail.example");
        supportEmails.put("com.lanrilor.workspace", "container-beta@mail.example");
        supportEmails.put("com.lanrilor.admin.sony", "device-service-beta@mail.example");
        supportEmails.put("com.lanrilor.tunnel", "tunnel-beta@mail.example");
        supportEmails.put("com.lanrilor.androidvideo", "video-beta@mail.example");
        supportEmails.put("com.lanrilor.lockdown.launcher", "launcher-beta@mail.example");
        supportEmails.put("com.lanrilor.display", "display-beta@mail.example");
        supportEmails.put("", "teacher-tools-beta@mail.example");

        return supportEmails.get(packageName);
    }

    public String buildFeedbackBody(String rateData, String email, String cust, String type, String feedback){
        rateData = rateData + NEWLINE;
        email = email + NEWLINE;
        cust = cust + NEWLINE;
        type = type + NEWLINE;

        final String result = RATE_PREFIX + rateData +
                MAIL_PREFIX + email +
                CUSTOMER_PREFIX + cust +
                TYPE_PREFIX + type +
                FEEDBACK_PREFIX + feedback;

        return  result;
    }

    public Intent createEmailIntent(Context context, String attachment, String constructedStr) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("vnd.android.cursor.dir/email");

        // getEmail returns null for a missing or malformed configured address, so only a valid one
        // is used here.
        String emailId = ShakeScreenshotManager.getInstance(context).getEmail();
        if(emailId == null || emailId.isEmpty()){
            emailId = getSupportEmailForPackage(context); //Fallback to app support id
            if(emailId == null || emailId.isEmpty())
                emailId =  DEFAULT_EMAIL; //Fallback to default
        }

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailId});
        // The file is attached only when a path is given and containsPathTraversal reports false
        // for it; otherwise the mail is sent without an attachment.
        if (attachment != null && !attachment.isEmpty()){
            if(!StringHelpers.containsPathTraversal(attachment)){
                final File file = new File(attachment);
                emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
        }
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, constructedStr);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                context.getResources().getString(AppResources.StringRes.awsdk_feedback_email_subject));

        final String title = context.getResources().getString(AppResources.StringRes.awsdk_feedback_select_email_client);
        return Intent.createChooser(emailIntent, title);
    }
}
