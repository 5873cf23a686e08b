/*
 * Sends a beacon as a JSON POST body to a fixed server address and reads the server's JSON reply.
 * getPostData serializes the beacon payload, and onResponse parses the reply into the public
 * response field. getResponseStatus and isSuccess read that field, so they give a real result only
 * after onResponse has stored a parsed reply; before that they return UNKNOWN.
 */
package com.lanrilor.bizlib.beacon;

import android.text.TextUtils;

import com.lanrilor.net.HttpPostMessage;

import app.network.ConnectionUrl;

import securechannel.SecureMessage2;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.Logger;

import beacon.BaseBeacon;

public class BeaconMessage extends HttpPostMessage implements SecureMessage2 {
	public static final String beaconType = "beacon";
	public static final String logTag = BeaconMessage.class.getSimpleName();
	
	public final BaseBeacon beaconData;
	public final ConnectionUrl serverAddress;
	// this field may be set after a message is sent and a response is received
	public JSONObject response;
	
	public BeaconMessage(String awUserAgent, BaseBeacon beaconData, ConnectionUrl serverAddress) {
		super(awUserAgent);
		this.beaconData = beaconData;
		this.serverAddress = serverAddress;
	}
	
	@Override
	public String getEnvelopKey() {
		return beaconType;
	}
	
	/**
	 * Reads d.Status from the stored reply: {"d":{"Status":412}} gives HTTP_PRECON_FAILED. A
	 * Status other than 1, -1 or 412 gives UNKNOWN, and so does a missing d or Status key, which
	 * throws a JSONException that is logged.
	 */
	public BeaconResponseStatusCode getResponseStatus() {
		if (response != null) {
			try {
				final JSONObject data = response.getJSONObject("d");
				if (data != null) {
					final int status = data.getInt("Status");
					switch (status) {
					case 1: // success
						return BeaconResponseStatusCode.SUCCESS;
					case -1:
						return BeaconResponseStatusCode.DEVICE_RECORD_INVALID;
					case 412: //http precondition failed  
						return BeaconResponseStatusCode.HTTP_PRECON_FAILED;
					default:
						break;
					}
				}
			} catch(JSONException e) {
				Logger.errorNoTagWithThrowable("There was an error in parsing the JSON response from the server.", e);
			}
		}
		return BeaconResponseStatusCode.UNKNOWN;
	}
	
	public boolean isSuccess() {
		return getResponseStatus() == BeaconResponseStatusCode.SUCCESS;
	}
	
	@Override
	public String getContentType() {
		return "application/json";
	}

	@Override
	public byte[] getPostData() {
		// Builds the payload again on each call and encodes it with the platform default charset.
		return this.beaconData.buildPayload().toString().getBytes();
	}
	
	@Override
	public ConnectionUrl getServerAddress() {
		return serverAddress;
	}

	@Override
	public void onResponse(byte[] responseBody) {
		if (responseBody != null) {
			String respString = new String(responseBody);
			if (!TextUtils.isEmpty(respString)) {
				Logger.debugNoTag("Beacon response received from server: " + respString);
				try {
					// If parsing fails, response keeps its earlier value, which stays null unless
					// an earlier call stored one.
					this.response = new JSONObject(respString);
				} catch(JSONException e) {
					Logger.errorNoTagWithThrowable("There was an error in parsing the JSON from the response from LanriLor.", e);
				}
				return;
			}
		}
		// Reached only for a null or empty body, and response is left as it was.
		Logger.warnNoTag("No beacon response was received from the server.");
	}
	
}
