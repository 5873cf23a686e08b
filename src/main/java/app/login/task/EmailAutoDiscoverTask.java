/*
 * Resolves an email address to a server host and group id. execute extracts the domain, checks
 * connectivity, sends a lookup message for that domain, and reports the pair on success. Outcomes
 * go into the inherited result as status 45 (bad address), 1 (no network), 46 (found) or 42
 * (lookup failed).
 */
package app.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.GetServerUrlGroupIdByEmailMessage;

import java.net.MalformedURLException;
import java.net.URL;

import app.task2.BaseTask;
import app.util.Logger;
import app.util.NetworkUtility;
import app.support.AppResources;
import android.util.Pair;

public class EmailAutoDiscoverTask extends BaseTask
{
    public static final String LOG_TAG = "EmailAutoDiscoverServerTask";
    public String emailAddress;

    public EmailAutoDiscoverTask(Context context, String emailAddress)
    {
        super(context);
        this.emailAddress = emailAddress;
    }

    @Override
    public String getAction()
    {
        return "com.lanrilor.core.login.ACTION_GET_SERVER_DETAILS";
    }


    @Override
    public TaskResult execute()
    {
        String domain = extractDomain(emailAddress);

        if(TextUtils.isEmpty(domain))
        {
            Logger.debug(LOG_TAG, "Invalid email address, fail to get the domain.");
            setResult(false, 45, context.getString(AppResources.StringRes.awsdk_invalid_email));
        }
        else if(!NetworkUtility.isNetworkConnected(context))
        {
            Logger.debug(LOG_TAG, "No internet connectivity");
            setResult(false, 1, context.getString(AppResources.StringRes.awsdk_no_internet_connection));
        }
        else
        {
            // The message is built from the domain alone, not from the full address.
            GetServerUrlGroupIdByEmailMessage emailValidationMessage = new GetServerUrlGroupIdByEmailMessage("", domain, context);
            try
            {
                emailValidationMessage.send();

                Pair<String, String> enrollmentInfo = emailValidationMessage.getEnrollmentPair();
                if (enrollmentInfo != null &&
                        !TextUtils.isEmpty(enrollmentInfo.first) &&
                        !TextUtils.isEmpty(enrollmentInfo.second))
                {
                    URL baseUrl = new URL(enrollmentInfo.first);
                    setResult(true, 46, new Pair<String, String>(baseUrl.getHost(), enrollmentInfo.second));
                    return result;
                }
            }
            catch (MalformedURLException e)
            {
                Logger.error(LOG_TAG, e.toString());
            }
            setResult(false, 42, context.getString(AppResources.StringRes.awsdk_message_email_validation_fail));
        }
        return result;
    }

    public final String extractDomain(String email)
    {
        // Requires a single '@' followed by a domain containing at least one inner dot
        int end = email.length();
        int begin = email.indexOf('@');
        int lastAt = email.lastIndexOf('@');
        int firstDot = email.indexOf('.', lastAt + 1);
        int lastDot = email.lastIndexOf('.');
        if(begin > 0 && begin == lastAt && lastAt + 1 < firstDot &&
                firstDot <= lastDot && lastDot < end - 1)
        {
            // The checks above guarantee exactly one '@', so the last part is the whole domain.
            String[] parts = email.split("@");
            return parts[parts.length - 1].trim();
        }

        return null;
    }

    public final void setResult(boolean success, int status, Object payload)
    {
        result.setSuccess(success);
        result.setStatus(status);
        result.setPayload(payload);
    }
}
