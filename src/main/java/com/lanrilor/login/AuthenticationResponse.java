/*
 * Holds the outcome of a call to the authentication endpoint and fills it from either a JSON or an
 * XML body. Both parse methods set statusCode and success first, and read userId, authToken and
 * the EULA flag only when the status is SUCCESS. AuthStatusCode turns the server's status strings
 * into enum values and maps those to SDK exceptions and messages. UserDataXmlParser is a SAX
 * handler bound to one response instance that collects each element's text into a map read by
 * parseXmlResponse. Until a parse succeeds, the status stays UNKNOWN_ERROR, the token empty and
 * success false.
 */
package com.lanrilor.login;

import android.text.TextUtils;
import android.util.Xml;
import app.util.Logger;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Authentication response object which is a parsed response containing the authentication token
 * and eula truth value
 */
public class AuthenticationResponse {

    public static final String TAG = "AuthenticationResponse";
    public long userId;
    public boolean eulaAcceptanceRequired;
    /**
     * Starts empty; only the success branch of a parse overwrites it.
     */
    public String authToken = "";
    public AuthStatusCode statusCode = AuthStatusCode.UNKNOWN_ERROR;
    public final String STATUS_CODE_KEY = "StatusCode";
    public final String USER_ID_KEY = "UserId";
    public final String AUTH_TOKEN_FALLBACK_KEY = "";
    public final String EULA_KEY = "IsEulaAcceptanceRequired";
    public final String AUTH_TOKEN_KEY = "AWAuthenticationToken";
    public final String TRUE_VALUE = "true";
    /**
     * Set by each parse from the status alone, before the other fields are read.
     */
    public boolean success;

    /**
     * A body such as {"StatusCode":"AUTH-0","UserId":7,"AWAuthenticationToken":"t"} yields
     * SUCCESS, userId 7 and token t; a missing or malformed StatusCode throws JSONException, which
     * is only logged.
     */
    public void parseJsonResponse(@NonNull String responseText) {
        try {
            JSONObject responseJsonObject = new JSONObject(responseText);
            statusCode = AuthStatusCode.fromCode(responseJsonObject.getString(STATUS_CODE_KEY));
            success = statusCode == AuthStatusCode.SUCCESS;
            if (success) {
                userId = responseJsonObject.getLong(USER_ID_KEY);
                // The token is read from AUTH_TOKEN_FALLBACK_KEY when the object has that key,
                // otherwise from AUTH_TOKEN_KEY; either way getString throws if the chosen key is
                // absent.
                authToken = responseJsonObject.has(AUTH_TOKEN_FALLBACK_KEY) ?
                        responseJsonObject.getString(AUTH_TOKEN_FALLBACK_KEY) :
                        responseJsonObject.getString(AUTH_TOKEN_KEY);
                // optBoolean gives false when the flag is absent and also accepts the strings
                // "true" and "false".
                eulaAcceptanceRequired = responseJsonObject.optBoolean(EULA_KEY);
                success = true;
            } else {
                // For a non-success status the other fields keep their earlier values, and the
                // status plus its SDK message are logged.
                Logger.warn(TAG, "Authentication endpoint, status code: " + statusCode +
                        " error message: " + AuthStatusCode.getStatusMessage(statusCode));
            }
        } catch (JSONException exception) {
            Logger.error(TAG, "Error parsing json response from authentication endpoint");
        }
    }

    /**
     * Parses the given xml string and assigns to appropriate variables
     *
     * @param responseText The xml string at this point
     */
    public void parseXmlResponse(final String responseText) {
        // Missing or malformed XML leaves the map empty or partial, and a missing StatusCode then
        // maps to UNKNOWN_ERROR.
        UserDataXmlParser xmlHandler = new UserDataXmlParser(responseText);
        xmlHandler.parse();

        HashMap<String, String> responseDataValues = xmlHandler.getValues();
        if (responseDataValues == null) {
            Logger.errorNoTag("Null response/invalid response from Authentication endpoint.");
        }

        statusCode = AuthStatusCode.fromCode(responseDataValues.get(STATUS_CODE_KEY));
        success = statusCode == AuthStatusCode.SUCCESS;
        if (success) {
            // Long.valueOf throws NumberFormatException, not caught here, if UserId is absent or
            // not a number.
            userId = Long.valueOf(responseDataValues.get(USER_ID_KEY));
            authToken = responseDataValues.containsKey(AUTH_TOKEN_FALLBACK_KEY) ?
                    responseDataValues.get(AUTH_TOKEN_FALLBACK_KEY) :
                    responseDataValues.get(AUTH_TOKEN_KEY);
            // The flag is set only when the element is present and is compared case-insensitively
            // with "true", so "TRUE" counts; otherwise it keeps its previous value.
            if (responseDataValues.get(EULA_KEY) != null) {
                eulaAcceptanceRequired = responseDataValues.get(EULA_KEY).equalsIgnoreCase(TRUE_VALUE);
            }
        }
    }

    /**
     * @return authentication token parsed from the authorization endpoint
     */
    public String getAuthToken() {
        return authToken;
    }

    /**
     * @return the status code from the response
     */
    @NonNull
    public AuthStatusCode getStatusCode() {
        return statusCode;
    }

    /**
     * @return true if the response was a success, false otherwise
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @return the userId which was returned from the auth response
     */
    public long getUserId() {
        return userId;
    }

    /**
     * @return eulaAcceptanceRequired true if it is needed for the user to complete this accepted action
     */
    public boolean isEulaAcceptanceRequired() {
        return eulaAcceptanceRequired;
    }


    /**
     * Each constant carries the exact string the server sends; matching in fromCode is
     * case-sensitive.
     */
    public enum AuthStatusCode {
        SUCCESS("AUTH-0"),
        INVALID_CREDS("AUTH-1001"),
        ACCOUNT_LOCKED("AUTH-1002"),
        INACTIVE_ACCOUNT("AUTH-1003"),
        NOT_MDM_ENROLLED("AUTH-1004"),
        INVALID_TOKEN("AUTH-1005"),
        DEVICE_NOT_FOUND("AUTH-1006"),
        CONFIGURATION_ERROR("AUTH-1007"),
        UNKNOWN_ERROR("AUTH--1");

        public String code;

        AuthStatusCode(@NonNull final String code) {
            this.code = code;
        }

        @NonNull
        public String getCode() {
            return code;
        }

        /**
         * Returns the AuthStatusCode enum from the given status code string
         *
         * @return AuthStatusCode
         */
        @Nullable
        public static AuthStatusCode fromCode(String statusCode) {
            // Null or empty input and any string matching no constant give UNKNOWN_ERROR, so this
            // never returns null; for example "AUTH-1002" gives ACCOUNT_LOCKED and "AUTH-9" gives
            // UNKNOWN_ERROR.
            if (TextUtils.isEmpty(statusCode)) {
                return UNKNOWN_ERROR;
            }
            for (AuthStatusCode authStatusCode : AuthStatusCode.values()) {
                if (authStatusCode.getCode().equals(statusCode)) {
                    return authStatusCode;
                }
            }
            return UNKNOWN_ERROR;
        }

        @NonNull
        public static LanriLorSDKException toException(@NonNull AuthStatusCode statusCode) {
            // Every status, SUCCESS included, yields an exception; UNKNOWN_ERROR falls to the
            // default and gets the unknown-error SDK code.
            switch (statusCode) {
                case INVALID_CREDS:
                    return new LanriLorSDKException(SDKStatusCode.SDK_AUTH_ENDPOINT_INVALID_CREDS);
                case ACCOUNT_LOCKED:
                    return new LanriLorSDKException(SDKStatusCode.SDK_AUTH_ENDPOINT_ACCOUNT_LOCKED);
                case INACTIVE_ACCOUNT:
                    return new LanriLorSDKException(SDKStatusCode.SDK_AUTH_ENDPOINT_INACTIVE_ACCOUNT);
                case NOT_MDM_ENROLLED:
                    return new LanriLorSDKException(SDKStatusCode.SDK_AUTH_ENDPOINT_DEVICE_NOT_MDM_ENROLLED);
                case INVALID_TOKEN:
                    return new LanriLorSDKException(SDKStatusCode.SDK_AUTH_ENDPOINT_INVALID_TOKEN);
                case DEVICE_NOT_FOUND:
                    return new LanriLorSDKException(SDKStatusCode.SDK_AUTH_ENDPOINT_DEVICE_NOT_FOUND);
                case CONFIGURATION_ERROR:
                    return new LanriLorSDKException(SDKStatusCode.SDK_AUTH_ENDPOINT_CONFIGURATION_ERROR);
                case SUCCESS:
                    return new LanriLorSDKException(SDKStatusCode.SDK_RES_SUCCESS);
                default:
                    return new LanriLorSDKException(SDKStatusCode.SDK_AUTH_ENDPOINT_UNKNOWN_ERROR);
            }
        }

        @NonNull
        public static String getStatusMessage(@NonNull AuthStatusCode statusCode) {
            // Starts from the unknown-error code so UNKNOWN_ERROR, which has no case, keeps it;
            // the message text comes from SDKStatusCode.
            SDKStatusCode sdkStatusCode = SDKStatusCode.SDK_AUTH_ENDPOINT_UNKNOWN_ERROR;
            switch (statusCode) {
                case INVALID_CREDS:
                    sdkStatusCode = SDKStatusCode.SDK_AUTH_ENDPOINT_INVALID_CREDS;
                    break;
                case ACCOUNT_LOCKED:
                    sdkStatusCode = SDKStatusCode.SDK_AUTH_ENDPOINT_ACCOUNT_LOCKED;
                    break;
                case INACTIVE_ACCOUNT:
                    sdkStatusCode = SDKStatusCode.SDK_AUTH_ENDPOINT_INACTIVE_ACCOUNT;
                    break;
                case NOT_MDM_ENROLLED:
                    sdkStatusCode = SDKStatusCode.SDK_AUTH_ENDPOINT_DEVICE_NOT_MDM_ENROLLED;
                    break;
                case INVALID_TOKEN:
                    sdkStatusCode = SDKStatusCode.SDK_AUTH_ENDPOINT_INVALID_TOKEN;
                    break;
                case DEVICE_NOT_FOUND:
                    sdkStatusCode = SDKStatusCode.SDK_AUTH_ENDPOINT_DEVICE_NOT_FOUND;
                    break;
                case CONFIGURATION_ERROR:
                    sdkStatusCode = SDKStatusCode.SDK_AUTH_ENDPOINT_CONFIGURATION_ERROR;
                    break;
                case SUCCESS:
                    sdkStatusCode = SDKStatusCode.SDK_RES_SUCCESS;
                    break;
            }
            return sdkStatusCode.getMessage();
        }
    }

    /**
     * Non-static inner class, so each instance belongs to an AuthenticationResponse; text is keyed
     * by the element's qualified name, so the map is flat and ignores nesting.
     */
    public final class UserDataXmlParser extends DefaultHandler {

        public String currentElement;
        public HashMap<String, String> values;
        public String xmlData;

        public UserDataXmlParser(String xmlData) {
            this.values = new HashMap<String, String>();
            this.xmlData = xmlData;
        }

        public HashMap<String, String> getValues() {
            return values;
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            final String key = currentElement;
            if (key == null) {
                return;
            }

            final String value = new String(ch, start, length);
            final String previous = values.get(key);
            // SAX may deliver one element's text in several chunks, so chunks are appended rather
            // than replaced.
            values.put(key, previous == null ? value : previous + value);
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            currentElement = qName;
            // Clearing the key makes a repeated element keep only its last occurrence's text.
            values.remove(qName);
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            final String value = values.get(qName);
            if (value != null) {
                // Trimming happens once the element closes, so " AUTH-0 " is stored as "AUTH-0".
                values.put(qName, value.trim());
            }
            // Resetting here drops text between a child's end tag and the parent's next tag, such
            // as whitespace after nested elements.
            currentElement = null;
        }

        public void parse() {
            try {
                // Null data is logged and parsing skipped, leaving the map empty.
                if (xmlData == null) {
                    Logger.errorNoTag("UserDataParser: xml data response not received.");
                    return;
                }
                Xml.parse(xmlData, this);
            } catch (SAXException e) {
                // A SAX error is only logged; values gathered before it stay in the map.
                Logger.errorNoTagWithThrowable("UserDataParser: SAX exception:", e);
            }
        }
    }
}
