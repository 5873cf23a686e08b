/*
 * Checks a user's credentials against a console server on a background thread and reports the
 * outcome in a Bundle. doInBackground uses the first CredentialsParams and returns early when
 * there is no network. Otherwise it builds an AuthenticationRequest through createRequest the
 * first time it runs, sends it, and turns the HTTP status and response into bundle entries. On
 * success the response's auth token bytes are stored in the injected SDKDataModel and the user id
 * is returned. CredentialsParams is an immutable holder whose static getters feed both the network
 * check and the request.
 */
package auth;

import android.content.Context;
import android.os.Bundle;

import com.lanrilor.login.AuthenticationRequest;
import com.lanrilor.login.AuthenticationResponse;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.concurrent.BackgroundTask;
import app.sdk.auth.Credentials2;
import org.koin.java.KoinJavaComponent;
import app.network.ConnectionUrl;
import app.util.Logger;
import app.util.NetworkUtility;

import java.net.MalformedURLException;

public class ValidateCredentialsTask extends BackgroundTask<ValidateCredentialsTask.CredentialsParams, Integer, Bundle>
{

    public static final String TASK_NAME = "ValidateUserNamePasswordTask";
    public static final String RESPONSE_STATUS_KEY = "response_status";
    /**
     * Resolved from the Koin container when the task object is constructed, so a definition must
     * be registered before the task is created.
     */
    public SDKDataModel sdkDataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);
    /**
     * Kept across calls: once built it is reused, so later runs of the same task send a request
     * built from the first run's parameters.
     */
    public AuthenticationRequest authRequest;

    public ValidateCredentialsTask(String taskName)
    {
        super(taskName);
    }

    @Override
    public Bundle doInBackground(CredentialsParams... params)
    {
        // Null or empty params yield null rather than a bundle, which callers must tell apart from
        // a failed validation.
        if (params == null || params.length == 0)
        {
            return null;
        }
        Bundle responseStatus = new Bundle(2);
        Logger.debug("PBEChannelToken","PBE: Executing ValidateCredentials Task");
        // Only the first params entry is used; any others are ignored.
        CredentialsParams credentials = params[0];
        boolean isConnectedToNetwork = NetworkUtility.isNetworkConnected(CredentialsParams.getContext(credentials));
        if(!isConnectedToNetwork)
        {
            // Code 1 marks no network; in that case the request is neither built nor sent.
            responseStatus.putInt(RESPONSE_STATUS_KEY, 1);
            return responseStatus;
        }
        if(authRequest == null)
            authRequest = createRequest(credentials);
        try {
            authRequest.send();
            AuthenticationResponse response = authRequest.getResponse();
            int statusCode = authRequest.getResponseStatusCode();
            // Any status other than 200 or 401, for example 500, is reported as 58. A 401 falls
            // through to the checks below, so a rejected login is not reported as a server fault.
            if(statusCode != 200 && statusCode != 401) {
                responseStatus.putInt(RESPONSE_STATUS_KEY, 58);
            } else if (response != null && response.isSuccess()) {
                sdkDataModel.setKey(response.getAuthToken().getBytes());
                responseStatus.putLong("userId", response.getUserId());
            }
            else
                Logger.debug("PBEChannelToken", "PBE: Validation Failed");

        } catch(MalformedURLException ex)
        {
            // A bad URL is only logged, and the bundle goes back without a status entry, the same
            // shape as a failed validation.
            Logger.errorWithThrowable("PBEChannelToken","PBE: Exception in AuthenticationRequest.", ex);
        }
        return responseStatus;
    }

    public final AuthenticationRequest createRequest(CredentialsParams params)
    {
        String baseUrl = CredentialsParams.getConsoleUrl(params);
        if (!baseUrl.startsWith("http") && !baseUrl.startsWith("https")) {
            baseUrl = "https://" + baseUrl;
        }
        ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(baseUrl, false);
        String groupID = CredentialsParams.getGroupId(params);
        AuthenticationRequest authRequest = new AuthenticationRequest(CredentialsParams.getContext(params), CredentialsParams.getCredential(params), CredentialsParams.getUserAgent(params), CredentialsParams.getAuthType(params), connectionUrl, groupID);
        return authRequest;
    }

    /**
     * Immutable holder for everything createRequest and the network check need; its static getters
     * take the instance as an argument and read its final fields.
     */
    public static class CredentialsParams
    {
        public final Context context;
        public final String consoleUrl;
        public final String groupId;
        public final String userAgent;
        public final Credentials2 credential;
        public final int authType;

        public CredentialsParams(Context context, String consoleURL, String groupID,String userAgent,Credentials2 credential,int authType)
        {
            this.context = context;
            this.consoleUrl = consoleURL;
            this.groupId = groupID;
            this.userAgent = userAgent;
            this.credential = credential;
            this.authType = authType;
        }

        public static Context getContext(CredentialsParams credentialsParams) {
            return credentialsParams.context;
        }

        public static String getConsoleUrl(CredentialsParams credentialsParams) {
            return credentialsParams.consoleUrl;
        }

        public static String getGroupId(CredentialsParams credentialsParams) {
            return credentialsParams.groupId;
        }

        public static Credentials2 getCredential(CredentialsParams credentialsParams) {
            return credentialsParams.credential;
        }

        public static String getUserAgent(CredentialsParams credentialsParams) {
            return credentialsParams.userAgent;
        }

        public static int getAuthType(CredentialsParams credentialsParams) {
            return credentialsParams.authType;
        }

    }
}
