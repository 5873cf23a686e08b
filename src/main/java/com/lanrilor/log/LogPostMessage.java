/*
 * Builds one log event as a JSON body and posts it, signed with an HMAC header, to a per-device
 * logging path on the server. Server address, user agent and signing key come from the
 * BeaconConfig when one is given, otherwise from the SDKDataModel looked up through KoinSetup.
 * send() builds the header with createHmacHeader, binds it to the body from getPostData, then
 * hands off to the superclass send; any exception on this path is logged, not rethrown. A positive
 * timeoutMs overrides both the connection and socket timeouts.
 */
package com.lanrilor.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.beacon.BeaconConfig;
import app.codec.CharKeyD;
import app.codec.StringDecryptor;
import app.koin.KoinSetup;
import app.network.ConnectionUrl;
import app.util.Logger;
import app.util.ByteArrayUtilsKt;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpPostMessage;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;
import codec.CharKeyB;

public class LogPostMessage extends HttpPostMessage {

    public static final String emptyPrefix = "";
    public static final String emptySuffix = "";
    public BeaconConfig sdkConfig;
    public Context context;
    public String deviceUid = "";
    public String bundleId;
    public byte logType;
    public byte logLevel;
    public String logData;
    /**
     * Zero or negative means the superclass timeouts are used; only the seven-argument constructor
     * sets it.
     */
    public int timeoutMs = 0;

    public LogPostMessage(final Context context,
                          final BeaconConfig sdkConfig,
                          final String bundleId,
                          final byte logType,
                          final byte logLevel,
                          final String logData) {
        // With no config the user agent falls back to emptyPrefix, and later calls fall back to
        // SDKDataModel.
        super(sdkConfig != null ? sdkConfig.getUserAgent() : emptyPrefix);
        this.context = context;
        this.bundleId = bundleId;
        this.sdkConfig = sdkConfig;
        this.logType = logType;
        this.logLevel = logLevel;
        this.logData = logData;
    }

    public LogPostMessage(final Context context,
                          final BeaconConfig sdkConfig,
                          final String bundleId,
                          final byte logType,
                          final byte logLevel,
                          final String logData,
                          final int timeoutMs) {
        this(context, sdkConfig, bundleId, logType, logLevel, logData);
        this.timeoutMs = timeoutMs;
    }

    /**
     * Resolves a PackageManager by invoking, on the context, a no-argument method reached through
     * reflection, then reads versionName for bundleId; lookup failures and a null versionName both
     * yield "Unknown".
     */
    public String getAppVersion() {
        String version;

        try {
            // Failures while resolving the method itself are passed on unchanged
            Method method = Class.forName(
                    StringDecryptor.decrypt("", (char) (CharKeyB.value() ^ 0xfa185663), (char) (CharKeyD.value() ^ 0x16e3ba9e)))
                    .getMethod(StringDecryptor.decrypt("", (char) (CharKeyD.value() ^ 0x16e3baf6), (char) (CharKeyD.value() ^ 0x16e3ba95)));
            try {
                PackageManager pm;
                try {
                    pm = (PackageManager) method.invoke(context);
                } catch (InvocationTargetException e) {
                    // Unwraps the target's own exception so an Exception lands in the inner catch
                    // and becomes "Unknown", while an Error escapes to the outer catch.
                    throw e.getCause();
                }
                PackageInfo pi = pm.getPackageInfo(bundleId, PackageManager.GET_META_DATA);

                version = pi.versionName;
            } catch (Exception ex) {
                //couldn't determine the app info
                new StringBuilder().append("----- getAppVersion: exception: ").append(ex);
                version = null;
            }
        } catch (Throwable t) {
            // Rethrows whatever was thrown, checked or not, without wrapping or declaring it; this
            // also covers failures in Class.forName and getMethod.
            throw sneakyThrow(t);
        }

        if (version == null) {
            version = "Unknown";
        }

        return version;
    }


    public final HMACHeader createHmacHeader() {
        if (this.sdkConfig != null) {
            // With a config, its public key and package identifier sign the request.
            return new HMACHeader(this.sdkConfig.getPublicKey(), this.sdkConfig.getPackageIdentifier(), LanriLorDevice.getAwDeviceUid(this.context));
        }

        // Check sdk data model
        SDKDataModel sdkDataModel = KoinSetup.get(SDKDataModel.class);
        byte[] key = sdkDataModel.getKey();

        // An all-zero stored key yields a header with empty strings for key and identifier;
        // otherwise the stored key and this app's package name are used.
        if (ByteArrayUtilsKt.isAllZero(key)) {
            return new HMACHeader("", "", LanriLorDevice.getAwDeviceUid(this.context));
        }
        return new HMACHeader(key, context.getPackageName(), LanriLorDevice.getAwDeviceUid(this.context));
    }

    @Override
    public int getConnectionTimeout() {
        if (timeoutMs > 0) {
            return timeoutMs;
        }
        return super.getConnectionTimeout();
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getPostData() {
        try {
            // For example bundleId "x", type 2, level 1 and data "d" give
            // {"BundleId":"x","AppVersion":...,"LogType":2,"LogLevel":1,"LogData":"d"}, encoded in
            // the platform default charset.
            JSONObject logEvent = new JSONObject();

            logEvent.put("BundleId", bundleId);
            logEvent.put("AppVersion", getAppVersion());
            logEvent.put("LogType", logType);
            logEvent.put("LogLevel", logLevel);
            logEvent.put("LogData", logData);

            return logEvent.toString().getBytes();
        } catch (final JSONException e) {
            Logger.errorNoTagWithThrowable("Failed to build the custom event payload.", e);
        } catch (final OutOfMemoryError e) {
            Logger.errorNoTagWithThrowable("Fatal exception: Out of memory! Unable to load message payload", e);
        }
        // An empty body is returned when JSON building fails or memory runs out, so the send still
        // goes ahead with no payload.
        return new byte[0];
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    public ConnectionUrl getServerAddress() {
        ConnectionUrl url;
        if (sdkConfig != null) {
            url = sdkConfig.getSecurityContext();
        } else {
            SDKDataModel sdkDataModel = KoinSetup.get(SDKDataModel.class);
            url = ConnectionUrl.fromConnectionString(sdkDataModel.getServerUrl(), false);
        }
        // Refreshes the deviceUid field each time the address is built; a uid of abc gives the
        // path /deviceservices/awmdmsdk/v1/platform/5/uid/abc/logging.
        deviceUid = LanriLorDevice.getAwDeviceUid(this.context);
        url.setPath(String.format("/deviceservices/awmdmsdk/v1/platform/5/uid/%s/logging", deviceUid));

        return url;
    }

    @Override
    public int getSoTimeout() {
        if (timeoutMs > 0) {
            return timeoutMs;
        } else {
            return super.getSoTimeout();
        }
    }

    @Override
    public void onResponse(byte[] responseData) {
        // Only a 401 is acted on, and only by logging; every other status and the body are
        // ignored.
        int statusCode = this.getResponseStatusCode();

        //handle 401 responses
        if (statusCode == 401)
            Logger.debugNoTag("Received HTTP 401.");
    }

    @Override
    public void send() {

        try {

            // The header is built per send and bound to a fresh getPostData result, so
            // getAppVersion runs on each send.
            HMACHeader header = createHmacHeader();
            header.setBodyWithType(getPostData(), getContentType());
            this.setHMACHeader(header);
            super.send();

        } catch (Exception e) {
            Logger.errorNoTagWithThrowable("There was an error sending the Get message to the endpoint.", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
