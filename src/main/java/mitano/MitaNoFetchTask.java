/*
 * Background task that produces the MitaNo profile result. When allowed, it returns the cached
 * profile from secure preferences. Otherwise it sends the HMAC-signed profile request and reports
 * either the parsed array or a failure message. Its action string must match the one
 * MitaNoFetchHelper checks in onTaskComplete.
 */
package mitano;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.support.R;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.NetworkUtility;

import com.lanrilor.core.task.TaskResult;

import sdk.prefs.SdkContextHolder;

import java.net.MalformedURLException;

/**
 * MitaNoFetchTask fetches the MitaNo profile from the server.
 *
 */
public class MitaNoFetchTask extends BaseTask {
    public final String tag = "MitaNoProfileFetchTask";
    public boolean forceFetch;
    public MitaNoProfileMessage profileMessage;

    public SharedPreferences prefs;

    public MitaNoFetchTask(Context context, boolean forceFetch, MitaNoProfileMessage profileMessage) {
        super(context);
        prefs = SdkContextHolder.getContext().getSecurePreferences();
        this.forceFetch = forceFetch;
        this.profileMessage = profileMessage;
    }

    @Override
    public String getAction() {
        return "com.lanrilor.core.login.ACTION_FETCH_MITANO";
    }

    /**
     * This method configures result object
     *
     * @param success true if fetched successfully false if failed
     * @param status  status code of task
     * @param payload object to pass as payload
     */
    public final void applyResult(boolean success, int status, Object payload) {
        result.setSuccess(success);
        result.setStatus(status);
        result.setPayload(payload);
    }

    @Override
    public TaskResult execute() {
        Logger.debug(tag, "Starting mitano profile fetch");
        String jsonPrefs = prefs.getString("webclipprofile", "");
        // The cache is used only when forceFetch is false and the stored value is non-empty and
        // not the failure text. MitaNoFetchHelper always passes true, so its tasks never take this
        // branch.
        if (!TextUtils.isEmpty(jsonPrefs) && !jsonPrefs.equalsIgnoreCase("Unable to fetch settings") && !forceFetch) {
            applyResult(true, 34, jsonPrefs);
            Logger.debug(tag, " Application settings already present");
        } else if (!NetworkUtility.isNetworkConnected(context)) {
            Logger.debug(tag, "No internet connectivity");
            applyResult(false, 1, context.getString(R.string.awsdk_no_internet_connection));
        } else {
            try {
                profileMessage.send();
                if (profileMessage.isSuccess()) {
                    // Success returns here, before the shared failure result below; a null array
                    // from an empty response body still counts as success.
                    applyResult(true, 31, profileMessage.getProfileArray());
                    return result;
                }
            } catch (MalformedURLException urlException) {
                Logger.errorWithThrowable(tag, "URL exception", urlException);
            }
            // Reached both when the server call fails and when the URL is malformed, giving status
            // 32 with the failure message.
            applyResult(false, 32, context.getString(R.string.awsdk_message_sdk_settings_fetch_failed));
        }
        return result;
    }
}
