/*
 * Sends a group id validation message and reports whether the server accepted the group id. With
 * connectivity, the injected message is sent. A message status code of 1 gives status 47 with the
 * group id the message returns. Anything else, including a malformed URL, gives status 48 with the
 * validation-failed string, and no connectivity gives status 1.
 */
package app.login.task;

import android.content.Context;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.ValidateGroupIdMessage;

import java.net.MalformedURLException;

import app.support.AppResources;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.NetworkUtility;

/**
 * Task to validate the group id
 */
public class ValidateGroupIdTask extends BaseTask {
    public final String tag = ServerResolutionTask.class.getSimpleName();
    /**
     * Must be supplied through the constructor; execute never builds one.
     */
    public ValidateGroupIdMessage validateGroupIdMessage;

    @Override
    public String getAction() {
        return "com.lanrilor.core.login.ACTION_VALIDATE_GROUP_ID";
    }

    public ValidateGroupIdTask(Context context, ValidateGroupIdMessage validateGroupMessage) {
        super(context);
        this.validateGroupIdMessage = validateGroupMessage;
    }

    public final void setResult(boolean success, int status, Object payload) {
        result.setSuccess(success);
        result.setStatus(status);
        result.setPayload(payload);
    }

    @Override
    public TaskResult execute() {
        if (!NetworkUtility.isNetworkConnected(context)) {
            Logger.debug(tag, "No internet connectivity");
            setResult(false, 1, context.getString(AppResources.StringRes.awsdk_no_internet_connection));
            return result;
        } else {
            try {
                validateGroupIdMessage.send();
                if (validateGroupIdMessage.getStatusCode() == 1) {
                    setResult(true, 47, validateGroupIdMessage.getGroupId());
                    return result;
                }
            } catch (MalformedURLException e) {
                Logger.errorNoTagWithThrowable(tag + ": There was an error in sending group id check message", e);
            }
            setResult(false, 48, context.getString(AppResources.StringRes.awsdk_message_group_id_validate_failed));
        }
        return result;
    }

}
