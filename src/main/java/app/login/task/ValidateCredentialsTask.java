/*
 * Checks a user's credentials, either online against the authentication endpoint or offline
 * against locally stored data. execute first compares the entered username with the cached one.
 * When that passes and the device is online, or authTypeChanging is set, it sends an
 * AuthenticationRequest and maps the HTTP status and response to the result. Otherwise it falls
 * back to validateOffline. Every result goes through setResult, which also writes an
 * authentication-error audit event for each failure. A request injected through
 * setAuthenticationRequest is used instead of one built from url, groupId, the credentials and
 * authType.
 */
package app.login.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.log.eventreporting.Category;
import com.lanrilor.log.eventreporting.EventType;
import com.lanrilor.login.AuthenticationRequest;
import com.lanrilor.login.AuthenticationResponse;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.network.ConnectionUrl;

import androidx.annotation.Keep;

import sdk.prefs.SdkContextHolder;

import app.sdk.auth.Credentials2;
import app.util.Logger;

import app.util.AuditTrail;
import app.util.NetworkUtility;

import app.p2p.ChannelRegistry;
import app.p2p.P2PChannel;
import app.p2p.P2PUtils;

import eventlog.EventLog;

import prisabex.PrisaBexComponent;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import app.support.AppResources;
import app.task2.BaseTask;

/**
 * Task to validate the user credentials entered by user
 */
public class ValidateCredentialsTask extends BaseTask {
    public Credentials2 userCredential;
    public String url, groupId;
    public static final String TAG = "ValidateCredentialsTask";
    public AuthenticationRequest authenticationRequest;
    public Context context;
    public int authType;
    /**
     * When true, the online path is taken even without connectivity, so offline validation is
     * skipped.
     */
    public boolean authTypeChanging;


    @Override
    public String getAction() {
        return "com.lanrilor.core.login.ACTION_VALIDATE_CREDENTIALS";
    }

    public ValidateCredentialsTask(Context context, Credentials2 credentials, int authType, String url, String groupId, boolean aTypeChanging) {
        super(context);
        this.userCredential = credentials;
        this.context = context;
        this.authType = authType;
        this.url = url;
        this.groupId = groupId;
        this.authTypeChanging = aTypeChanging;
    }

    public ValidateCredentialsTask(Context context, Credentials2 credentials, int authType, SDKDataModel sdkDataModel, boolean aTypeChanging) {
        super(context);
        this.userCredential = credentials;
        this.context = context;
        this.authType = authType;
        this.url = sdkDataModel.getServerUrl();
        // A model that reports first-time initialization sends an empty group id instead of the
        // stored one.
        this.groupId = sdkDataModel.isFirstTimeInitialized() ? "" : sdkDataModel.getGroupId();
        this.authTypeChanging = aTypeChanging;
    }

    @Override
    public TaskResult execute() {

        Logger.debug(TAG, "Executing ValidateCredentials Task");

        if(validateLocalUser(userCredential)) {
            if(authTypeChanging || NetworkUtility.isNetworkConnected(context)) {
                // The request is built at most once per task object, so a repeated execute resends
                // the same request.
                if(authenticationRequest == null) {
                    authenticationRequest = createAuthenticationRequest();
                }
                try {
                    authenticationRequest.send();
                    Logger.debug(TAG, "SITHValidating auth using auth endpoint");
                    AuthenticationResponse response = authenticationRequest.getResponse();
                    int responseStatusCode = authenticationRequest.getResponseStatusCode();
                    // A 559 response gets its own status
                    if(responseStatusCode==559){
                        setResult(false, 73, 559);
                        return result;
                    }
                    // Only 200 and 401 go on to read the response's success flag, so a 401 reaches
                    // the check below. Any other status becomes status 58 with the HTTP code as
                    // payload.
                    if(responseStatusCode != HttpURLConnection.HTTP_OK && responseStatusCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                        setResult(false,58, responseStatusCode);
                        return result;
                    }
                    if(!response.isSuccess()) {
                        Logger.debug(TAG, "Validation Failed");
                        // The payload here is the response's own status code, not the HTTP status.
                        setResult(false,51, response.getStatusCode());

                        return result;
                    } else {
                        Logger.debug("ValidateCredentials","Login Successful");
                        setResult(true,52, response);
                        // After success, the application's P2P channel registered under its own
                        // package name, if one exists, pushes local data; the result is already
                        // set and does not change.
                        if (context.getApplicationContext() instanceof ChannelRegistry) {
                            P2PChannel channel = ((ChannelRegistry) context.getApplicationContext()).getChannel(context.getApplicationContext().getPackageName());
                            if(channel != null) {
                                channel.pushLocalData();
                            }
                        }
                        return result;
                    }
                } catch (MalformedURLException e) {
                    Logger.errorNoTagWithThrowable("Exception in AuthenticationRequest." , e);
                    // A malformed URL falls through to the final return with status 51 and an
                    // unknown-error code.
                    setResult(false, 51, AuthenticationResponse.AuthStatusCode.UNKNOWN_ERROR);
                }
            }else {
                return validateOffline();
            }
        } else {
            // A username mismatch fails here without any network call.
            setResult(false, 51, AuthenticationResponse.AuthStatusCode.INVALID_CREDS);
        }

        return result;
    }

    public final void setResult(boolean success, int status, Object payload) {
        result.setSuccess(success);
        result.setStatus(status);
        result.setPayload(payload);
        // Each failure, including the offline status 1, logs one audit event whose message depends
        // on whether authType is 3.
        if(!success) {
            AuditTrail.logAudit(EventLog.builder().setEventType(EventType.Information)
                                .setCategory(Category.Authentication)
                                .setInfoName("AuthenticationError")
                                .addProperty("AuthType", authType + "")
                                .setMessage(getAuthErrorMessage(authType)).build());
        }
    }

    public final AuthenticationRequest createAuthenticationRequest() {
        ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(url, false);
        return new AuthenticationRequest(context, userCredential, "", authType, connectionUrl, groupId);
    }

    /**
     * authType 3 selects the token message; every other value selects the username message.
     */
    public final String getAuthErrorMessage(int authType) {
        return authType == 3 ?
                context.getString(AppResources.StringRes.awsdk_message_token_validation_failed) :
                context.getString(AppResources.StringRes.awsdk_message_username_validation_failed);
    }

    public final String stripDomain(String userName) {
        // Keeps only the text after the last backslash, so CORP\alice becomes alice; names without
        // a backslash, and empty or null names, are returned unchanged.
        if (!TextUtils.isEmpty(userName) && userName.indexOf("\\") != -1) {
            String[] names = userName.split("\\\\");
            return names[names.length - 1];
        } else
            return userName;
    }

    public final boolean validateLocalUser(Credentials2 credentials) {
        SharedPreferences sharedPreference = SdkContextHolder.getContext().getSharedPreferences();
        String cachedUsername = sharedPreference.getString("username", "");
        // Token logins, and devices with no cached username, pass without any comparison.
        if (authType == 3 || TextUtils.isEmpty(cachedUsername)) {
            return true;
        }
        String strippedCachedUsername = stripDomain(cachedUsername);
        String strippedInputUsername = stripDomain(credentials.getUsername());
        // Only usernames are compared, ignoring case after stripping domains, so CORP\Alice
        // matches alice; the boolean holds that match.
        boolean correctPassword = strippedCachedUsername.equalsIgnoreCase(strippedInputUsername);
        Logger.info(TAG, "local user validation returns = " + correctPassword);
        return correctPassword;
    }

    @Keep
    public void setAuthenticationRequest(AuthenticationRequest authenticationRequest) {
        this.authenticationRequest = authenticationRequest;
    }


    /**
     * Method to check for credential info in offline mode.
     *
     * @return the task result object corresponding to validation outcome
     */
    public final TaskResult validateOffline() {
        // Requires non-token auth, offline mode enabled, and a username exactly equal to the
        // cached one. Here the match is case-sensitive and domains are not stripped. The context
        // must implement PrisaBexComponent, or the cast throws.
        byte[] digest = userCredential.getEncodedHash();
        if((authType != 3)&& ((PrisaBexComponent)context).getDeviceInfo().isOfflineEnabled() &&
            !TextUtils.isEmpty(userCredential.getUsername()) && userCredential.getUsername().equals(SdkContextHolder.getContext()
                                                                                                       .getSharedPreferences()
                                                                                                       .getString("username", ""))) {
            // Success here carries a null payload, unlike the online path, which carries the
            // response.
            if (((PrisaBexComponent)context).getDeviceInfo().authenticateOffline(digest) != null) {
                Logger.debug(TAG,"Offline authentication success.");
                setResult(true, 52,null);
            } else {
                Logger.debug(TAG,"Offline authentication failed.");
                setResult(false, 51, AuthenticationResponse.AuthStatusCode.INVALID_CREDS);
            }
        } else {
            Logger.debug(TAG, "No internet connectivity");
            // Offline mode being disabled, an empty username or a mismatch all end as status 1
            // with a null payload.
            setResult(false,1,null);
        }
        return result;
    }
}
