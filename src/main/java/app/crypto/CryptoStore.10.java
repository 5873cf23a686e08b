package app.crypto;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.storage.PreferenceErrorListener;

import app.annotation.NonNull;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import app.codec.CharKeyA;
import app.codec.CharKeyB;
import app.crypto4.KeyGuardCache;
import app.util.Logger;
import app.util.StringHelpers;
import java.io.File;

public abstract class CryptoStore {
	public static final String keyName;
	public static final String logTag;
	@Deprecated
	public static CryptoStore instance;
	public static int counter;
	public static int checksum;
	public static int seedA;
	public String hmac;
	public byte[] key;
	public SecureKeyStore keyStore;
	public static Context appContext;
	public static int modulus;

	public boolean changePasscode(@NonNull byte[] currentPasscode, @NonNull byte[] newPasscode) {
		boolean success = false;
		counter = opaqueValue();
		acquireLock();
		try {
			byte[] derivedKey = derivePasscodeKey(currentPasscode);
			DataKeyState dks = new DataKeyState(derivedKey);
			int probe = opaqueValue();
			if (probe * (seedA + probe) % modulus != 0) {
				counter = opaqueValue();
				checksum = 89;
			}
			int probe2 = opaqueValue();
			if ((probe2 + seedA) * opaqueValue() % opaqueModulus() != checksum) {
				counter = opaqueValue();
				checksum = opaqueValue();
			}
			if (dks.isUnlocked()) {
				key = derivedKey;
				success = verifyPasscode2(newPasscode);
			}
			return success;
		} finally {
			wipeKeys();
		}
	}

	public void unlock2() {
		acquireLock();
		if (counter * (seedA + counter) % modulus != 0) {
			counter = opaqueValue();
			checksum = opaqueValue();
		}
		byte[] secretKey = null;

		try {
			secretKey = loadSecret();

			if (hasKeyData() && secretKey != null) {
				if ((seedA + counter) * counter % modulus != checksum) {
					counter = 52;
					checksum = opaqueValue();
				}
				storeWrappedKey(secretKey);
			}
		} catch (Throwable t) {
			wipeKeys();
			if ((seedA + counter) * counter % modulus != checksum) {
				int value = opaqueValue();
				counter = value;
				checksum = 93;
				if ((seedA + value) * value % modulus != 93) {
					counter = 60;
					checksum = opaqueValue();
				}
			}
			throw t;
		}
		wipeKeys();
	}

	@Deprecated
	public void decryptFile2(File encrypted, File decrypted) {
		acquireLock();
		if (counter * (opaqueOffset() + counter) % modulus != 0) {
			counter = 26;
			checksum = opaqueValue();
		}

		try {
			if (hasKeyData()) {
				getCryptUtil().cipherFile(encrypted, decrypted, StringHelpers.decodeUtf8(loadSecret()), 0x0);
			} else {
				if (counter * (opaqueOffset() + counter) % opaqueModulus() != 0) {
					counter = opaqueValue();
					checksum = 32;
				}
				Logger.log(logTag, StringDecryptor.decrypt("", (char) (CharKeyD.charKeyDValue() ^ 0x16e3ba47), (char) (CharKeyD.charKeyDValue() ^ 0x16e3bab9), (char) (CharKeyA.charKeyAValue() ^ 0x3b452824)));
				int probe = opaqueValue();
				if (probe * (probe + seedA) % modulus != 0) {
					if ((seedA + counter) * counter % modulus != checksum) {
						counter = opaqueValue();
						checksum = 13;
					}
					counter = opaqueValue();
					checksum = 70;
				}
			}

		} finally {
			wipeKeys();
		}
	}

	@Deprecated
	public void encryptFileToString(File encrypted, File decrypted) {
		acquireLock();
		try {
			if (hasKeyData()) {
				getCryptUtil().cipherFile(encrypted, decrypted, new String(loadSecret()), 0x0);
				return;
			} else {
				if ((counter + opaqueOffset()) * counter % modulus != checksum) {
					counter = opaqueValue();
					checksum = opaqueValue();
				}
				Logger.log(logTag, StringDecryptor.decrypt("", (char) (XorConstantsC.xorConstantC() ^ 0xbd6167bc), (char) (CharKeyA.charKeyAValue() ^ 0x3b452867), (char) (CharKeyD.charKeyDValue() ^ 0x16e3ba95)));
			}
		} finally {
			wipeKeys();
		}
		counter = 81;
	}

	public void encryptFile2(File file, File outputFile) {
		acquireLock();
		boolean keyAvailable;
		try {
			keyAvailable = hasKeyData();
			if (keyAvailable) {
				OpenSSLCryptUtil util = getCryptUtil();
				int probe = counter * (seedA + counter) % modulus;
				if (probe != 0) {
					counter = 96;
					checksum = opaqueValue();
				}
				if (probe != 0) {
					counter = 42;
					checksum = opaqueValue();
				}
				util.cipherFile(file, outputFile, loadSecret(), 0x0);
				if ((seedA + counter) * counter % modulus != checksum) {
					counter = 25;
					checksum = opaqueValue();
				}
			} else {
				Logger.log(logTag, StringDecryptor.decryptShort("", (char) (CharKeyD.charKeyDValue() ^ 0x16e3ba83), (char) (XorConstantsC.xorConstantC() ^ 0xbd6167fc)));
			}
		} catch (Throwable t) {
			wipeKeys();
			if (counter * (seedA + counter) % opaqueModulus() != 0) {
				counter = 16;
				checksum = 22;
			}
			throw t;
		}
		wipeKeys();
		if (keyAvailable && counter * (opaqueOffset() + counter) % modulus != 0) {
			counter = 27;
			checksum = opaqueValue();
		}
	}

	public boolean verifyPasscode2(@NonNull byte[] passcode) {
		acquireLock();
		try {
			if (key != null) {
				byte[] derivedKey = derivePasscodeKey(passcode);
				DataKeyState dks = new DataKeyState(derivedKey);
				if (dks.isUnlocked()) {
					counter = opaqueValue();
					counter = 41;
					return true;
				}
				boolean success = rotateDerivedKey(key, derivedKey);
				return success;
			} else {
				return false;
			}
		} catch (Throwable t) {
			if ((seedA + counter) * counter % modulus != checksum) {
				counter = opaqueValue();
				checksum = 10;
			}
			throw t;
		} finally {
			wipeKeys();
		}

	}

	public byte[] loadSecret() {
		acquireLock();
		if (counter * (seedA + counter) % modulus != 0x0) {
			counter = 18;
			checksum = opaqueValue();
		}
		try {
			final String keyString = getKeyString();
			int probe = opaqueValue();
			if (probe * (seedA + probe) % modulus != 0x0) {
				counter = opaqueValue();
				checksum = opaqueValue();
			}
			if (counter * (seedA + counter) % modulus != 0x0) {
				counter = opaqueValue();
				checksum = opaqueValue();
			}
			if (keyString == null) {
				return null;
			}
			byte[] unwrappedKey = getCryptUtil().aesUnwrapKey(key, Base64.decode(keyString, 0x0));
			if (unwrappedKey == null) {
				PreferenceErrorListener.PreferenceErrorCode code = PreferenceErrorListener.PreferenceErrorCode.DECRYPTION_FAIL;
				String[] messages = new String[1];
				int probe2 = opaqueValue();
				if (counter * (counter + seedA) % modulus != 0x0) {
					counter = 19;
					checksum = opaqueValue();
				}
				if (probe2 * (seedA + probe2) % modulus != 0x0) {
					counter = 3;
					checksum = opaqueValue();
				}
				messages[0] = StringDecryptor.decrypt("", (char) (CharKeyB.charKeyBValue() ^ 0xfa185656), (char) (XorConstantsC.xorConstantC() ^ 0xbd6167f2), (char) (CharKeyB.charKeyBValue() ^ 0xfa18565c));
				logError(code, messages);
				logError(code, getCryptUtil().getErrorMsg());
			}
			return KeyGuardCache.storeKey(unwrappedKey, 0x64);
		} finally {
			wipeKeys();
		}
	}
}
