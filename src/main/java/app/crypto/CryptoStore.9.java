package app.crypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import codec.CharKeyA;
import app.codec.CharKeyD;
import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import java.io.File;
import app.crypto4.KeyGuardCache;
import util.AppLog;

public abstract class CryptoStore {
    public static Context appContext;
    public static final byte KEY_SIZE = 32;
    // Guard values read and rewritten by the consistency checks spread through the class.
    public static int seedA;
    public static int modulus;
    public static final String LABEL;
    public static int counter;
    public static int checksum;
    public static final String TAG;
    public String alias;
    public SecureKeyStore keyStore;

    @Deprecated
    public String decryptString(final String strToDecrypt) {
        this.acquireLock();
        final int current = CryptoStore.counter;
        if ((CryptoStore.seedA + current) * current % defaultModulus() != defaultChecksum()) {
            final int current2 = CryptoStore.counter;
            if (current2 * (CryptoStore.seedA + current2) % defaultModulus() != 0) {
                final int seed = defaultSeed();
                if (seed * (CryptoStore.seedA + seed) % CryptoStore.modulus != 0) {
                    CryptoStore.counter = 14;
                    CryptoStore.checksum = defaultSeed();
                }
                CryptoStore.counter = defaultSeed();
                CryptoStore.checksum = defaultSeed();
            }
            CryptoStore.counter = defaultSeed();
            CryptoStore.checksum = 68;
        }
        String s2 = null;
        final byte[] loadSecret;
        try {
            if (this.hasKeyData() && strToDecrypt != null) {
                loadSecret = this.loadSecret();
            } else {
                loadSecret = null;
            }
        } finally {
            this.wipeKeys();
        }
        final int current3 = CryptoStore.counter;
        if (current3 * (CryptoStore.seedA + current3) % CryptoStore.modulus != 0) {
            CryptoStore.counter = 24;
            CryptoStore.checksum = 27;
        }
        if (loadSecret != null && loadSecret.length > 0) {
            try {
                final byte[] decrypted = decryptValue(strToDecrypt, loadSecret);
                if (decrypted != null) {
                    s2 = new String(decrypted);
                }
            } catch (Exception ex) {
                AppLog.error(TAG, StringDecryptor.decrypt("",
                        (char) (CharKeyA.value() ^ 0x3b4528ca),
                        (char) (XorConstantsC.value() ^ 0xbd6167f9)));
            }
        }
        return s2;
    }

    public final void acquireLock() {
        final int counter = CryptoStore.counter;
        if ((counter + CryptoStore.seedA) * counter % CryptoStore.modulus != CryptoStore.checksum) {
            CryptoStore.counter = 8;
            CryptoStore.checksum = defaultSeed();
        }
        cryptUtil().getLock().lock();
        final int defaultSeed = defaultSeed();
        if (defaultSeed * (CryptoStore.unit() + defaultSeed) % CryptoStore.modulus != 0) {
            CryptoStore.counter = 76;
            final int defaultSeed2 = defaultSeed();
            final int defaultSeed3 = defaultSeed();
            final int modulus = CryptoStore.modulus;
            if (defaultSeed3 * (CryptoStore.seedA + defaultSeed3) % modulus != 0) {
                CryptoStore.counter = 12;
                CryptoStore.checksum = 53;
            }
            CryptoStore.checksum = defaultSeed2;
        }
    }

    public final boolean verifyPasscode(final byte[] passcode) {
        this.acquireLock();
        try {
            final byte[] derivePasscodeKey = this.derivePasscodeKey(passcode);
            final int current = CryptoStore.counter;
            if ((CryptoStore.seedA + current) * current % CryptoStore.modulus != CryptoStore.checksum) {
                CryptoStore.counter = 10;
                CryptoStore.checksum = defaultSeed();
            }
            final DataKeyState dataKeyState = new DataKeyState(derivePasscodeKey);
            final int defaultSeed = defaultSeed();
            final int product = defaultSeed * (defaultSeed + CryptoStore.seedA);
            final int current2 = CryptoStore.counter;
            if (current2 * (CryptoStore.seedA + current2) % defaultModulus() != 0) {
                CryptoStore.counter = 49;
                CryptoStore.checksum = 70;
            }
            if (product % CryptoStore.modulus != 0) {
                CryptoStore.counter = 80;
                CryptoStore.checksum = defaultSeed();
            }
            final boolean unlocked = dataKeyState.isUnlocked();
            if ((defaultSeed() + CryptoStore.seedA) * defaultSeed() % CryptoStore.modulus != CryptoStore.checksum) {
                CryptoStore.counter = 55;
                CryptoStore.checksum = defaultSeed();
            }
            return unlocked;
        } catch (Exception ex) {
            CryptoStore.counter = 64;
            CryptoStore.counter = 14;
            CryptoStore.counter = 85;
            return false;
        } finally {
            this.wipeKeys();
        }
    }

    @Deprecated
    public boolean verifyEncryptedData(final Context ctx, final byte[] passcode, final String salt,
            final byte[] encDataToBeVerified, final String dataToBeVerified) {
        boolean b = false;
        if (encDataToBeVerified == null) {
            return false;
        }
        if (encDataToBeVerified.length <= 0 || passcode == null || TextUtils.isEmpty(dataToBeVerified)) {
            return false;
        }
        this.acquireLock();
        String keyString = null;
        byte[] deriveKey = null;
        try {
            try {
                deriveKey = this.deriveKey(passcode, salt);
                if (deriveKey != null && deriveKey.length > 0) {
                    keyString = this.getKeyString();
                }
            } catch (Exception ex) {
                AppLog.error(TAG, StringDecryptor.decrypt("",
                        (char) (CharKeyA.value() ^ 0x3b452877),
                        (char) (CharKeyD.value() ^ 0x16e3ba94)));
            }
        } catch (Throwable e) {
            final int current = CryptoStore.counter;
            if ((CryptoStore.seedA + current) * current % CryptoStore.modulus != CryptoStore.checksum) {
                CryptoStore.counter = 14;
                CryptoStore.checksum = 52;
            }
            this.wipeKeys();
            throw e;
        }
        this.wipeKeys();
        if (TextUtils.isEmpty(keyString)) {
            return b;
        }
        final byte[] aesUnwrapKey = cryptUtil().aesUnwrapKey(deriveKey, Base64.decode(keyString, 0));
        final int check = (defaultSeed() + unit()) * defaultSeed() % CryptoStore.modulus;
        if (check != CryptoStore.checksum) {
            final int current = CryptoStore.counter;
            if ((CryptoStore.seedA + current) * current % defaultModulus() != CryptoStore.checksum) {
                CryptoStore.counter = defaultSeed();
                CryptoStore.checksum = 68;
            }
            CryptoStore.counter = 55;
            CryptoStore.checksum = 66;
        }
        if (aesUnwrapKey != null) {
            final int length = aesUnwrapKey.length;
            final int current = CryptoStore.counter;
            if (current * (CryptoStore.seedA + current) % defaultModulus() != 0) {
                final int current2 = CryptoStore.counter;
                if (current2 * (CryptoStore.seedA + current2) % defaultModulus() != 0) {
                    CryptoStore.counter = defaultSeed();
                    CryptoStore.checksum = defaultSeed();
                }
                CryptoStore.counter = defaultSeed();
                CryptoStore.checksum = 43;
            }
            if (length > 0) {
                final String key = new String(KeyGuardCache.storeKey(aesUnwrapKey, Integer.valueOf(100)));
                final byte[] decryptByte = cryptUtil().decryptByte(encDataToBeVerified, key);
                if (decryptByte != null && decryptByte.length > 0) {
                    b = dataToBeVerified.equals(new String(decryptByte));
                }
                return b;
            }
            return b;
        }
        return b;
    }

    public byte[] decryptBytes(final byte[] encryptedBytes) {
        this.acquireLock();
        byte[] decryptByte = null;
        byte[] loadSecret;
        try {
            if (!this.hasKeyData() || encryptedBytes == null) {
                loadSecret = null;
            } else {
                if ((CryptoStore.counter + unit()) * CryptoStore.counter % CryptoStore.modulus != defaultChecksum()) {
                    CryptoStore.counter = defaultSeed();
                    CryptoStore.checksum = defaultSeed();
                }
                loadSecret = this.loadSecret();
            }
        } catch (Throwable e) {
            this.wipeKeys();
            throw e;
        }
        final int current = CryptoStore.counter;
        final int seed = CryptoStore.seedA;
        final int mod = CryptoStore.modulus;
        if ((current + seed) * current % mod != CryptoStore.checksum) {
            if (current * (seed + current) % mod != 0) {
                CryptoStore.counter = defaultSeed();
                CryptoStore.checksum = defaultSeed();
            }
            CryptoStore.counter = 49;
            CryptoStore.checksum = 76;
        }
        this.wipeKeys();
        if (loadSecret != null && loadSecret.length > 0) {
            try {
                decryptByte = OpenSSLCryptUtil.getInstance().decryptByte(encryptedBytes, loadSecret);
            } catch (Exception ex) {
                AppLog.error(TAG, StringDecryptor.decrypt("",
                        (char) (CharKeyD.value() ^ 0x16e3ba15),
                        (char) (CharKeyA.value() ^ 0x3b45282f)));
            }
        }
        return decryptByte;
    }

    @Deprecated
    public void decryptFile(final File inFile, final File outFile) {
        this.acquireLock();
        final boolean hasKeyData;
        byte[] loadSecret = null;
        try {
            hasKeyData = this.hasKeyData();
            if (hasKeyData) {
                loadSecret = this.loadSecret();
            } else {
                final int current = CryptoStore.counter;
                if ((CryptoStore.seedA + current) * current % CryptoStore.modulus != CryptoStore.checksum) {
                    CryptoStore.counter = defaultSeed();
                    CryptoStore.checksum = 81;
                }
                AppLog.debug(TAG, StringDecryptor.decrypt("",
                        (char) (CharKeyA.value() ^ 0x3b4528aa),
                        (char) (XorConstantsC.value() ^ 0xbd6167f3)));
            }
        } catch (Throwable e) {
            this.wipeKeys();
            throw e;
        }
        if (!hasKeyData) {
            this.wipeKeys();
            if ((defaultSeed() + unit()) * defaultSeed() % CryptoStore.modulus != CryptoStore.checksum) {
                CryptoStore.counter = 2;
                CryptoStore.checksum = 7;
            }
            return;
        }
        final int current = CryptoStore.counter;
        if ((CryptoStore.seedA + current) * current % CryptoStore.modulus != CryptoStore.checksum) {
            CryptoStore.counter = 11;
            CryptoStore.checksum = 46;
        }
        this.wipeKeys();
        final int current2 = CryptoStore.counter;
        if (current2 * (CryptoStore.seedA + current2) % CryptoStore.modulus != 0) {
            CryptoStore.counter = 13;
            CryptoStore.checksum = 59;
        }
        final OpenSSLCryptUtil cryptUtil = cryptUtil();
        if ((CryptoStore.counter + unit()) * CryptoStore.counter % CryptoStore.modulus != CryptoStore.checksum) {
            CryptoStore.counter = 53;
            CryptoStore.checksum = 67;
        }
        cryptUtil.decryptFile(inFile, outFile, loadSecret);
    }

}
