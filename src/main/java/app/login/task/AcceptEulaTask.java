/*
 * Sends an EULA-acceptance message and reports the outcome through the result object inherited
 * from BaseTask. execute checks connectivity first, sends the injected message once, and turns its
 * acceptance flag into a status code with a localized string payload.
 */
package app.login.task;

import android.content.Context;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.AcceptEulaMessage;

import java.net.MalformedURLException;

import app.task2.BaseTask;
import app.util.Logger;
import app.util.NetworkUtility;
import app.support.AppResources;

public class AcceptEulaTask extends BaseTask
{
    public final String logTag = "Login: AcceptEulaTask: ";
    public AcceptEulaMessage acceptEulaMessage;

    public AcceptEulaTask(Context context, AcceptEulaMessage acceptEulaMessage)
    {
        super(context);
        this.acceptEulaMessage = acceptEulaMessage;
    }

    @Override
    public String getAction()
    {
        return "com.lanrilor.core.login.ACTION_ACCEPT_EULA";
    }

    @Override
    public TaskResult execute()
    {
        // Without connectivity the message is never sent and status 1 is reported.
        if(!NetworkUtility.isNetworkConnected(context))
        {
            Logger.debug(logTag, "No internet connectivity");
            setResult(false, 1, context.getString(AppResources.StringRes.awsdk_no_internet_connection));
        }
        else
        {
            try
            {
                acceptEulaMessage.send();
                // Success needs a send with no MalformedURLException and a positive isAccepted. A
                // refused acceptance and a malformed URL both fall through to status 57 below.
                if (acceptEulaMessage.isAccepted())
                {
                    setResult(true, 56, context.getString(AppResources.StringRes.awsdk_accept_eula_message_success));
                    return result;
                }
            }
            catch (MalformedURLException e)
            {
                Logger.errorNoTagWithThrowable(logTag + ": There was an exception in fetch eula task ", e);
            }
            setResult(false, 57, context.getString(AppResources.StringRes.awsdk_accept_eula_message_fail));
        }
        return result;
    }

    /**
     * Overwrites all three result fields together, so nothing from an earlier run is left in them.
     */
    public final void setResult(boolean success, int status, Object payload)
    {
        result.setSuccess(success);
        result.setStatus(status);
        result.setPayload(payload);
    }

}
