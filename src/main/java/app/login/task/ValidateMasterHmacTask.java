/*
 * Registers a requesting app with the server using a master app's HMAC key and returns the device
 * auth token that comes back. execute builds the message lazily and signs it with an HMAC header
 * made from the master key, master package and device UID, then sends it. It returns status 59
 * with the token when one is found, status 60 when none is found or the URL is malformed, and
 * status 1 when offline.
 */
package app.login.task;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.RegisterApplicationHmacMessage;
import com.lanrilor.net.HMACHeader;

import java.net.MalformedURLException;

import app.support.AppResources;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.NetworkUtility;

/**
 * Task to register String HMAC header
 */
public class ValidateMasterHmacTask extends BaseTask {
    public static final String TAG = "ValidateMasterHmacTasks";
    public String serverUrl;
    public String requesterAppId;
    public String requesterAppPackage;
    public byte[] masterHmac;
    public String masterPkg;
    public RegisterApplicationHmacMessage registerHmacMessage;

    @Override
    public String getAction() {
        return "com.lanrilor.core.login.ACTION_REGISTER_BY_MASTER_HMAC";
    }

    public ValidateMasterHmacTask(Context context,  String srvUrl, String requesterAppId,
                                  String requesterAppPackage, byte[] masterHmac, String masterPkg) {
        super(context);
        this.serverUrl = srvUrl;
        this.requesterAppId = requesterAppId;
        this.requesterAppPackage = requesterAppPackage;
        this.masterHmac = masterHmac;
        this.masterPkg = masterPkg;
    }

    public final void setResult(boolean success, int status, Object payload) {
        result.setSuccess(success);
        result.setStatus(status);
        result.setPayload(payload);
    }

    @Override
    public TaskResult execute() {
        Logger.debug(TAG, "Executing ValidateMasterHmacTasks Task");
        if (NetworkUtility.isNetworkConnected(context)) {
            if(registerHmacMessage == null) {
                registerHmacMessage = createRegisterHmacMessage();
            }
            // The header reads the message's content type, so the message must exist before the
            // header is built.
            HMACHeader hmacHeader = new HMACHeader.Builder()
                    .setKey(masterHmac)
                    .setGroup(masterPkg)
                    .setDeviceUID(LanriLorDevice.getAwDeviceUid(context))
                    .setContentType(registerHmacMessage.getContentType())
                    .build();

            // Attached before send so the request goes out with the header.
            registerHmacMessage.setHMACHeader(hmacHeader);

            try {
                registerHmacMessage.send();
                Logger.debug(TAG, "response code = " + registerHmacMessage.getResponseStatusCode());
                if(!registerHmacMessage.isTokenFound()) {
                    // Failure carries an empty-string payload rather than an error message.
                    setResult(false, 60, "");
                    return result;
                } else {
                    // The response carries the device token, so its content is not logged
                    Logger.verbose(TAG, "Register HMAC response received.");
                    // The token bytes are turned into a String with the platform default charset.
                    setResult(true, 59, new String(registerHmacMessage.getDeviceAuthToken()));
                    return result;
                }
            } catch (MalformedURLException e) {
                Logger.errorWithThrowable(TAG, "Exception in AuthenticationRequest." , e);
                Logger.debug(TAG, "Login Successful");
                setResult(false, 60, "");
            }
        } else {
            Logger.debug(TAG, "No internet connectivity");
            setResult(false, 1, context.getString(AppResources.StringRes.awsdk_no_internet_connection));
        }
        return result;
    }
    
    public final RegisterApplicationHmacMessage createRegisterHmacMessage() {
        // The message receives the master key as text decoded with the default charset, while the
        // header uses the raw bytes.
        return new RegisterApplicationHmacMessage(serverUrl, requesterAppId, requesterAppPackage, new String(masterHmac), masterPkg);
    }
}
