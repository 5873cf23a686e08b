/*
 * Checks whether a EULA must be shown and, if so, downloads its text. execute sends the check
 * message first and the fetch message only when the check says one is required. Results are status
 * 53 with the EULA content, 54 when none is needed, 55 on failure, and 1 with no connectivity.
 */
package app.login.task;

import android.content.Context;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.CheckEulaMessage;
import com.lanrilor.login.net.FetchEulaMessage;

import java.net.MalformedURLException;

import app.task2.BaseTask;
import app.util.Logger;
import app.util.NetworkUtility;
import app.support.AppResources;

public class FetchEulaTask extends BaseTask
{
    public final String logTag = "Login: FetchEulaTask: ";
    public CheckEulaMessage checkEulaMessage;
    public FetchEulaMessage fetchEulaMessage;


    public FetchEulaTask(Context context, CheckEulaMessage checkEulaMessage, FetchEulaMessage fetchEulaMessage)
    {
        super(context);
        this.checkEulaMessage = checkEulaMessage;
        this.fetchEulaMessage = fetchEulaMessage;
    }

    @Override
    public String getAction()
    {
        return "com.lanrilor.core.login.ACTION_FETCH_EULA";
    }

    @Override
    public TaskResult execute()
    {
        if(!NetworkUtility.isNetworkConnected(context))
        {
            Logger.debug(logTag, "No internet connectivity");
            setResult(false, 1, context.getString(AppResources.StringRes.awsdk_no_internet_connection));
        }
        else {
            try {
                checkEulaMessage.send();
                // When the check reports that no EULA is needed, the fetch message is never sent.
                if (checkEulaMessage.isEulaRequired()) {
                    fetchEulaMessage.send();
                    if (fetchEulaMessage.isFetched()) {
                        setResult(true, 53, fetchEulaMessage.getEulaContent());
                        return result;
                    }
                } else {
                    setResult(true, 54, context.getString(AppResources.StringRes.awsdk_message_eula_not_needed));
                    return result;
                }
            } catch (MalformedURLException e)
            {
                Logger.errorNoTagWithThrowable(logTag + ": There was an exception in fetch eula task ", e);
            }
            // Reached when the fetch reports nothing fetched or a MalformedURLException was
            // caught. Other exceptions from send are not caught here.
            setResult(false, 55, context.getString(AppResources.StringRes.awsdk_message_eula_failure));
        }
        return result;
    }

    /**
     * Sets the flag, status and payload of the inherited result together.
     */
    public final void setResult(boolean success, int status, Object payload)
    {
        result.setSuccess(success);
        result.setStatus(status);
        result.setPayload(payload);
    }
}
