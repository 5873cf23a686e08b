/*
 * Shared base for shared-device staging requests. Subclasses supply the device UID and the POST
 * body; this class sets the path, 60-second timeouts, the JSON content type and the custom
 * headers. Replies are handled in two steps: onResponse stores the body as a JSONObject, and
 * parseJson must be called afterwards to copy the transaction id, auth token, EULA id and text,
 * and status into fields. When a key is absent or nothing was parsed, fields keep their defaults
 * (empty strings, eulaContentId -1, status STATUS_ACTIVE).
 */
package com.lanrilor.net;

import app.network.ConnectionUrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.Logger;

import app.beacon.BeaconConfig;

public abstract class BaseStagingMessage extends HttpPostMessage {
  public static final String LOG_TAG = "BaseStagingMessage: ";

  /**
   * Named values for the Status field; parseJson stores whatever integer the server sends, so
   * other values can appear too.
   */
  public static final int STATUS_PENDING = 0;
  public static final int STATUS_ACTIVE = 1;
  public static final int STATUS_DISABLED = 5;
  public static final int STATUS_ERROR = 6;
  /**
   * There is no leading slash, and %s takes the value from getDeviceUid.
   */
  public final String stagingPathFormat = "deviceservices/awmdmsdk/v3/shareddevice/staging/%s";
  public final String transactionIdKey = "TransactionIdentifier";
  public final String deviceIdKey = "DeviceIdentifier";
  public final String deviceTypeKey = "DeviceType";
  public final int maxRetries = 5;
  public final String emptyValue = "";
  public final String authTokenKey = "AWAuthenticationToken";

  public final String eulaContentIdKey = "EulaContentId";
  public final String eulaContentKey = "EulaContent";
  public final String statusKey = "Status";
  public JSONObject responseJson;
  public String deviceId;
  /**
   * Stays STATUS_ACTIVE unless the server's reply contains a Status key.
   */
  public int status = STATUS_ACTIVE;
  public String transactionId = emptyValue;
  public String authToken = emptyValue;
  public int eulaContentId = -1;
  public String eulaContent = emptyValue;
  /**
   * Returned by reference from getCustomHttpHeaders, so entries added to this map are sent with
   * the request.
   */
  public HashMap<String, String> customHeaders = new HashMap<String, String>();
  public BeaconConfig configManager;


  public BaseStagingMessage(String userAgent, String deviceId, BeaconConfig configManager) {
    super(userAgent);
    // A null device id is stored as an empty string.
    this.deviceId = deviceId == null ? emptyValue : deviceId;
    this.configManager = configManager;
  }

  public String getAuthToken() {
    return authToken;
  }

  public int getEulaContentId() {
    return eulaContentId;
  }

  public String getEulaContent() {
    return eulaContent;
  }

  public String getTransactionId() {
    return transactionId;
  }

  @Override
  public int getConnectionTimeout() {
    // 60000 ms, which is 60 seconds, the same value as getSoTimeout.
    return 60000;
  }

  @Override
  public String getContentType() {
    return "application/json";
  }

  @Override
  public Map<String, String> getCustomHttpHeaders() {
    return customHeaders;
  }

  public abstract String getDeviceUid();

  @Override
  public abstract byte[] getPostData();

  @Override
  public ConnectionUrl getServerAddress() {
    ConnectionUrl context = configManager.getSecurityContext();
    // Overwrites the path on the context from the config. For example, UID abc gives
    // deviceservices/awmdmsdk/v3/shareddevice/staging/abc.
    context.setPath(String.format(stagingPathFormat, getDeviceUid()));
    return context;
  }

  @Override
  public int getSoTimeout() {
    return 60000;
  }

  public BaseStagingMessage parseJson() {
    // Without an earlier successful onResponse, this returns with every field unchanged.
    if (responseJson != null) {
      try {
        if (responseJson.has(transactionIdKey)) {
          transactionId = responseJson.getString(transactionIdKey);

          // JSONObject.getString returns a JSON null as the text "null", so that text is mapped
          // back to empty.
          if (transactionId == null || "null".equals(transactionId)) {
            transactionId = emptyValue;
          }
        }

        if (responseJson.has(authTokenKey)) {
          authToken = responseJson.getString(authTokenKey);
          if (authToken == null || "null".equals(authToken)) {
            authToken = emptyValue;
          }
        }

        if (responseJson.has(eulaContentIdKey)) {
          // getInt accepts a number or a numeric string; anything else throws JSONException.
          eulaContentId = responseJson.getInt(eulaContentIdKey);
        }

        if (responseJson.has(eulaContentKey)) {
          eulaContent = responseJson.getString(eulaContentKey);
          if (eulaContent == null || "null".equals(eulaContent)) {
            eulaContent = emptyValue;
          }
        }

        if (responseJson.has(statusKey)) {
          status = responseJson.getInt(statusKey);
        }
      } catch (Exception e) {
        Logger.errorNoTagWithThrowable("Error parsing staging response from server.", e);
      }
    }
    // Returns this so a caller can chain calls, for example parseJson().getStatus().
    return this;
  }

  public int getStatus() {
    return status;
  }

  public void setStatusCode(int code) {
    mStatusCode = code;
  }

  @Override
  public void onResponse(byte[] response) {
    // A null or empty body leaves responseJson as it was, so parseJson would reuse any earlier
    // parse.
    if (response == null) {
      return;
    }

    if (response.length == 0) {
      return;
    }

    // Decoded with the platform default charset.
    String responseStr = new String(response);
    if (!"".equals(responseStr)) {
      Logger.debug(LOG_TAG + "Response received from server.");
      try {
        responseJson = new JSONObject(responseStr);
      } catch (JSONException e) {
        Logger.errorNoTagWithThrowable(
                "There was an error in parsing the JSON from the response from LanriLor.", e);
      }
    } else {
      Logger.warning("No response was received from the server.");
    }
    Logger.debug("Json.translate end");
  }
}
