/*
 * Builds the JSON POST body that registers an application with the enrollment service, and reads
 * the device authentication token from the reply. getPostData calls buildBaseJson for the Header
 * and Device sections, then adds the application's own identifiers at the top level.
 * getServerAddress supplies the target URL and getContentType marks the body as JSON. onResponse
 * passes non-empty bytes to parseResponse, which sets deviceAuthToken and tokenFound, so
 * getDeviceAuthToken and isTokenFound mean something only after a response has been handled. The
 * master app values fill the Device section, while the constructor's own app values fill the
 * top-level keys.
 */
package com.lanrilor.login.net;

import android.os.Build;
import android.text.TextUtils;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HttpPostMessage;

import app.network.ConnectionUrl;
import app.util.Logger;

import app.util.ByteUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterApplicationHmacMessage extends HttpPostMessage {

    public  final static String TAG = "RegisterApplicationHmacMessage";

    /**
     * Set as the path of the URL built in getServerAddress, whatever path serverUrl itself
     * carries.
     */
    public static final String PATH = "/deviceservices/Enrollment/LanriLorEnroll.aws/RegisterApplication";

    // Keys
    public static final String APP_INTERNAL_ID_KEY = "AppInternalIdentifier";
    public static final String APP_BUNDLE_ID_KEY = "AppBundleIdentifier";
    public static final String HEADER_KEY = "Header";
    public static final String PROTOCOL_REVISION_KEY = "ProtocolRevision";
    public static final String PROTOCOL_TYPE_KEY = "ProtocolType";
    public static final String LANGUAGE_KEY = "Language";
    public static final String MODE_KEY = "Mode";
    public static final String DEVICE_KEY = "Device";
    public static final String TYPE_KEY = "Type";
    public static final String IDENTIFIER_KEY = "Identifier";
    public static final String MODEL_KEY = "Model";
    public static final String OS_VERSION_KEY = "OsVersion";
    public static final String INTERNAL_IDENTIFIER_KEY = "InternalIdentifier";
    public static final String BUNDLE_IDENTIFIER_KEY = "BundleIdentifier";
    public static final String NEXT_STEP_KEY = "NextStep";
    public static final String DEVICE_AUTH_TOKEN_KEY = "DeviceAuthenticationToken";

    // record server url and other parameters
    public String serverUrl;

    /**
     * Sent twice in the Device section, as both InternalIdentifier and Identifier.
     */
    public String masterAppId;
    public String masterAppPackage;
    public String appInternalId;
    /**
     * Filled from the constructor's appPackageId argument and sent as AppBundleIdentifier.
     */
    public String appBundleId;
    public String deviceAuthToken;
    /**
     * Starts false and is set false again by any response that lacks a non-empty token.
     */
    public boolean tokenFound;

    public RegisterApplicationHmacMessage(String srvUrl,
                                                String appInternalId,
                                                String appPackageId,
                                                String masterAppId,
                                                String masterAppPackage) {
        super("");
        serverUrl = srvUrl;
        this.appInternalId = appInternalId;
        appBundleId = appPackageId;
        this.masterAppId = masterAppId;
        this.masterAppPackage = masterAppPackage;
    }

    /**
     * Builds the Header and Device sections of the message.
     * @return JSONObject instance with the basic values set for different keys
     */
    public JSONObject buildBaseJson() {
        JSONObject json = new JSONObject();
        JSONObject header = new JSONObject();
        JSONObject device = new JSONObject();

            // The Header and Device objects are attached to json only at the end of the block, so
            // a JSONException before that logs the error and returns a json with neither section.
            try {
                header.put(PROTOCOL_REVISION_KEY, "1");
                header.put(PROTOCOL_TYPE_KEY, "1");
                // Language is the only header value that depends on the device; the other header
                // fields are fixed strings.
                header.put(LANGUAGE_KEY, getLanguage());
                header.put(MODE_KEY, "2");

                device.put(TYPE_KEY, "5");
                device.put(MODEL_KEY, Build.MODEL);
                device.put(OS_VERSION_KEY, LanriLorDevice.getReleaseVersion());
                device.put(INTERNAL_IDENTIFIER_KEY, masterAppId);
                device.put(BUNDLE_IDENTIFIER_KEY,  masterAppPackage);
                // Identifier repeats masterAppId, which InternalIdentifier already carries.
                device.put(IDENTIFIER_KEY, masterAppId);

                json.put(HEADER_KEY, header);
                json.put(DEVICE_KEY, device);

            } catch (JSONException e) {
                Logger.errorWithThrowable("RegisterApplicationHmacMessage",
                        "There was an error in forming the base JSON request message.", e);
            }

        return json;
    }

    public String getDeviceAuthToken() {
        return deviceAuthToken;
    }

    public boolean isTokenFound(){
        return tokenFound;
    }

    /**
     * A token is accepted only when NextStep exists and its DeviceAuthenticationToken is
     * non-empty. Every other outcome, including empty or unparsable text, falls through to set
     * tokenFound false and leaves any earlier deviceAuthToken unchanged.
     */
    public void parseResponse(String response){
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.has(NEXT_STEP_KEY)) {
                    JSONObject nextStep = json.getJSONObject(NEXT_STEP_KEY);
                    if (nextStep.has(DEVICE_AUTH_TOKEN_KEY)
                            && !TextUtils.isEmpty(nextStep.getString(DEVICE_AUTH_TOKEN_KEY))) {
                        deviceAuthToken = nextStep.getString(DEVICE_AUTH_TOKEN_KEY);
                        tokenFound = true;
                        // Returning here is what keeps the reset below from undoing the success.
                        return ;
                    }
                }
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "", e);
            }
        }
        tokenFound = false;
    }

    /**
     * Return the Content-Type of the message.
     *
     * @return The content type of the POST message
     */
    @Override
    public String getContentType() {
        return "application/json";
    }

    /**
     * Get the language of the device based on Locale.
     *
     * @return The language of the device
     */
    public String getLanguage() {
        // Language code of the default locale.
        String lang = Locale.getDefault().getLanguage();
        if ("".equalsIgnoreCase(lang)) {
            lang += "-" + Locale.getDefault().getCountry();
        }

        return lang;
    }

    @Override
    public byte[] getPostData() {
        byte[] result = null;

        try {
            JSONObject json = buildBaseJson();
            // The app's own identifiers sit beside Header and Device at the top level, not inside
            // Device.
            json.put(APP_INTERNAL_ID_KEY, appInternalId);
            json.put(APP_BUNDLE_ID_KEY, appBundleId);
            // Encoded with the platform default charset.
            result = json.toString().getBytes();
            Logger.debug(TAG, "request = " + json.toString());
        } catch (Exception e) {
            // Any failure, including a JSONException from put, leaves result null, so the message
            // is sent with a null body.
            Logger.errorNoTagWithThrowable("Error in building JSON Enrollment payload.", e);
        }

        return result;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        if (!serverUrl.startsWith("http") && !serverUrl.startsWith("https")) {
            serverUrl = "https://" + serverUrl;
        }
        ConnectionUrl url = ConnectionUrl.fromConnectionString(serverUrl, true);
        url.setPath(PATH);
        return url;
    }

    @Override
    public void onResponse(byte[] response) {
        // An empty response counts as no token. Otherwise the bytes are decoded with the platform
        // default charset and handed to parseResponse.
        if(ByteUtils.isEmpty(response)){
           tokenFound = false;
        }else{
            String responseStr = new String(response);
            parseResponse(responseStr);
        }
    }
}
