package com.lanrilor.keymanagement.prisabex.escrow;

import android.content.Context;
import android.util.Base64;

import app.network.ConnectionUrl;
import app.util.Logger;
import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpPostMessage;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the password to the server to be stored
 */
public class PostEscrowKeyMessage extends HttpPostMessage {

	/**
	 * This string defines the path of the storekey REST service
	 */
	public static final String PATH_STORE_KEY_FORMAT = "/deviceservices/awmdmsdk/v1/platform/5/uid/%1$s/keystore/storekey";
	//keep for retrieving from console 6.3
	public static final String PATH_LEGACY_STORE_KEY = "/deviceservices/keystore.svc/StoreKey";

	public final String deviceUid;
	public final byte[] hmacKey;
	public final byte[] escrowKey;
	public final Context context;
	public final long enrollmentUserId;
	public boolean useLegacyEndpoint = false;
	public String consoleUrl;

	/**
	 * Creates a new instance of the PostEscrowKeyMessage
	 * @param context the {@link Context}
	 * @param enrollmentId the enrolled Id
	 * @param escrowKey a byte array string to send to the server
	 * @param hmacKey byte array of hmac key
	 * @param consoleUrl the console URL
	 * @param consoleVersion server version
	 */
	public PostEscrowKeyMessage(Context context, @NonNull long enrollmentId, @NonNull String userAgent
			, @NonNull byte[] escrowKey, @NonNull byte[] hmacKey, @NonNull String consoleUrl, @NonNull String consoleVersion) {
		super(userAgent);
		this.context = context;
		this.escrowKey = escrowKey;
		this.hmacKey = hmacKey;
		this.consoleUrl = consoleUrl;
		this.deviceUid = LanriLorDevice.getAwDeviceUid(context);
		// This follows the same rule as FetchEscrowedKeyMessage: the legacy endpoint for consoles
		// older than 6.4 or a user id of -1.
		if(!FetchEscrowedKeyMessage.isConsoleVersionAtLeast(6.4f,consoleVersion) || enrollmentId == -1L){
			useLegacyEndpoint = true;
		}
		enrollmentUserId = enrollmentId;
	}

	/**
	 * Get the request path based on what end point is being used.
	 *
	 * @return the path to the correct end point
	 */
	public final String getRequestPath() {
		String path  = "";
		// defaults to sdk api
		if (useLegacyEndpoint) {
			path = PATH_LEGACY_STORE_KEY;
		}
		else {
			// The enrollment user id is not part of this path; it travels in the body instead.
			path = String.format(PATH_STORE_KEY_FORMAT, deviceUid);
		}

		return path;
	}

	@Override
	public String getContentType() {
		return "application/json";
	}

	@Override
	public byte[] getPostData() {
		byte[] jsonBytes = null;
		// A null or empty key yields a null body.
		if(escrowKey != null && escrowKey.length > 0){
			JSONObject json = new JSONObject();
			JSONObject body;
			try {
				// Base64.DEFAULT wraps lines, so the encoded value can contain newlines.
				json.put(DefaultEscrowKeyManager.JSON_BASE64_KEY,
						Base64.encodeToString(escrowKey, Base64.DEFAULT));
				json.put(DefaultEscrowKeyManager.JSON_DEVICE_KEY_USAGE, 2);
				json.put(DefaultEscrowKeyManager.JSON_ALGORITHM, "PBKDF2");
				// KeySize is the key's length in bytes, for example 32 for a 32-byte key.
				json.put(DefaultEscrowKeyManager.JSON_KEY_SIZE, escrowKey.length);
				if(enrollmentUserId > 0) {
					json.put(DefaultEscrowKeyManager.JSON_ENROLLMENT_USER_ID, enrollmentUserId);
				}
				// The legacy endpoint expects the fields inside a "req" object, with Uid and
				// DeviceType added.
				if (useLegacyEndpoint) {
					json.put(DefaultEscrowKeyManager.JSON_UID, deviceUid);
					json.put(DefaultEscrowKeyManager.JSON_DEVICE_TYPE, 5);
					body = new JSONObject();
					body.put("req", json);
					jsonBytes = body.toString().getBytes();
				}else {
					jsonBytes = json.toString().getBytes();
				}

			} catch (JSONException e) {
				Logger.errorNoTag("Unable to format json");
			}
		}else{
			Logger.errorNoTag("Escrow key is not available");
		}
		return jsonBytes;
	}

	@Override
	public ConnectionUrl getServerAddress() {
		if(!consoleUrl.startsWith("http") && !consoleUrl.startsWith("https")){
			consoleUrl = "https://" + consoleUrl;
		}
		ConnectionUrl url = ConnectionUrl.fromConnectionString(consoleUrl,true);

		url.setPath(getRequestPath());

		return url;
	}

	@Override
	public void send() {
		try {
			// The HMAC header is set before each send. A MalformedURLException is only logged.
			setHMACHeader(new HMACHeader(hmacKey, context.getPackageName(), deviceUid));
			super.send();
		}
		catch (MalformedURLException e) {
			Logger.errorNoTagWithThrowable("Exception", e);
		}
	}
}
