/*
 * Asks the server which login type to use and turns the answer into a TaskResult. execute checks
 * connectivity first, then sends the V2 check message. Only when V2 gets no response and its
 * status is 404 does it send the older message. Whichever response arrives, its login type goes
 * through processResponse, which sets success, status and payload. The two message fields can be
 * injected through the @Keep constructor or are built lazily from serverUrl, groupId, udid and
 * appId, so the other constructor must supply those strings.
 */
package app.login.task;

import android.content.Context;

import com.lanrilor.auth.saml.LoginTypeCheckMessage;
import com.lanrilor.auth.saml.LoginTypeCheckMessageV2;
import com.lanrilor.core.task.TaskResult;

import androidx.annotation.Keep;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import app.support.AppResources;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.NetworkUtility;

public class LoginTypeCheckTask extends BaseTask {
    public static final String TAG = "LoginTypeCheckTask";
    public String serverUrl;
    public String groupId;
    public String udid;
    public String appId;
    /**
     * Older message, sent only as the fallback after a 404 from the V2 message; null until needed
     * unless injected.
     */
    public com.lanrilor.auth.saml.LoginTypeCheckMessage loginTypeMessage;
    /**
     * Tried first on every execute; built from the four strings when not injected.
     */
    public LoginTypeCheckMessageV2 loginTypeMessageV2;

    @Override
    public String getAction(){
        return "com.lanrilor.core.login.ACTION_LOGIN_TYPE";
    }

    @Keep
    public LoginTypeCheckTask(Context context, LoginTypeCheckMessage loginTypeMessage,LoginTypeCheckMessageV2 loginTypeMessageV2 ) {
        super(context);
        this.loginTypeMessage = loginTypeMessage;
        this.loginTypeMessageV2=loginTypeMessageV2;
    }

    public LoginTypeCheckTask(Context context, String serverUrl, String groupId, String udid, String appId){
        super(context);
        this.serverUrl = serverUrl;
        this.groupId = groupId;
        this.udid = udid;
        this.appId = appId;
    }

    /**
     * Writes all three parts of the inherited result together, overwriting whatever an earlier
     * call stored.
     */
    public final void setResult(boolean succeeded , int status, Object payload){
        result.setSuccess(succeeded);
        result.setStatus(status);
        result.setPayload(payload);
    }

    @Override
    public TaskResult execute() {
        Logger.debug(TAG, "LoginTypeCheck Task started");
        if(!NetworkUtility.isNetworkConnected(context)) {
            Logger.debug(TAG, "No internet connectivity");
            setResult(false,1,context.getString(AppResources.StringRes.awsdk_no_internet_connection));
            return result;
        }else {
            try {
                if (loginTypeMessageV2 == null) {
                    loginTypeMessageV2 = new LoginTypeCheckMessageV2(serverUrl, groupId, udid, appId);
                }
                loginTypeMessageV2.send();
                // Any V2 response leaves the fallback unused, even a login type of -1, which
                // processResponse still turns into failure status 19.
                if (loginTypeMessageV2.isResponseReceived()) {
                    processResponse(loginTypeMessageV2.getLoginType());
                    Logger.debug(TAG, "task result: " + result);
                    return result;
                } else {
                    // Fall back to the older endpoint when the new one is not available
                    if (loginTypeMessageV2.getResponseStatusCode() == 404) {
                        if (loginTypeMessage == null) {
                            loginTypeMessage = new LoginTypeCheckMessage(serverUrl, groupId, udid, appId);
                        }
                        loginTypeMessage.send();
                        if (loginTypeMessage.isResponseReceived()) {
                            processResponse(loginTypeMessage.getLoginType());
                            Logger.debug(TAG, "task result: " + result);
                            return result;
                        }
                    }
                }
            } catch (MalformedURLException e) {
                Logger.errorWithThrowable(TAG, "MalformedUrl exception while sending login type check message" , e);
            }
            // Reached when V2 fails with a status other than 404, when the fallback also gets no
            // response, or after the exception above.
            setResult(false, 19, context.getString(AppResources.StringRes.awsdk_login_type_not_resolved_error));
            Logger.debug(TAG, "task result: " + result);
            return result;
        }
    }

    public final void processResponse(int authType) {
        Logger.debug(TAG,"processResponse() called with: authType = [" + authType + "]");
        // Only -1 and 2 to 4 are handled; any other authType sets nothing, so the result keeps
        // whatever it held before.
        if(authType == -1) {
            setResult(false, 19, context.getString(AppResources.StringRes.awsdk_login_type_not_resolved_error));
        } else if(authType == 2){
            setResult(true, 2, "proceeding login with username password type authentication");
        } else if(authType == 3) {
            setResult(true, 3, "proceeding login with token type authentication");
        } else if(authType == 4) {
        	String redirectUrl = null;
        	// The redirect URL comes from whichever message answered: V2 when its status is 200,
        	// otherwise the older message when its status is 401. If neither matches, the payload
        	// is null.
        	if(loginTypeMessageV2.getResponseStatusCode() == HttpURLConnection.HTTP_OK) {
        		redirectUrl = loginTypeMessageV2.getRedirectUrl();
        	} else if(loginTypeMessage.getResponseStatusCode() == 401) {
        		redirectUrl = loginTypeMessage.getRedirectUrl();
        	}
        	
            setResult(true, 4, redirectUrl);
        }
    }
}
