package com.lanrilor.bizlib.command;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import app.network.ConnectionUrl;

import sdk.prefs.SdkContextHolder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

import app.util.SettingsHelper;
import app.util.Logger;

/**
 * <pre>
 * SdkCommandMessage
 * --------------------------
 * Represents a message being sent from the SDK through the command processor
 * endpoint, identifying the requestor.
 * </pre>
 */
public class SdkCommandMessage extends CommandMessage {
	/**
	 * The reply is treated as encrypted when any value of this header equals "HMACV1-AES256".
	 */
	public static final String ENCRYPT_HEADER = "x-aw-encrypt";
	public static final String REQUESTOR_ELEMENT = "requestor";
	public static final String DEFAULT_APP_PATH = "/DeviceServices/android/processor.aspx";

	public String requestorId;
	
	public SdkCommandMessage(Context context, String requestorId) {
		// With status IDLE and an empty UUID, getPostData writes status 3 and omits cmdId; the
		// requestor element comes from writeBody.
		super(context, CommandStatusType.IDLE, "", getUserAgent(), createServerAddress());
		this.requestorId = requestorId;
	}
	
	/**
	 * The URL comes from settings, with its app path replaced by the trimmed "cmdAppPath"
	 * preference, or DEFAULT_APP_PATH when that preference is unset.
	 */
	public static ConnectionUrl createServerAddress() {
		SettingsHelper helper = new SettingsHelper();
		ConnectionUrl cu = helper.getServerUrl();
		cu.setPath(SdkContextHolder.getContext().getSecurePreferences().getString("cmdAppPath", DEFAULT_APP_PATH).trim());
		return cu;
	}
	
	@Override
	public void writeBody(XmlSerializer serializer)throws
	IllegalArgumentException, IllegalStateException, IOException {
		serializer.startTag("", REQUESTOR_ELEMENT);
		serializer.text(this.requestorId);
		serializer.endTag("", REQUESTOR_ELEMENT);
	}
	
	/**
	 * This decrypts the response.
	 * @param encryptedMessage The encrypted message.
	 * @return The decrypted message.
	 */
	public final String decryptResponse(final String encryptedMessage) {
		
		final String SEPERATOR=":";
		// The AES key is the first 32 characters of the HMAC key. Without an HMAC key this returns
		// "" before looking at the message.
		String internalContext = mHMACHeader.getRealm();

		String passKey = (null != internalContext && internalContext.length()>0) ? internalContext.substring(0, 32) : "";
		//first check the size
		if (0 == passKey.length()) {
			return "";
		}
		// Expected form is "<base64 iv>:<base64 cipher text>", each decoded with flag 2
		// (Base64.NO_WRAP).
		String[] array = encryptedMessage.split(SEPERATOR);
		byte[] cipherText = Base64.decode(array[1], 2);
		byte[] iV = Base64.decode(array[0], 2);
		
		byte[] decodedByteData = OpenSSLCryptUtil.getInstance().decryptByteKeyIV(cipherText, passKey.getBytes(), iV);
		return new String(decodedByteData);
	}
	
	/**
	 * This getter returns the requester ID.
	 * @return The requester ID.
	 */
	public String getRequestorId() {
		return requestorId;
	}

	public static String getUserAgent() {
		return SdkContextHolder.getContext().getSecurePreferences().getString("userAgent", "");
	}
	
	/**
	 * This parses the response and decrypts if necessary.
	 * @param responseBody The response to parse.
	 */
	@Override
	public void onResponse(byte[] responseBody) {
		
		// An empty body returns without calling super, so responseText keeps its previous value.
		boolean isResponseEncrypted = false;
		
		// nothing to process for an empty response
		if (responseBody.length == 0) {
			return;
		}
		/*get the header value*/
		List<String> values = getHeaderValue(ENCRYPT_HEADER);

		/*the response is encrypted if any header value names the HMACV1-AES256 scheme*/
		if (!values.isEmpty()) {
			for (int i =0; i <values.size(); i++) {
				String value = values.get(i);
				isResponseEncrypted |= value.contentEquals("HMACV1-AES256");
			}
		}
		//here we need to decrypt the returned message
		if (isResponseEncrypted) {
			/*the response body is a string of the form "<base64 iv>:<base64 cipher text>" */
			String encryptedResponse = decryptResponse(new String(responseBody).trim());
			try {
				// The decrypted text is re-encoded as UTF-8 for super, which trims and stores it.
				// An empty result, as when there is no HMAC key, leaves responseText unchanged.
				responseBody = encryptedResponse.getBytes("UTF-8");
				
			} catch (UnsupportedEncodingException e) {
				Logger.errorWithThrowable("Exception", "Unsupported Encoding Exception", e);
			}
		}
		super.onResponse(responseBody);
	}
}
