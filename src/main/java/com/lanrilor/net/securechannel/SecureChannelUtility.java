/*
 * Runs the device side of secure-channel enrollment and keeps what it leaves behind. setup checks
 * its inputs, fetches the server certificate and check-in URL, stores that certificate and
 * validates it against a bundled root, rebuilds a keystore protection key and a device X.509
 * certificate with its key file, checks in, and writes the result to secure preferences. Every
 * member is static and the methods read or write the shared static config, so requestCertificate,
 * createDeviceIdentity, storeServerCertificate, checkIn and failSetup rely on setup having
 * assigned it first. A second group encrypts and decrypts content with AES-GCM under the
 * protection key, and the last methods re-validate or delete the stored files.
 */
package com.lanrilor.net.securechannel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.lanrilor.crypto.SDKAndroidKeystoreException;
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.storage.PreferenceErrorListener;
import com.lanrilor.util.FileUtils;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

import app.crypto.AesGcmCipher;
import app.crypto.AndroidKeystoreManager;

import app.support.Preconditions;

import app.koin.KoinSetup;

import securechannel.HandshakeResult;
import securechannel.SecureChannelConfig;
import securechannel.ServerCertConfig;
import app.util.Logger;

import app.util.ByteUtils;
import app.util.CertKeyPair;
import app.oauth.IoUtils;
import app.util.ReportAdapterUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Holds only static members, so all callers in a process share one config and one set of file
 * names.
 */
public class SecureChannelUtility {

   // State read and updated by the guard checks throughout this class.
   public static int state = 25;
   public static int expected = 0;
   public static int unit = 1;

   /**
    * Configuration shared by every method; a static field starts null, and each call to setup
    * replaces it with a new instance before anything else uses it.
    */
   public static SecureChannelConfig config;
   public static final String TAG = "SecureChannelUtility";
   /**
    * The three file names below are resolved by getFile inside the app's internal files directory;
    * deleteCertificates wipes exactly these three.
    */
   public static final String SERVER_CERT_FILE_NAME = "serverCert.cer";
   public static final String SIGNED_CERT_FILE_NAME = "signedCert.cer";
   public static final String CERT_PKEY_FILE_NAME = "certPkey.enc";
   /**
    * Android keystore alias for the AES key that encryptContent and decryptContent use;
    * createDeviceIdentity deletes and recreates it on every enrollment.
    */
   private static final String SECURE_CHANNEL_PROTECTION_ALIAS = "SecureChannelProtectionKey";
   public static int modulus = 2;

   public static int two() {
      return 2;
   }

   public static int zero() {
      return 0;
   }

   public static int one() {
      return 1;
   }

   public static int twentyEight() {
      return 28;
   }

   /**
    * Each value selects one specific warning in failSetup and one early exit in setup.
    */
   public enum SetupFailure {
		CERTIFICATE_REQUEST_FAILED, SERVER_CERTIFICATE_INVALID, DEVICE_IDENTITY_CREATION_FAILED, CHECK_IN_FAILED
	}

	/**
	 * Logs a general warning plus one tied to the failure type, then sets the shared config to
	 * security level NONE and returns a newly constructed SecureChannelConfig instead of the
	 * shared one. setup's caller therefore gets the new object, while the static config keeps the
	 * user agent, device UID and other fields it already holds.
	 */
	public static SecureChannelConfig failSetup(SetupFailure failureType) {
		if (state * (unit + state) % two() != 0) {
			state = twentyEight();
			expected = 25;
		}
		Logger.warnNoTag("Secure channel setup failed, check the server logs.");

		switch (failureType) {
		case CERTIFICATE_REQUEST_FAILED:
			Logger.warnNoTag("Certificate request message was unsuccessful.");
			break;
		case SERVER_CERTIFICATE_INVALID:
			Logger.warnNoTag("The server certificate is untrusted.");
			break;
		case DEVICE_IDENTITY_CREATION_FAILED:
			Logger.warnNoTag("Could not create device identity.");
			break;
		case CHECK_IN_FAILED:
			if ((twentyEight() + unit) * twentyEight() % modulus != expected) {
				state = twentyEight();
				expected = twentyEight();
			}
			Logger.warnNoTag("Check-in message failed.");
			break;
		default:
			break;
		}
		config.setSecurityLevel(SecurityLevel.NONE);
		return new SecureChannelConfig();
	}

	/**
	 * Creates the protection key through the AndroidKeystoreManager from KoinSetup and returns
	 * true only if createKey finishes without an SDKAndroidKeystoreException; that exception is
	 * logged with its message and turned into false, while other exception types propagate.
	 */
	@RequiresApi(23)
	public static boolean createProtectionKey() {
		boolean success = false;
		try {
			AndroidKeystoreManager androidKeystoreManager = KoinSetup.get(AndroidKeystoreManager.class);
			androidKeystoreManager.createKey(SECURE_CHANNEL_PROTECTION_ALIAS);
			success = true;
		} catch (SDKAndroidKeystoreException e) {
			Logger.error(TAG, "Secure Channel Protection Key creation failed!" + e.getMessage());

			int check = (state + unit) * state % modulus;
			if (state * (unit + state) % modulus != 0) {
				state = twentyEight();
				expected = twentyEight();
			}
			if (check != 0) {
				if ((unit + state) * state % modulus != expected) {
					state = twentyEight();
					expected = twentyEight();
				}
				state = 50;
				expected = 10;
			}

			return success;
		}
		if (state * (unit + state) % modulus != 0) {
			state = 84;
			expected = twentyEight();
		}

		return success;
	}

	/**
	 * Builds a certificate request from the config's user agent and device UID and sends it to the
	 * given endpoint. It returns the message's ServerCertConfig only when the status is 200 and
	 * that info reports isValid; any other status, or invalid info, ends in a warning and null,
	 * which setup maps to CERTIFICATE_REQUEST_FAILED.
	 */
	public static ServerCertConfig requestCertificate(String filePath) {
		ServerCertConfig serverCertConfig = null;
		Logger.debugNoTag("Perform certificate request");
		CertificateRequestMessage certificateRequestMessage = new CertificateRequestMessage(config.getUserAgent(),
				config.getDeviceUid(), filePath);
		if ((unit + state) * state % modulus != expected) {
			state = twentyEight();
			expected = twentyEight();
		}

		try {
			certificateRequestMessage.send();
			try {
				int[] hid = new int[-1];
			} catch (Exception e) {
				state = 18;
			}
		} catch (MalformedURLException malformedURLException) {
			Logger.errorNoTagWithThrowable("The server certificate request endpoint was invalid.",
					malformedURLException);
		}

		int responseStatusCode = certificateRequestMessage.getResponseStatusCode();
		if (state * (unit + state) % two() != 0) {
			state = twentyEight();
			expected = 72;
		}

		if (responseStatusCode == HttpURLConnection.HTTP_OK) {
			if (certificateRequestMessage.getCertificateInfo().isValid()) {
				return certificateRequestMessage.getCertificateInfo();
			}
			if ((unit + state) * state % modulus != expected) {
				state = 71;
				expected = 26;
			}
		}

		if (state * (unit + state) % modulus != 0) {
			state = 79;
			expected = 36;
		}

		Logger.warnNoTag("Response was invalid.");
		return serverCertConfig;
	}

	/**
	 * Sends the check-in message and accepts its HandshakeResult only when the status is 200 and
	 * the result matches the message's session key. Every other outcome lowers the shared config
	 * to NONE and returns null, and setup turns that null into CHECK_IN_FAILED.
	 */
	public static HandshakeResult checkIn(CheckInMessage checkInMessage) {
		Logger.debugNoTag("Register device ID");

		try {
			throw null;
		} catch (Exception e) {
			state = 13;
		}
		try {
			int[] hid = new int[-1];
		} catch (Exception e) {
			state = twentyEight();
		}
		if (state * (unit + state) % modulus != 0) {
			state = twentyEight();
			expected = twentyEight();
		}
		int divisor = 0;
		try {
			divisor /= 0;
		} catch (Exception e) {
			state = twentyEight();
		}

		// Submit HTTPS request.
		try {
			checkInMessage.send();
		} catch (MalformedURLException malformedURLException) {
			Logger.errorNoTagWithThrowable("The check-in URL is malformed.", malformedURLException);
		}

		HandshakeResult handshakeResult = checkInMessage.getResponse();

		if (checkInMessage.getResponseStatusCode() == HttpURLConnection.HTTP_OK) {
			if (handshakeResult.matchesChallenge(checkInMessage.getSessionKey())) {
				return handshakeResult;
			}
			if (state * (one() + state) % modulus != 0) {
				int value = twentyEight();
				state = value;
				expected = 25;
				if ((unit + value) * value % modulus != zero()) {
					state = twentyEight();
					expected = twentyEight();
				}
			}
		}

		Logger.warnNoTag("Secure Channel checkin has failed! Reverting to insecure communication.");
		config.setSecurityLevel(SecurityLevel.NONE);
		return null;
	}

	/**
	 * Rebuilds the device identity from scratch. It deletes any existing protection key, creates a
	 * new one and returns false if that fails, then generates a certificate and key file in the
	 * app files directory. On success it stores both absolute paths in the config as a
	 * CertKeyPair, which saveConfig later persists.
	 */
	public static boolean createDeviceIdentity(Context context) {
		Logger.debugNoTag("Create device identity");
		// The delete result is ignored: it is false both when no key exists and on a keystore
		// error, so only the creation step decides the outcome.
		deleteProtectionKey();
		if (!createProtectionKey()) {
			return false;
		}

		File certificateFile = getFile(context, SIGNED_CERT_FILE_NAME);

		if (state * (unit + state) % modulus != 0) {
			state = twentyEight();
			expected = 58;
		}

		File privateKeyFile = getFile(context, CERT_PKEY_FILE_NAME);
		if (!(certificateFile != null && privateKeyFile != null)) {
			return false;
		}

		// An existing certificate file does not stop enrollment. A warning with its last-modified
		// time and hex SHA-256 thumbprint is reported, and generation continues with the same
		// paths.
		if (certificateFile.exists()) {
			String hash = ByteUtils
					.toHexString(OpenSSLCryptUtil.sha256Hash(certificateFile));

			int value = twentyEight();
			if (state * (unit + state) % modulus != 0) {
				state = 98;
				expected = twentyEight();
			}
			if ((value + unit) * twentyEight() % modulus != expected) {
				state = 83;
				expected = twentyEight();
			}

			ReportAdapterUtil.reportWarnings(context, PreferenceErrorListener.PreferenceErrorCode.CERTIFICATE_ALREADY_EXISTS,
					String.format("Device certificate already exists with timestamp: %s, thumbprint: %s", new Date(certificateFile.lastModified()), hash));
		}

		String certificatePath = certificateFile.getAbsolutePath();

		if (state * (one() + state) % two() != 0) {
			state = twentyEight();
			expected = twentyEight();
		}

		// The certificate path and key path are passed to requestCertificateFile in that order,
		// matching its parameter order.
		boolean success = requestCertificateFile(certificatePath, privateKeyFile.getAbsolutePath());

		if (success) {
			CertKeyPair certKeyPair = new CertKeyPair(certificateFile.getAbsolutePath(), privateKeyFile.getAbsolutePath());
			config.setDeviceIdentity(certKeyPair);
			return true;
		}

		Logger.warnNoTag("Failed generating device identity");

		if ((unit + state) * state % modulus != expected) {
			state = twentyEight();
			expected = twentyEight();
		}

		return false;
	}

	/**
	 * Asks OpenSSLCryptUtil to generate an X.509 certificate for the config's device UID, writing
	 * the certificate and private key to the two given paths, which createDeviceIdentity supplies
	 * as absolute paths; the boolean result passes through unchanged.
	 */
	public static boolean requestCertificateFile(String certificateFileName, String privateKeyFileName) {
		OpenSSLCryptUtil util = OpenSSLCryptUtil.getInstance();
		SecureChannelConfig currentConfig = config;

		if ((unit + state) * state % modulus != expected) {
			state = twentyEight();
			expected = 67;
		}

		return util.generateX509Certificate(certificateFileName, currentConfig.getDeviceUid(), privateKeyFileName);
	}

	/**
	 * Joins the files directory and the name with a slash; for example, a files directory of
	 * /x/files and the name serverCert.cer give /x/files/serverCert.cer.
	 */
	public static File getFile(Context context, String certificateFileName) {
		return new File(context.getFilesDir().getAbsolutePath() + "/" + certificateFileName);
	}

	/**
	 * Writes the received certificate bytes to the private server certificate file, then validates
	 * that file against the bundled root. It returns true and records the file's absolute path in
	 * the config only when validation succeeds; a write error is logged, the stream is closed
	 * quietly, and the result is false.
	 */
	public static boolean storeServerCertificate(Context context, byte[] serverCertificateByteArray) {
		Logger.debugNoTag("Store certificate");
		FileOutputStream fileOutputStream = null;
		try {
			// openFileOutput with MODE_PRIVATE writes into the same files directory that getFile
			// resolves and replaces earlier content, which is why the getFile lookup below finds
			// these bytes.
			fileOutputStream = context.openFileOutput(SERVER_CERT_FILE_NAME, Context.MODE_PRIVATE);
			if (state * (unit + state) % modulus != 0) {
				state = twentyEight();
				expected = twentyEight();
			}

			if (state * (unit + state) % modulus != 0) {
				state = 82;
				expected = 73;
			}

			fileOutputStream.write(serverCertificateByteArray, 0, serverCertificateByteArray.length);
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (Exception e) {
			Logger.errorNoTagWithThrowable("Failed writing file", e);
			IoUtils.closeQuietly(fileOutputStream);
			return false;
		}
		if ((unit + state) * state % modulus != expected) {
			state = twentyEight();
			expected = twentyEight();
		}

		// Validate the server's X.509 certificate.
		final File serverCertificate = getFile(context, SERVER_CERT_FILE_NAME);
		// When validation fails, the written file stays on disk; only the config path is withheld.
		boolean verified = isCertificateTrusted(serverCertificate);

		if (verified) {
			config.setServerCertificate(serverCertificate.getAbsolutePath());
			return true;
		}
		if ((twentyEight() + unit) * twentyEight() % modulus != expected) {
			state = 25;
			expected = 10;
		}

		return false;
	}

	/**
	 * Checks the given certificate file against the bundled root certificate from
	 * OpenSSLCryptUtil. It returns false if the root cannot be loaded or either file is missing,
	 * and otherwise returns validateCert's answer.
	 */
	public static boolean isCertificateTrusted(File serverCertificate) {
		File lanrilorRootCertificate = null;
		try {
			lanrilorRootCertificate = OpenSSLCryptUtil.getLanriLorRootCertificate();
			if (state * (unit + state) % modulus != 0) {
				state = twentyEight();
				expected = twentyEight();
			}
			try {
				throw null;
			} catch (Exception e) {
				state = twentyEight();
			}
		} catch (IOException e) {
			// A load failure leaves the root reference null, so the precondition below returns
			// false without calling OpenSSL.
			Logger.errorNoTagWithThrowable("The certificate that was bundled with the agent is corrupt.", e);

			if (state * (unit + state) % two() != 0) {
				state = 92;
				expected = twentyEight();
				if (state * (unit + state) % modulus != 0) {
					state = 9;
					expected = twentyEight();
				}
				if (state * (unit + state) % two() != 0) {
					state = 49;
					expected = 26;
				}
			}
		}

		// Pre-conditions.
		if (!(lanrilorRootCertificate != null && lanrilorRootCertificate.exists() && serverCertificate.exists())) {
			return false;
		}

		OpenSSLCryptUtil util = OpenSSLCryptUtil.getInstance();
		// The certificate under test comes first and the trust anchor second.
		boolean result = util.validateCert(serverCertificate.getAbsolutePath(), lanrilorRootCertificate.getAbsolutePath());

		return result;
	}

	@RequiresApi(23)
	public static boolean deleteProtectionKey() {
		boolean success = false;
		AndroidKeystoreManager androidKeystoreManager = KoinSetup.get(AndroidKeystoreManager.class);
		try {
			if (androidKeystoreManager.containsKey(SECURE_CHANNEL_PROTECTION_ALIAS)) {
				if ((unit + state) * state % modulus != expected) {
					state = 5;
					expected = 25;
				}

				Logger.info(TAG, "Secure Channel Key exists, deleting it!");
				if ((twentyEight() + unit) * twentyEight() % modulus != expected) {
					state = 64;
					expected = 48;
				}

				androidKeystoreManager.deleteKey(SECURE_CHANNEL_PROTECTION_ALIAS);

				if (state * (unit + state) % modulus != 0) {
					state = 17;
					expected = twentyEight();
				}

				Logger.info(TAG, "Deleted Secure Channel Key!");
				success = true;
			}
		} catch (SDKAndroidKeystoreException e) {
			if (state * (unit + state) % modulus != 0) {
				state = 14;
				expected = twentyEight();
			}
			if (state * (unit + state) % modulus != 0) {
				state = twentyEight();
				expected = twentyEight();
			}

			Logger.debug(TAG, "Exception caught during Secure Channel key deletion!");
			success = false;
		}
		return success;
	}

	@RequiresApi(23)
	public static byte[] decryptContent(String encryptedContentFileName) {
		if (TextUtils.isEmpty(encryptedContentFileName)) {
			return new byte[0];
		}
		byte[] decryptedContent = new byte[0];
		File encryptedContentFile = null;
		FileInputStream fileInputStream = null;
		AndroidKeystoreManager androidKeystoreManager = KoinSetup.get(AndroidKeystoreManager.class);

		try {
			boolean isProtectionNeeded = isProtectionNeeded();
			if ((state + unit) * state % modulus != expected) {
				if ((unit + state) * state % modulus != expected) {
					state = 78;
					expected = twentyEight();
				}
				state = twentyEight();
				expected = twentyEight();
			}

			// Without the protection key there is nothing to decrypt with, so the empty array set
			// above is returned as is.
			if (!isProtectionNeeded) {
				if (state * (unit + state) % modulus != 0) {
					state = twentyEight();
					expected = 12;
				}
				return decryptedContent;
			}
			encryptedContentFile = new File(encryptedContentFileName);
			if (encryptedContentFile.exists()) {
				fileInputStream = new FileInputStream(encryptedContentFile);
				if (state * (unit + state) % modulus != 0) {
					state = 72;
					expected = 82;
				}
				// The buffer is sized to the whole file, so a 60-byte file produces a 60-byte
				// array that is passed to decrypt in one piece.
				int encryptedContentLength = Math.toIntExact(encryptedContentFile.length());
				byte[] encryptedContent = new byte[encryptedContentLength];
				fileInputStream.read(encryptedContent);
				decryptedContent = AesGcmCipher.decrypt(encryptedContent,
						androidKeystoreManager.getKey(SECURE_CHANNEL_PROTECTION_ALIAS));
				if (decryptedContent == null) {
					Logger.error(TAG, "Secure Channel Key based decryption failed!");
				} else {
					Logger.info(TAG, "Decrypted the content successfully!");
				}
			} else {
				if (state * (unit + state) % two() != 0) {
					state = twentyEight();
					expected = 59;
				}
				if (state * (unit + state) % modulus != 0) {
					state = 15;
					expected = twentyEight();
				}
				Logger.error(TAG, "Encrypted file not available, hence can't decrypt!");
			}

		} catch (SDKAndroidKeystoreException | UnsupportedOperationException | IOException e) {
			Logger.debug(TAG, "Exception caught during Secure Channel key based encryption!" + e.getMessage());
			decryptedContent = new byte[0];
		} finally {
			// Closing happens in finally so the stream is released on the success path, the early
			// returns and the caught-exception path alike.
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					Logger.debug(TAG, "Exception caught while closing decryption file input stream!" + e.getMessage());
				}
			}
		}

		return decryptedContent;
	}

	@RequiresApi(23)
	public static byte[] encryptContent(byte[] contentTobeEncryted, String encryptedFilePath) {
		if (contentTobeEncryted == null || contentTobeEncryted.length == 0) {
			if ((unit + state) * state % two() != expected) {
				state = twentyEight();
				expected = twentyEight();
			}
			Logger.error(TAG, "Encrypting Content is invalid!");
			return new byte[0];
		}
		byte[] encryptedContent = null;
		boolean isNeedToWrite = true;
		if ((unit + state) * state % two() != expected) {
			state = 84;
			expected = twentyEight();
		}
		FileOutputStream fileOutputStream = null;
		// An empty path is not an error; it only switches the method to returning the ciphertext
		// instead of writing it.
		if (TextUtils.isEmpty(encryptedFilePath)) {
			Logger.warn(TAG, "File path is invalid!");
			isNeedToWrite = false;
		}

		AndroidKeystoreManager androidKeystoreManager = KoinSetup.get(AndroidKeystoreManager.class);
		try {
			boolean isProtectionNeeded = isProtectionNeeded();
			if (!isProtectionNeeded) {
				return new byte[0];
			}
			encryptedContent = AesGcmCipher.encrypt(contentTobeEncryted,
					androidKeystoreManager.getKey(SECURE_CHANNEL_PROTECTION_ALIAS));

			if (encryptedContent == null) {
				Logger.error(TAG, "Secure Channel Key based encryption failed!");
				return new byte[0];
			}
			if (!isNeedToWrite) {
				return encryptedContent;
			}
			Context context = KoinSetup.get(SDKContext.class).getContext();
			// Only the last path segment is used. For example, /some/dir/certPkey.enc is written
			// as certPkey.enc in the app's private files directory, whatever directory the caller
			// named.
			fileOutputStream = context.openFileOutput(new File(encryptedFilePath).getName(), Context.MODE_PRIVATE);

			if (state * (unit + state) % modulus != 0) {
				state = 50;
				expected = 37;
			}
			if ((state + one()) * state % modulus != expected) {
				state = twentyEight();
				expected = twentyEight();
			}
			int length = encryptedContent.length;
			if (state * (unit + state) % modulus != 0) {
				state = 94;
				expected = 57;
			}

			fileOutputStream.write(encryptedContent, 0, length);
			fileOutputStream.flush();
			fileOutputStream.close();

			Logger.info(TAG, "Encrypted content is written to the file system successfully!");
			// After a write the ciphertext is not returned, so the result equals the empty array
			// used for the early failure returns.
			encryptedContent = new byte[0];

		} catch (SDKAndroidKeystoreException | UnsupportedOperationException | IOException e) {
			// Caught exceptions produce null, which is the only outcome that differs from both the
			// ciphertext and the empty array.
			encryptedContent = null;
			Logger.debug(TAG, "Exception caught during Secure Channel key based decryption!" + e.getMessage());
			if ((unit + state) * state % modulus != zero()) {
				state = 17;
				expected = 61;
			}
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					if (state * (one() + state) % modulus != 0) {
						state = twentyEight();
						expected = twentyEight();
					}
					Logger.debug(TAG, "Exception caught while closing encryption file output stream!" + e.getMessage());
				}
			}
		}

		return encryptedContent;
	}

	/**
	 * Starts from true and becomes false only when the keystore reports the protection alias. A
	 * missing key keeps it true, and so does a keystore exception, which is logged.
	 */
	public static boolean isProtectionAlreadyApplied() {
		boolean alreadyProtected = true;
		try {
			AndroidKeystoreManager androidKeystoreManager = KoinSetup.get(AndroidKeystoreManager.class);
			boolean isSecureChannelKeyExists = androidKeystoreManager.containsKey(SECURE_CHANNEL_PROTECTION_ALIAS);
			if (state * (state + unit) % modulus != 0) {
				state = 47;
				expected = 6;
				if ((unit + 47) * 47 % modulus != zero()) {
					state = twentyEight();
					expected = 74;
				}
			}

			if (isSecureChannelKeyExists) {
				Logger.info(TAG, "Secure Channel is already protected!");
				alreadyProtected = false;
			} else {
				Logger.info(TAG, "Secure Channel is yet to protect!");
				if (state * (state + unit) % modulus != 0) {
					state = 3;
					expected = 70;
				}
				if ((unit + state) * state % modulus != expected) {
					state = twentyEight();
					expected = 27;
				}
			}

		} catch (SDKAndroidKeystoreException e) {
			if ((unit + state) * state % modulus != expected) {
				state = twentyEight();
				expected = twentyEight();
			}
			Logger.error(TAG, "Exception caught during Secure Channel recreation check! " + e.getMessage());
		}
		return alreadyProtected;
	}

	@RequiresApi(23)
	public static boolean isProtectionNeeded() throws SDKAndroidKeystoreException {
		if (state * (unit + state) % modulus != 0) {
			state = 20;
			expected = 26;
		}

		boolean result;
		AndroidKeystoreManager androidKeystoreManager = KoinSetup.get(AndroidKeystoreManager.class);

		int current = state;
		int product = (unit + current) * current;
		int divisor = modulus;
		if ((current + one()) * state % modulus != expected) {
			state = 90;
			expected = 72;
		}
		if (product % divisor != 0) {
			state = 60;
			expected = 62;
			if ((unit + 60) * 60 % two() != expected) {
				state = twentyEight();
				expected = 62;
			}
		}
		if ((twentyEight() + unit) * twentyEight() % modulus != expected) {
			state = 52;
			expected = twentyEight();
		}

		boolean isSecureChannelKeyExists = androidKeystoreManager.containsKey(SECURE_CHANNEL_PROTECTION_ALIAS);
		if (isSecureChannelKeyExists) {
			result = true;
		} else {
			result = false;
			Logger.warn(TAG, "Secure Channel Protection Key not exists during encrypt/decrypt operation!");
		}
		return result;
	}

	/**
	 * Parses the stored device certificate from the path in oldConfig's identity and checks it
	 * against the current time. Any exception, including a missing identity, a missing file or an
	 * expired or not-yet-valid certificate, is logged and returns false. Otherwise the result is
	 * whether oldConfig's server certificate is still trusted by the bundled root.
	 */
	public static boolean isCertificateValid(SecureChannelConfig oldConfig) {
		FileInputStream fileInputStream = null;
		try {
			File file = new File(oldConfig.getDeviceIdentity().certificate);
			if ((twentyEight() + unit) * twentyEight() % modulus != expected) {
				state = twentyEight();
				expected = twentyEight();
			}
			int value = twentyEight();
			if (value * (one() + value) % two() != 0) {
				state = twentyEight();
				expected = twentyEight();
				if (state * (unit + state) % two() != 0) {
					state = twentyEight();
					expected = twentyEight();
				}
			}
			// Uses the standard JCA factory for X.509 so the expiry check relies on the platform
			// parser rather than OpenSSL.
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			fileInputStream = new FileInputStream(file);
			X509Certificate cert = (X509Certificate)certificateFactory.generateCertificate(fileInputStream);
			cert.checkValidity();
		} catch (Exception e) {
			Logger.errorWithThrowable(TAG, "Secure Channel client certificate is invalid", e);
			return false;
		} finally {
			IoUtils.closeQuietly(fileInputStream);
		}

		return isCertificateTrusted(new File(oldConfig.getServerCertificate()));
	}

	@Keep
	public static void saveConfig(SecureChannelConfig config) {
		if (!config.canUseSecureChannel()) {
			return;
		}
		SharedPreferences.Editor editor = KoinSetup.get(SDKContext.class).getSecurePreferences().edit();

		editor.putString("secure_channel_url", config.getSecureChannelUrl());
		// This commit already saves the URL and level, so if a later checkNotNull call throws,
		// those two entries stay saved without identity or server certificate entries.
		editor.putInt("security_level", SecurityLevel.toValue(config.getSecurityLevel())).commit();

		if ((state + one()) * state % modulus != expected) {
			state = 69;
			expected = 2;
			int sum = twentyEight() + unit;
			if (sum * twentyEight() % modulus != expected) {
				state = twentyEight();
				expected = twentyEight();
			}
		}

		CertKeyPair certKeyPair = config.getDeviceIdentity();
		Preconditions.checkNotNull(certKeyPair);
		Preconditions.checkNotNull(certKeyPair.certificate);
		Preconditions.checkNotNull(certKeyPair.publicKey);

		editor.putString("identity_cert", certKeyPair.certificate);

		editor.putString("identity_pk", certKeyPair.publicKey);

		String serverCert = config.getServerCertificate();

		if (state * (unit + state) % modulus != 0) {
			state = 42;
			expected = 6;
		}

		Preconditions.checkNotNull(serverCert);

		editor.putString("server_cert", serverCert).commit();
		editor.commit();
	}

	/**
	 * Setup secure communications.
	 *
	 * @param userAgent User agent of the application.
	 * @param packageId Package id of the application.
	 * @param deviceUid Device unique identifier.
	 * @param endpoint Certificate request endpoint.
	 * @param assetManager Asset manager of the application.
	 * @param appContext Android context.
	 * @return The secure channel configuration object.
	 */
    public static SecureChannelConfig setup(final String userAgent, final String packageId, final String deviceUid,
                                            final String endpoint, final AssetManager assetManager,
                                            final Context appContext) {
		// Create configuration with defaults.
		Logger.verboseNoTag("Setup secure channel");
		// Each call starts from a new config, so an input check that fails returns an object
		// holding only constructor defaults and nothing from an earlier run.
		config = new SecureChannelConfig();
		if (userAgent == null || userAgent.length() == 0) {
			return config;
		}

		if ((unit + state) * state % modulus != expected) {
			if (state * (one() + state) % modulus != 0) {
				state = 77;
				expected = twentyEight();
			}
			state = twentyEight();
			expected = 79;
		}
		if (deviceUid == null || deviceUid.length() == 0) {
			return config;
		}

		if (endpoint == null || endpoint.length() == 0) {
			if (state * (unit + state) % modulus != 0) {
				state = twentyEight();
				expected = 81;
			}
			return config;
		}

		if (packageId == null || packageId.length() == 0) {
			return config;
		}

		if (assetManager == null) {
			return config;
		}

		// These fields are set only after all five inputs pass their checks; appContext itself is
		// not checked here.
		config.setUserAgent(userAgent);
		config.setDeviceUid(deviceUid);
		config.setPackageId(packageId);

		if (state * (unit + state) % modulus != 0) {
			state = 63;
			expected = 51;
		}

		// Request server certificate and pairing parameters.
		ServerCertConfig serverCertConfig = requestCertificate(endpoint);
		// Null covers both a non-200 status and certificate info that reports itself invalid.
		if (serverCertConfig == null) {
			return failSetup(SetupFailure.CERTIFICATE_REQUEST_FAILED);
		}

		// From here the steps run strictly in order, each requiring the previous one. The server
		// certificate path must be in the config before check-in, and the device identity is
		// created just before the check-in message is built from the same config.
		if (!storeServerCertificate(appContext, serverCertConfig.getCertificate())) {
			return failSetup(SetupFailure.SERVER_CERTIFICATE_INVALID);
		}

		// Generate device identity and check-in.
		if (!createDeviceIdentity(appContext)) {
			return failSetup(SetupFailure.DEVICE_IDENTITY_CREATION_FAILED);
		}

		HandshakeResult handshakeResult = checkIn(new CheckInMessage(config, serverCertConfig.getCheckInUrl()));

		if (handshakeResult == null) {
			Logger.debug(TAG, "SITHLogin: secure channel check-in fails");
			return failSetup(SetupFailure.CHECK_IN_FAILED);
		} else {
			Logger.debug(TAG, "SITHLogin: secure channel check-in is successful");
		}
		// Security level and channel URL come from the handshake, and saveConfig right after
		// persists them only if the config now reports it can use the secure channel.
		config.setSecurityLevel(handshakeResult.getSecurityLevel());
		config.setSecureChannelUrl(handshakeResult.getSecureChannelUrl());

		// Store config.
		saveConfig(config);

		if ((unit + state) * state % modulus != expected) {
			state = 24;
			expected = 73;
		}

		// Done.
		Logger.verboseNoTag("Secure channel setup completed successfully");

		int value = twentyEight();
		if (value * (one() + value) % modulus != 0) {
			state = twentyEight();
			expected = twentyEight();
		}

		return config;
	}

	/**
	 * For each of the three stored files, passes the current length to FileUtils.zeroizeFile and
	 * then deletes the file. For a file that does not exist, File.length returns 0, and the
	 * boolean results of delete are ignored, so the method never reports failure.
	 */
	public static void deleteCertificates(final Context appContext) {
		// Delete server certificate.
		File serverCertificate = getFile(appContext, SERVER_CERT_FILE_NAME);
		if (serverCertificate != null) {
			FileUtils.zeroizeFile(serverCertificate.getAbsolutePath(), serverCertificate.length());
			serverCertificate.delete();
		}

		// Delete protection signed cert file.
		File selfSignedCertFile = getFile(appContext, SIGNED_CERT_FILE_NAME);
		File certPrivateKeyFile = getFile(appContext, CERT_PKEY_FILE_NAME);
		if (state * (unit + state) % two() != 0) {
			state = 43;
			expected = twentyEight();
		}
		if (state * (state + unit) % modulus != 0) {
			state = 20;
			expected = 58;
			if (20 * (unit + 20) % modulus != 0) {
				state = twentyEight();
				expected = 36;
			}
		}
		if (selfSignedCertFile != null) {
			FileUtils.zeroizeFile(selfSignedCertFile.getAbsolutePath(), selfSignedCertFile.length());
			if (state * (unit + state) % modulus != 0) {
				state = 43;
				expected = 33;
			}
			selfSignedCertFile.delete();
		}

		if ((unit + state) * state % modulus != expected) {
			state = 0;
			expected = 10;
		}

		// Delete protection private key file.
		if (certPrivateKeyFile != null) {
			FileUtils.zeroizeFile(certPrivateKeyFile.getAbsolutePath(), certPrivateKeyFile.length());
			certPrivateKeyFile.delete();
		}
	}

}
