package com.lanrilor.login;

import android.content.Context;

import app.network.ConnectionUrl;
import app.sdk.auth.Credentials2;
import app.support.Preconditions;
import app.util.Logger;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HttpPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Encapsulation of posting a device approuth and retrieving and authentication token
 */
public class AuthenticationRequest extends HttpPostMessage {

    public AuthenticationResponse response = null;
    public Credentials2 credentials;
    public Context context;
    public StringBuilder xmlBuilder;
    public String responseText;
    public int authenticationType;
    public String groupId;
    public ConnectionUrl authEndpoint;
    public static final String AUTH_ENDPOINT_PATH = "/deviceservices/AuthenticationEndpoint.aws";
    public final String TAG = AuthenticationRequest.class.getSimpleName();

    /**
     * Constructs an auth app oauth request
     *
     * @param context        current activity context
     * @param credentials    given credentials authentication
     * @param userAgent      user agent string for the credentials
     */
    public AuthenticationRequest(Context context, Credentials2 credentials, String userAgent, int authenticationType, ConnectionUrl authEndPoint, String groupId) {
        super(userAgent);
        this.credentials = credentials;
        this.context = context;
        this.authenticationType = authenticationType;
        this.authEndpoint = authEndPoint;
        this.groupId = groupId;
    }

    /**
     * Builds and returns xml auth request string. All of the string params are wrapped in CDATA block
     *
     * @return xml auth request string
     */
    public final String buildRequestXml() {
        xmlBuilder = new StringBuilder();
        xmlBuilder.append("<AWAuthenticationRequest>");
        if (authenticationType == 2) {
            xmlBuilder.append("<Username>").append(wrapCdata(credentials.getUsername())).append("</Username>");
            xmlBuilder.append("<Password>").append(wrapCdataChars(credentials.getPassword())).append("</Password>");
            xmlBuilder.append("<ActivationCode>").append(wrapCdata(groupId)).append("</ActivationCode>");
            xmlBuilder.append("<BundleId>").append(wrapCdata(context.getPackageName())).append("</BundleId>");
        } else {
            xmlBuilder.append("<AuthorizationCode>").append(wrapCdataChars(credentials.getPassword())).append("</AuthorizationCode>");
        }
        xmlBuilder.append("<Udid>").append(wrapCdata(LanriLorDevice.getAwDeviceUid(context))).append("</Udid>");
        xmlBuilder.append("<DeviceType>").append("5").append("</DeviceType>");
        xmlBuilder.append("<AuthenticationType>").append("2").append("</AuthenticationType>");
        xmlBuilder.append("<AuthenticationGroup>").append(wrapCdata(context.getPackageName())).append("</AuthenticationGroup>");
        xmlBuilder.append("</AWAuthenticationRequest>");

        return xmlBuilder.toString();
    }

    public static String wrapCdata(final String stringValue) {
        // "]]>" inside the value is split so it cannot end the CDATA section early
        return "<![CDATA[" + (stringValue == null ? null : stringValue.replace("]]>", "]]]]><![CDATA[>")) + "]]>";
    }

    public static StringBuffer wrapCdataChars(final char[] stringValue) {
        StringBuffer buffer = new StringBuffer("<![CDATA[").append(stringValue);
        // "]]>" inside the value is split so it cannot end the CDATA section early
        for (int i = buffer.indexOf("]]>", 9); i >= 0; i = buffer.indexOf("]]>", i + 15)) {
            buffer.replace(i, i + 3, "]]]]><![CDATA[>");
        }
        return buffer.append("]]>");
    }

    /**
     * @return previously parsed authentication response
     */
    public AuthenticationResponse getResponse() {
        return response;
    }

    @Override
    public void onPostSend() {

        // Clear out password at this point
        clearXmlBuilder();
    }

    public final void clearXmlBuilder() {
        for (int i = 0; i < xmlBuilder.length(); i++) {
            xmlBuilder.setCharAt(i, '\0');
        }
    }

    @Override
    public String getContentType() {
        return "UTF-8";
    }

    @Override
    public byte[] getPostData() {
        return buildRequestXml().getBytes();
    }

    @Override
    public ConnectionUrl getServerAddress() {
        authEndpoint.setPath(AUTH_ENDPOINT_PATH);
        return authEndpoint;
    }

    @Override
    public Map<String, String> getCustomHttpHeaders() {
        Map<String, String> headerMap = new HashMap<String, String>(1);
        headerMap.put("Accept", "application/json");

        return headerMap;
    }

    @Override
    public void onResponse(byte[] responseData) {
        Preconditions.checkNotNull(responseData);

        responseText = new String(responseData);

        // If we have a response, then
        if (!"".equals(responseText)) {

            try {
                Logger.debugNoTag("AuthenticationRequest Response received.");
                response = new AuthenticationResponse();
                response.parseJsonResponse(responseText);
            } catch (Exception e) {
                Logger.errorNoTagWithThrowable("Unable to parse server response.", e);
            }
        }
    }
}
