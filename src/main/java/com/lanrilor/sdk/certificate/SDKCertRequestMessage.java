/*
 * Builds a POST request that asks the server for a certificate from a named issuer, then parses
 * the JSON reply into public fields. The constructor formats the issuer and token into the request
 * path. getServerAddress writes that path into the shared ConnectionUrl, getPostData sends the
 * thumbprints as a JSON array, and setHttpParams adds an If-Modified-Since header. onResponse
 * decodes the body and, through parseResponse, fills the response fields, setting responseValid
 * only when parsing finishes without a JSONException. Integer fields hold INVALID_VALUE (-1) until
 * parsed, and again whenever their text is not an integer.
 */
package com.lanrilor.sdk.certificate;

import android.text.TextUtils;

import com.lanrilor.net.HttpPostMessage;

import app.support.Preconditions;

import app.network.ConnectionUrl;

import androidx.annotation.Nullable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.util.Logger;


/**
 * JSON HTTP message wrapper for requesting a certificate from the server
 */
public class SDKCertRequestMessage extends HttpPostMessage {

    /**
     * Sentinel for the integer response fields before parsing, or when their text is not a whole
     * number.
     */
    public static final int INVALID_VALUE = -1;

    /**
     * String.format puts the issuer into the first %s and the token into the second, inserting
     * both exactly as given.
     */
    public static final String CERTIFICATE_REQUEST_PATH_FORMAT = "deviceservices/awmdmsdk/v3/certificateservice/requestcertificate/certificateissuer/%s?token=%s";

    //Json Keys
    public static final String RESPONSE_TYPE_KEY = "ResponseType";

    /**
     * These are ResponseType values, but parseResponse compares only against SCEP_VALUE and treats
     * any other text as CERTIFICATE.
     */
    public static final String CERTIFICATE_VALUE = "Certificate";
    public static final String SCEP_VALUE = "Scep";

    public static final String PKCS12_KEY = "Pkcs12";
    public static final String PASSWORD_KEY = "Password";
    public static final String CERTIFICATE_THUMBPRINT_KEY = "CertificateThumbprint";

    public static final String URL_KEY = "Url";
    public static final String CHALLENGE_KEY = "Challenge";
    public static final String SUBJECT_NAME_KEY = "SubjectName";
    public static final String SUBJECT_ALTERNATE_NAME_KEY = "SubjectAlternateName";
    public static final String KEY_USAGE_KEY = "KeyUsage";
    public static final String KEY_SIZE_KEY = "KeySize";
    public static final String KEY_TYPE_KEY = "KeyType";
    public static final String MESSAGE_KEY = "Message";
    public static final String SUCCESS_KEY = "Success";

    //Response
    public boolean responseValid = false;
    /**
     * The response fields below are filled by parseResponse; a string that arrives as the literal
     * text null, in any letter case, is stored as Java null.
     */
    public CertificateResponseType responseType;
    public String pkcs12;
    public String password;
    public String url;
    public String challenge;
    public String subjectName;
    public String subjectAlternateName;
    public int keyUsage = INVALID_VALUE;
    public int keySize = INVALID_VALUE;
    public String keyType;
    public String message;
    public int success = INVALID_VALUE;

    /**
     * Fixed at construction, so one message always targets the same issuer and token.
     */
    public final String requestPath;
    public ConnectionUrl serverAddress;
    /**
     * Never null, because a null list passed to the constructor is replaced by a new empty one;
     * this lets getPostData iterate without a check.
     */
    public final List<String> thumbprints;

    /**
     * Set by every onResponse whose body parses as JSON, even when parseResponse then fails on a
     * missing key.
     */
    public JSONObject jsonResponse;

    public SDKCertRequestMessage(String userAgent, String issuer, String token, ConnectionUrl serverAddress) {
        this(userAgent, issuer, token, serverAddress, null);
    }

    /**
     * Constructor for building the request message
     * @param userAgent user agent for the request
     * @param issuer the certificate issuer
     * @param token the token for the request
     * @param serverAddress the server to connect to for the certificate
     * @param thumbprints thumbprints sent with the request, may be null
     */
    public SDKCertRequestMessage(String userAgent, String issuer, String token, ConnectionUrl serverAddress, List<String> thumbprints) {
        super(userAgent);
        this.requestPath = String.format(CERTIFICATE_REQUEST_PATH_FORMAT, issuer, token);
        this.serverAddress = serverAddress;
        this.thumbprints = thumbprints == null ? new ArrayList<String>() : thumbprints;
    }

    public final String nullIfNullString(String value) {
        // Compares without regard to case, so NULL and Null become null while an empty string
        // stays empty; value itself must not be null, since equalsIgnoreCase is called on it.
        return value.equalsIgnoreCase("null") ? null : value;
    }

    @Nullable
    public String getPkcs12() {
        return pkcs12;
    }

    @Nullable
    public CertificateResponseType getResponseType() {
        return responseType;
    }

    @Nullable
    public JSONObject getJsonResponse() {
        return jsonResponse;
    }

    public int getKeySize() {
        return keySize;
    }



    /**
     * @return content type for the message (text/json)
     */
    @Override
    public String getContentType() {
        return "text/json";
    }

    @Override
    public byte[] getPostData() {
        // Always sends an object holding one CertificateThumbprint array, which is empty when no
        // thumbprints were given; for example, thumbprints ab and cd produce
        // {"CertificateThumbprint":["ab","cd"]}.
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for(String thumbprint : thumbprints) {
            jsonArray.put(thumbprint);
        }

        try {
            json.put(CERTIFICATE_THUMBPRINT_KEY, jsonArray);
        } catch (JSONException e) {
            Logger.errorNoTagWithThrowable("There was an error constructing certificate JSON - ", e);
        }

        // Converted to bytes with the platform default charset.
        return json.toString().getBytes();
    }

    /**
     * @return Server address set in the constructor. If no server address is set, the method will return null.
     */
    @Override
    public ConnectionUrl getServerAddress() {
        if (serverAddress == null) {
            return null;
        }

        // Changes the path of the ConnectionUrl passed to the constructor in place, so the
        // caller's object is modified by this call.
        serverAddress.setPath(requestPath);
        return serverAddress;
    }

    @Nullable
    public String getChallenge() {
        return challenge;
    }

    public int getKeyUsage() {
        return keyUsage;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    @Nullable
    public String getKeyType() {
        return keyType;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getSubjectAlternateName() {
        return subjectAlternateName;
    }

    /**
     * Action to be executed on successful response.
     * @param encodedCertificateJSON encoded json with the fields to be parsed
     */
    @Override
    public void onResponse(byte[] encodedCertificateJSON) {
        Preconditions.checkNotNull(encodedCertificateJSON);
        try {

            // The body is decoded with the platform default charset. Only JSONException is caught
            // here, so malformed JSON and missing keys both leave responseValid false.
            jsonResponse = new JSONObject(new String(encodedCertificateJSON));
            if(TextUtils.isEmpty(jsonResponse.toString())) {
                responseValid = false;
            } else {
                parseResponse(jsonResponse);
                // Set true only after parseResponse returns. If a key is missing, responseValid
                // stays false, but the fields parsed before the failure keep their new values.
                responseValid = true;
            }
        } catch (JSONException e ) {
            Logger.errorNoTagWithThrowable("There was an error while parsing the cert json response", e);
            responseValid = false;
        }
    }


    @Nullable
    public String getSubjectName() {
        return subjectName;
    }

    public int getSuccess() {
        return success;
    }

    public boolean isResponseValid() {
        return responseValid;
    }

    /**
     * Returns INVALID_VALUE for text that is not a decimal int; for example, "2048" gives 2048,
     * while "null" or "" gives -1.
     */
    public final int parseIntOrDefault(String source) {
        int result;
        try {
            result = Integer.parseInt(source);
        } catch (NumberFormatException e) {
            result = INVALID_VALUE;
        }
        return result;
    }

    /**
     * Set HTTP parameters before the call is executed
     * @param connection connection to be prepared
     */
    @Override
    public void setHttpParams(HttpURLConnection connection) {
        super.setHttpParams(connection);
        // Added after the base class parameters so that every certificate request carries it; the
        // date is one second after the Unix epoch.
        connection.setRequestProperty("If-Modified-Since", "Thu, 01 Jan 1970 00:00:01 GMT");
    }

    /**
     * Each key is read with getString, which throws JSONException when the key is missing, so the
     * reply must contain all twelve keys. Fields are assigned in this order, and those set before
     * a missing key keep their values.
     */
    public final void parseResponse(JSONObject certJSON) throws JSONException {
        // The match with Scep ignores case, so SCEP or scep selects SCEP; any other text,
        // including Certificate, selects CERTIFICATE.
        responseType = certJSON.getString(RESPONSE_TYPE_KEY).equalsIgnoreCase(SCEP_VALUE)
                ? CertificateResponseType.SCEP : CertificateResponseType.CERTIFICATE;
        pkcs12 = nullIfNullString(certJSON.getString(PKCS12_KEY));
        password = nullIfNullString(certJSON.getString(PASSWORD_KEY));
        url = nullIfNullString(certJSON.getString(URL_KEY));
        challenge = nullIfNullString(certJSON.getString(CHALLENGE_KEY));
        subjectName = nullIfNullString(certJSON.getString(SUBJECT_NAME_KEY));
        subjectAlternateName = nullIfNullString(certJSON.getString(SUBJECT_ALTERNATE_NAME_KEY));
        // KeyUsage, KeySize and Success can arrive as numbers or strings, since getString returns
        // their text and parseIntOrDefault turns any non-integer text into -1.
        keyUsage = parseIntOrDefault(certJSON.getString(KEY_USAGE_KEY));
        keySize = parseIntOrDefault(certJSON.getString(KEY_SIZE_KEY));
        keyType = nullIfNullString(certJSON.getString(KEY_TYPE_KEY));
        message = nullIfNullString(certJSON.getString(MESSAGE_KEY));
        success = parseIntOrDefault(certJSON.getString(SUCCESS_KEY));
    }
}
