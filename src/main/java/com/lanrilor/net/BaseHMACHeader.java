package com.lanrilor.net;

import android.text.TextUtils;

import com.lanrilor.core.LanriLorDate;

import app.support.Preconditions;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import app.util.Logger;


/**
 * Base class for HMAC Headers.
 */
public abstract class BaseHMACHeader implements Serializable {
  // HTTP Verb
  public String mHttpVerb = "";

  // The value from the Content-Type header.
  public String mContentType = "";

  // The value from the Range header.
  public String mRange = "";

  // Line-feed Separated values for the HTTP Headers.
  public String mContentEncoding = "";
  public String mContentLanguage = "";
  public String mIfModifiedSince = "";
  public String mIfMatch = "";
  public String mIfNoneMatch = "";
  public String mIfUnmodifiedSince = "";
  public String mGroupId = "";
  public String mDeviceUid = "";
  public String mSignatureVersion = "1";
  public String mDeviceUidLine = "";

  /**
   * The resource path included in the hashed message.
   */
  public String mResource = "";

  public LanriLorDate mDate = null;
  public String mDeviceUidFormat = "aw-device-uid:%s\n";

  public BaseHMACHeader(String groupId, String deviceUid) {
    try {
      initialize(groupId, deviceUid);
    } catch (Exception e) {
      Logger.errorNoTagWithThrowable("Unexpected exception in HMAC initialization.", e);
    }
  }

  public BaseHMACHeader(
          String groupId,
          String deviceUid,
          String contentEncoding,
          String contentLanguage,
          String contentType,
          String ifModifiedSince,
          String ifMatch,
          String ifNoneMatch,
          String ifUnmodifiedSince,
          String range) {
    try {
      initialize(groupId, deviceUid);
      mContentEncoding = (contentEncoding == null ? "" : contentEncoding);
      mContentLanguage = (contentLanguage == null ? "" : contentLanguage);
      mContentType = (contentType == null ? "" : contentType);
      mIfModifiedSince = (ifModifiedSince == null ? "" : ifModifiedSince);
      mIfMatch = (ifMatch == null ? "" : ifMatch);
      mIfNoneMatch = (ifNoneMatch == null ? "" : ifNoneMatch);
      mIfUnmodifiedSince = (ifUnmodifiedSince == null ? "" : ifUnmodifiedSince);
      mRange = (range == null ? "" : range);
    } catch (Exception e) {
      Logger.errorNoTagWithThrowable("Unexpected exception in HMAC initialization.", e);
    }
  }

  /**
   * Initializes the group id and the device UID.
   */
  public void initialize(String groupId, String deviceUid) {
    Preconditions.checkNotEmpty(groupId);
    mGroupId = (groupId == null ? "" : groupId);
    mDeviceUid = deviceUid;
    mDeviceUidLine = String.format(mDeviceUidFormat, deviceUid);
  }

  /**
   * Sets the Http Verb of the Http request (E.g. "PUT", "GET", "POST", "DELETE").
   *
   * @param verb
   */
  public void setVerb(String verb) {
    mHttpVerb = (verb == null ? "" : verb);
  }

  /**
   * Sets an HTTP Header to be transmitted with the message.
   *
   * @param key
   * @param value
   */
  public abstract void setHeader(String key, String value);

  /**
   * Sets the Resource Path (E.g. "/updatekey").
   *
   * @param resource
   */
  public void setResource(String resource) {
    mResource = (resource == null ? "" : resource);
  }

  /**
   * Sets the body of the Http Request.
   */
  public abstract void setBody(Object body);

  /**
   * Sets the body of the Http request together with its Content-Type.
   */
  public abstract void setBodyWithType(Object body, String contentType);

  /**
   * Constructs the message that is hashed.
   */
  public String buildMessageToHash() {
    String newLine = "\n";
    String toHash =
            mHttpVerb
                    + newLine
                    + mContentEncoding
                    + newLine
                    + mContentLanguage
                    + newLine
                    + mContentType
                    + newLine
                    + mDate.formatDate()
                    + newLine
                    + mIfModifiedSince
                    + newLine
                    + mIfMatch
                    + newLine
                    + mIfNoneMatch
                    + newLine
                    + mIfUnmodifiedSince
                    + newLine
                    + mRange
                    + newLine
                    + mDeviceUidLine
                    + mResource;

    // Append Body -- which is also included in HMAC
    toHash += getBody();
    return toHash;
  }

  /**
   * @return the Body of the Http Request, appended to the hashed message.
   */
  public abstract String getBody();

  /**
   * Whether the Body is required for the sub class.
   */
  public abstract boolean isBodyRequired();

  /**
   * @return the signature used in the Authorization header.
   */
  public abstract String getSignature();

  /**
   * @return the Realm.
   */
  public abstract String getRealm();

  /**
   * @return the key sent in the aw-auth-key header.
   */
  public abstract String getAuthKey();

  /**
   * @return the Secret Key.
   */
  public abstract String getSecretKey();

  /**
   * @return Mapping of HTTP Headers
   */
  public Map<String, String> getHeaders() {
    mDate = new LanriLorDate();
    Map<String, String> headers = new HashMap<String, String>();
    headers.put(SIGNATURE_VERSION_HEADER, mSignatureVersion);
    headers.put(SIGNATURE_METHOD_HEADER, "HMAC-SHA256");
    headers.put(REALM_HEADER, "device");
    headers.put(DEVICE_UID_HEADER, mDeviceUid);
    headers.put(AUTH_DEVICE_UID_HEADER, mDeviceUid);
    headers.put(AUTH_GROUP_ID_HEADER, mGroupId);
    headers.put(DATE_HEADER, mDate.formatDate());
    headers.put(AUTHORIZATION_HEADER, mDeviceUid + ":" + getSignature());
    headers.put(AUTH_KEY_HEADER, getAuthKey());
    if (!TextUtils.isEmpty(mIfNoneMatch)) {
      headers.put(IF_NONE_MATCH_HEADER, mIfNoneMatch);
    }
    if (!TextUtils.isEmpty(mContentType)) {
      headers.put(CONTENT_TYPE_HEADER, mContentType);
    }
    if (!TextUtils.isEmpty(mContentEncoding)) {
      headers.put(CONTENT_ENCODING_HEADER, mContentEncoding);
    }
    if (!TextUtils.isEmpty(mContentLanguage)) {
      headers.put(CONTENT_LANGUAGE_HEADER, mContentLanguage);
    }
    if (!TextUtils.isEmpty(mIfModifiedSince)) {
      headers.put(IF_MODIFIED_SINCE_HEADER, mIfModifiedSince);
    }
    if (!TextUtils.isEmpty(mIfMatch)) {
      headers.put(IF_MATCH_HEADER, mIfMatch);
    }
    if (!TextUtils.isEmpty(mIfUnmodifiedSince)) {
      headers.put(IF_UNMODIFIED_SINCE_HEADER, mIfUnmodifiedSince);
    }
    if (!TextUtils.isEmpty(mRange)) {
      headers.put(RANGE_HEADER, mRange);
    }
    return headers;
  }

  public static final String SIGNATURE_VERSION_HEADER = "aw-auth-signature-version";
  public static final String SIGNATURE_METHOD_HEADER = "aw-auth-signature-method";
  public static final String REALM_HEADER = "aw-auth-realm";
  public static final String DEVICE_UID_HEADER = "aw-device-uid";
  public static final String AUTH_DEVICE_UID_HEADER = "aw-auth-device-uid";
  public static final String AUTH_GROUP_ID_HEADER = "aw-auth-group-id";
  public static final String DATE_HEADER = "Date";
  public static final String AUTHORIZATION_HEADER = "Authorization";
  public static final String AUTH_KEY_HEADER = "aw-auth-key";
  public static final String CONTENT_ENCODING_HEADER = "content-encoding";
  public static final String CONTENT_LANGUAGE_HEADER = "Content-Language";
  public static final String CONTENT_TYPE_HEADER = "content-type";
  public static final String IF_MODIFIED_SINCE_HEADER = "If-Modified-Since";
  public static final String IF_MATCH_HEADER = "If-Match";
  public static final String IF_NONE_MATCH_HEADER = "If-None-Match";
  public static final String IF_UNMODIFIED_SINCE_HEADER = "If-Unmodified-Since";
  public static final String RANGE_HEADER = "Range";
}
