/*
 * Obtains a client certificate for app tunnelling, unless tunnelling is off or a certificate is
 * already stored. Host, group id and cached certificate text are read from preferences at
 * construction, and the key from the Koin SDKDataModel. execute checks the tunnel policy, the
 * cache, the key and connectivity in that order. It then configures the static
 * MagCertConfiguration, signs and sends the request, and reports the certificate text or a failure
 * status.
 */
package app.login.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.core.task.TaskResult;
import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.cert.ClientCertRequestMessage;
import com.lanrilor.gateway.cert.MagCertConfiguration;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.network.ConnectionUrl;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.ByteArrayUtilsKt;
import app.util.NetworkUtility;
import org.koin.java.KoinJavaComponent;
import app.support.AppResources;
import sdk.config.CustomConfiguration;

import java.net.MalformedURLException;

public class FetchMagCertificateTask extends BaseTask
{
    public final int appTunnelModeEnabled = 1;
    public CustomConfiguration sdkConfiguration;
    public Context appContext;
    public ClientCertRequestMessage clientCertRequestMessage;
    public String groupId;
    public String host;
    public String magCertData;
    /**
     * Field initializers run after super(context) and before the constructor body, so this is
     * resolved by the time the constructor reads the key from it.
     */
    public SDKDataModel sdkDataModel = KoinJavaComponent.get(SDKDataModel.class);
    public boolean forceFetch;
    public byte[] hmac;

    public FetchMagCertificateTask(Context context, SharedPreferences preferences, CustomConfiguration customConfiguration, ClientCertRequestMessage clientCertRequestMessage)
    {
        super(context);
        this.appContext = context;
        this.sdkConfiguration = customConfiguration;
        this.clientCertRequestMessage = clientCertRequestMessage;
        // These values are a snapshot taken here. Later preference changes do not reach this task.
        this.host = preferences.getString("host", "");
        this.groupId = preferences.getString("groupId", "");
        this.magCertData = preferences.getString("mag_cert_data", "");
        this.hmac = sdkDataModel.getKey();
    }

    public FetchMagCertificateTask(Context context, SharedPreferences preferences, CustomConfiguration customConfigurationip, ClientCertRequestMessage clientCertRequestMessage, boolean forceFetch) {
        this(context, preferences, customConfigurationip, clientCertRequestMessage);
        this.forceFetch = forceFetch;
    }

    @Override
    public String getAction()
    {
        return "com.lanrilor.core.login.ACTION_FETCH_MAG_CERTIFICATE";
    }


    public HMACHeader createHmacHeader(Context context, byte[] hmac) {
        return new HMACHeader(hmac, context.getApplicationContext().getPackageName(), LanriLorDevice.getAwDeviceUid(context));
    }


    @Override
    public TaskResult execute()
    {
        Logger.debugNoTag("FetchMagCertificateTask: Start mag certificate fetch.");
        if (!isAppTunnelEnabled()) {
            Logger.debugNoTag("FetchMagCertificateTask: Mag Certificate is not required");
            setResult(true, 28, appContext.getString(AppResources.StringRes.awsdk_message_fetch_mag_certificate_not_support));
            return result;
        }

        // Same as "no cached certificate, or forceFetch is set". Only an existing certificate
        // without forceFetch skips the fetch, with status 29.
        if (!(!TextUtils.isEmpty(magCertData) && !forceFetch)) {
            // A key made only of zero bytes stops the task with status 27 before any network
            // check.
            if (ByteArrayUtilsKt.isAllZero(hmac)) {
                setResult(false, 27, appContext.getString(AppResources.StringRes.awsdk_hmac_empty));

            } else if (!NetworkUtility.isNetworkConnected(appContext)) {
                Logger.debugNoTag("No internet connectivity");
                setResult(false, 1, appContext.getString(AppResources.StringRes.awsdk_no_internet_connection));
            } else {
                try {
                    // The static configuration is written before the send. The host goes through
                    // buildServerUrl for the connection but is stored unchanged as the server URL.
                    MagCertConfiguration.setLanriLorServerConnection(buildServerUrl(host));
                    MagCertConfiguration.setServerUrl(host);
                    MagCertConfiguration.setGroupId(groupId);
                    clientCertRequestMessage.setHMACHeader(createHmacHeader(appContext, hmac));

                    try {
                        clientCertRequestMessage.send();
                    } catch (MalformedURLException ex) {
                        Logger.errorNoTagWithThrowable("FetchMagCertificateTask: Malformed URL for Client cert request.", ex);
                    }

                    // The field is overwritten with the fetched text, empty or not. A non-empty
                    // value gives status 26 and marks the certificate as retrieved. An empty one
                    // throws a GatewayException, which is caught below and gives status 27.
                    magCertData = clientCertRequestMessage.getCertificateString();
                    if (!TextUtils.isEmpty(magCertData)) {
                        Logger.infoNoTag("FetchMagCertificateTask: Mag certificate is fetched successfully ");
                        MagCertConfiguration.setClientCertRetrieved(true);
                        setResult(true, 26, magCertData);
                        return result;
                    }
                    throw new GatewayException("Unable to fetch meg certificate");

                } catch (GatewayException ex) {
                    Logger.errorNoTagWithThrowable("FetchMagCertificateTask: There was an error in fetch mag certificate ", ex);
                    setResult(false, 27, appContext.getString(AppResources.StringRes.awsdk_message_client_cert_error));

                }
            }
        } else {
            Logger.debugNoTag("FetchMagCertificateTask: Mag Certificate already exists");
            setResult(true, 29, appContext.getString(AppResources.StringRes.awsdk_message_fetch_mag_certificate_already_present));
            return result;
        }
        return result;
    }

    public final ConnectionUrl buildServerUrl(String url){
        if(!url.startsWith("http") && !url.startsWith("https")) {
            url = "https://" + url;
        }
        return ConnectionUrl.fromConnectionString(url, false);
    }

    /**
     * Null or empty gives -1. Any other text goes to Integer.parseInt, so non-numeric text throws
     * NumberFormatException.
     */
    public final int parseIntOrDefault(String value){
        if(!TextUtils.isEmpty(value)) {
            return Integer.parseInt(value);
        }
        return -1;
    }

    /**
     * Both policy values must agree: EnableAppTunnel parses as true (case-insensitively) and
     * AppTunnelMode equals 1. Example: "true" with "1" enables, "true" with an empty mode gives -1
     * and disables, and "TRUE" with "2" disables.
     */
    public final boolean isAppTunnelEnabled() {
        boolean flag = Boolean.parseBoolean(sdkConfiguration.getValue("AppTunnelingPoliciesV2", "EnableAppTunnel"));
        int appTunnelMode = parseIntOrDefault(sdkConfiguration.getValue("AppTunnelingPoliciesV2", "AppTunnelMode"));
        if(flag && (appTunnelMode == appTunnelModeEnabled)){
            return true;
        }

        return false;
    }

    public final void setResult(boolean success, int status, Object payload)
    {
        result.setSuccess(success);
        result.setStatus(status);
        result.setPayload(payload);
    }
}
