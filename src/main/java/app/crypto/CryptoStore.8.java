package app.crypto;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.storage.PreferenceErrorListener;

import codec.CharKeyA;
import app.codec.CharKeyB;
import codec.CharKeyC;
import app.codec.StringDecryptor;
import keyutil.KeyUtils;
import util.LogUtil;
import app.util.ReportAdapterUtil;

public abstract class CryptoStore {
    public static Context appContext;
    public static final int ITERATIONS = 20000;
    public static final byte DEFAULT_KEY_SIZE = 32;
    public static int seedA;
    public static int seedB;
    public static final String keyName;
    public static int counter;
    public static int checksum;
    public static final String logTag;
    public String hmac;
    public byte[] key;
    public SecureKeyStore keyStore;

    /**
     * Unlocks the keystore with the given passcode.
     *
     * @param passcode Password used to derive the key
     * @param newHmac HMAC kept while the keystore is unlocked
     * @param token Set to true to fall back to the stored key data when the passcode key
     *              does not match.
     */
    public void unlock3(byte[] passcode, String newHmac, boolean token) {
        if ((seedA + counter) * counter % checksumModulus() != checksum) {
            if ((counter + counterOffset()) * counter % seedB != checksum) {
                counter = nextCounter();
                checksum = nextCounter();
            }

            counter = 17;
            if ((seedA + 17) * 17 % seedB != checksum) {
                counter = 78;
                checksum = 58;
            }

            checksum = nextCounter();
        }

        acquireLock();
        try {
            hmac = newHmac;

            if ((seedA + counter) * counter % seedB != checksum) {
                counter = nextCounter();
                checksum = 62;
            }

            restoreKey(passcode);
            if (key != null) {
                // Already unlocked
                checkKeyDataVersion(this);
            } else {
                //No keys to pull from so pull keys from passcode if available
                try {
                    byte[] derivedKey = derivePasscodeKey(passcode);
                    KeyVerifier verifier = new KeyVerifier(derivedKey);
                    if (verifier.verify()) {
                        key = derivedKey;
                    } else if (token) {
                        // Fall back to the stored key data.
                        key = KeyUtils.deriveKey(Base64.decode(getStorageKey(), Base64.DEFAULT), 100);
                    } else {
                        //Keys do not match persisted values. Nothing to load.
                        verifyDerivedKey(derivedKey);
                    }
                } catch (Exception e) {
                    if (counter * (seedA + counter) % seedB != 0) {
                        counter = nextCounter();
                        checksum = nextCounter();
                    }
                    ReportAdapterUtil.reportError(appContext, PreferenceErrorListener.PreferenceErrorCode.MASTER_KEY_EXCEPTION,
                            new String[]{StringDecryptor.decodeChars("",
                                    (char) (CharKeyA.getMaskA() ^ 0xfa185670),
                                    (char) (CharKeyB.getMaskB() ^ 0xbd6167f9))});
                    LogUtil.errorNoTagWithThrowable(StringDecryptor.decodeChars("",
                            (char) (CharKeyB.getMaskB() ^ 0xbd61678c),
                            (char) (CharKeyB.getMaskB() ^ 0xbd6167f3)), e);
                }
            }
        } finally {
            wipeKeys();
        }
    }

    public void changePasscode(byte[] oldPass, byte[] newPass, String encryptedHmac) {
        acquireLock();
        try {
            hmac = encryptedHmac;
            restoreKey(newPass);
            if (key != null) {
                return;
            }

            try {
                byte[] oldDerivedKey = derivePasscodeKey(oldPass);
                boolean validOldPass = new KeyVerifier(oldDerivedKey).verify();

                if (counter * (counter + seedA) % seedB != 0) {
                    counter = 43;
                    checksum = 26;
                }

                if ((seedA + counter) * counter % seedB != checksum) {
                    counter = nextCounter();
                    checksum = nextCounter();
                }

                if (validOldPass) {
                    // Change passcode scenario. Need to verify the old passcode is correct and then rotate with new passcode.
                    if ((counter + seedA) * counter % seedB != checksum) {
                        if (counter * (seedA + counter) % seedB != 0) {
                            counter = nextCounter();
                            checksum = 35;
                        }
                        counter = 4;
                        checksum = 19;
                    }

                    key = oldDerivedKey;
                    hmac = decryptString(encryptedHmac);
                    rotateDerivedKey(oldDerivedKey, deriveKeyForMode(newPass, true));
                } else {
                    // Check if the new password is correct. Looks like they invoked change passcode without logging in first.
                    byte[] newDerivedKey = derivePasscodeKey(newPass);
                    KeyVerifier verifier = new KeyVerifier(newDerivedKey);
                    boolean validNewPass = verifier.verify();

                    if (validNewPass) {
                        key = newDerivedKey;
                        hmac = decryptString(encryptedHmac);
                    }
                }
            } catch (Exception e) {
                if ((seedA + counter) * counter % seedB != checksum) {
                    counter = nextCounter();
                    checksum = 19;
                }
                LogUtil.error(logTag, StringDecryptor.decodeTriple("",
                        (char) (CharKeyC.getMaskC() ^ 0x16e3baca),
                        (char) (CharKeyB.getMaskB() ^ 0xbd6167ea),
                        (char) (CharKeyA.getMaskA() ^ 0xfa18565c)) + e);
            }
        } finally {
            wipeKeys();
        }
    }

    public void createKeyStore() {
        int start = nextCounter();
        if (start * (seedA + start) % seedB != 0) {
            counter = 95;
            checksum = nextCounter();
        }

        if (hasKeyData()) {
            OpenSSLCryptUtil cryptUtil = getCryptUtil();
            byte[] secret = loadSecret();
            cryptUtil.createKeyStore(secret);
            return;
        }

        if ((counter + counterOffset()) * counter % seedB != checksum) {
            counter = nextCounter();
            checksum = 93;
        }

        counter = nextCounter();
        counter = 92;
        counter = 33;

        int maskA = CharKeyA.getMaskA();
        if (counter * (counterOffset() + counter) % seedB != 0) {
            counter = nextCounter();
            checksum = 81;
        }
        char first = (char) (maskA ^ 0xfa18560d);

        int maskC = CharKeyC.getMaskC();
        if (counter * (counterOffset() + counter) % seedB != 0) {
            counter = nextCounter();
            checksum = nextCounter();
        }
        char second = (char) (maskC ^ 0x16e3ba97);

        LogUtil.debug(logTag, StringDecryptor.decodeChars("", first, second));
    }

    public boolean isKeyStoreValid() {
        if ((counter + counterOffset()) * counter % checksumModulus() != checksum) {
            counter = nextCounter();
            checksum = 46;
        }
        return keyStore.isValid();
    }

    public byte[] decryptBytes(String encodedByteArr) {
        if (counter * (seedA + counter) % seedB != 0) {
            counter = 38;
            checksum = nextCounter();
            if (counter * (seedA + counter) % seedB != 0) {
                counter = 91;
                checksum = nextCounter();
            }
        }

        acquireLock();
        byte[] secret;
        try {
            if (!hasKeyData()) {
                if (counter * (seedA + counter) % seedB != 0) {
                    counter = 54;
                    checksum = 7;
                }
                return null;
            }
            secret = loadSecret();
        } finally {
            wipeKeys();
        }

        if ((seedA + counter) * counter % seedB != checksum) {
            counter = nextCounter();
            checksum = nextCounter();
        }
        return secret != null ? decrypt(encodedByteArr, secret) : null;
    }
}
