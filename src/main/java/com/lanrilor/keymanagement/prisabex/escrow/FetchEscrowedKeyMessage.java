package com.lanrilor.keymanagement.prisabex.escrow;

import android.content.Context;
import android.text.TextUtils;

import app.network.ConnectionUrl;
import app.util.Logger;
import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpGetMessage;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tries to retrieve the password that was escrowed to the server
 */
public class FetchEscrowedKeyMessage extends HttpGetMessage{

	/**
	 * This string defines the path of the fetchkey REST service
	 */
	public static final String PATH_RETRIEVE_KEY_FORMAT = "/deviceservices/awmdmsdk/v1/platform/5/uid/%1$s/keystore/retrievekey/devicekeyusage/2";
	//keep for retrieving from console 6.3
	public static final String PATH_LEGACY_STORE_KEY = "/deviceservices/keystore.svc/StoreKey";


	public final String deviceUid;
	public final byte[] hmacKey;
	public final Context context;
	public final long enrollmentUserId;
	public boolean useLegacyEndpoint = false;
	public String consoleUrl;
	public String escrowedKey;


	public FetchEscrowedKeyMessage(Context context, @NonNull long enrolledUserId, @NonNull String userAgent, @NonNull byte[] hmacKey, @NonNull String consoleUrl, @NonNull String consoleVersion) {
		super(userAgent);
		this.context = context;
		this.hmacKey = hmacKey;
		this.consoleUrl = consoleUrl;
		this.deviceUid = LanriLorDevice.getAwDeviceUid(context);
		// The legacy endpoint is used for consoles older than 6.4 or when the user id is -1.
		if (!FetchEscrowedKeyMessage.isConsoleVersionAtLeast(6.4f,consoleVersion) || enrolledUserId == -1L){
			useLegacyEndpoint = true;
		}
		enrollmentUserId = enrolledUserId;
	}

	/**
	 * Checks to see if the console version is at least the given version
	 *
	 * @param version we are checking for
	 * @param consoleVersion the console version
	 *
	 * @return true if console version is at least the given version, false otherwise
	 */
	public static boolean isConsoleVersionAtLeast(float version, String consoleVersion) {
		// An empty version counts as too old. A null version throws here.
		if(consoleVersion.equals("")){
			return false;
		}

		int width = 3;
		float consoleVal;

		// If the version is longer than major and minor, example 7.0.0.0 lets truncate
		if(consoleVersion.length() > 2) {
			consoleVal = Float.parseFloat(consoleVersion.substring(0, width));
		}
		else{
			consoleVal = Float.parseFloat(consoleVersion);
		}
		return consoleVal >= version;
	}

	/**
	 * Checks to see if the current version is older than 6.4 or the default user is being used.
	 * if so we need to use that endpoint/payload configuration or we resort to the SDK api.
	 *
	 * @return the path for the correct endpoint
	 */
	public final String getRequestPath() {
		String pathUrl  = "";
		// defaults to sdk api
		if (useLegacyEndpoint) {
			pathUrl = PATH_LEGACY_STORE_KEY;
		}
		else {
			pathUrl = String.format(PATH_RETRIEVE_KEY_FORMAT, deviceUid);
			// The id is appended only when positive, so 0 gives the bare path.
			if (enrollmentUserId > 0) {
				pathUrl += "/enrollmentuserid/" + enrollmentUserId;
			}
		}

		return pathUrl;
	}

	/**
	 * Returns the escrowed key received from the server.
	 *
	 * @return the escrowed key, or null if none was received
	 */
	public String getEscrowedKey() {
		// An empty value maps to null, so callers only need to check for null.
		return !TextUtils.isEmpty(escrowedKey) ? escrowedKey : null;
	}

	@Override
	public String getContentType() {
		return "application/json";
	}


	/**
	 * Necessary for handling various end point versions
	 *
	 * @return byte array of json data
	 */
	@Override
	public byte[] getPostData() {
		// The GET form sends an empty body. The legacy POST wraps its fields in a "req" object and
		// returns null if building the JSON fails.
		if (!useLegacyEndpoint) {
			return new byte[0];
		}
		byte[] jsonBytes = null;
		JSONObject json = new JSONObject();
		try {
			json.put("DeviceType", 5);
			json.put("Uid", deviceUid);
			json.put("EnrollmentUserId", enrollmentUserId);
			json.put("DeviceKeyUsage", 2);
			JSONObject body = new JSONObject();
			body.put("req", json);
			jsonBytes = body.toString().getBytes();
		}
		catch (JSONException e) {
			Logger.errorNoTag("Unable to put json");
		}
		return jsonBytes;
	}

	@Override
	public String getRequestMethod() {
		return useLegacyEndpoint ? "POST" : "GET";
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
	public void onResponse(byte[] responseData) {
		try {
			// Invalid JSON or a missing "Base64EncodedKey" field leaves escrowedKey unset, so
			// getEscrowedKey() returns null.
			JSONObject responseObject = new JSONObject(new String(responseData).trim());
			escrowedKey = responseObject.getString("Base64EncodedKey");
		} catch (JSONException e) {
			Logger.errorNoTag("Null values returned from Autodiscovery endpoint.");
		}
	}

	@Override
	public void send() {
		try {
			// The HMAC header is set before each send. A MalformedURLException is logged, so no
			// key is received.
			setHMACHeader(new HMACHeader(hmacKey, context.getPackageName(), deviceUid));
			super.send();
		}
		catch (MalformedURLException e) {
			Logger.errorNoTagWithThrowable("Exception", e);
		}
	}
}
