package app.crypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.storage.PreferenceErrorListener;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyB;
import app.crypto4.KeyGuardCache;

public abstract class CryptoStore {
    @Deprecated
    public static CryptoStore instance;
    public static Context appContext;
    // State of the integrity checks spread through the methods of this class
    public static int seedStep;
    public static int seedDivisor;
    public static final String TAG;
    public static final String KEYSTORE_FILENAME;
    public static int seed;
    public static int seedResidue;
    public static final String KEYSTORE_KEYNAME;
    public static final String DERIVED_KEY_ALIAS;
    public String hmac;
    public byte[] passcode;
    public SecureKeyStore keyStore;

    @Deprecated
    public String encryptString3(String value) {
        String encryptBytes = null;
        acquireLock();
        try {
            if (hasKeyData()) {
                if (seed * (seedStep + seed) % seedDivisor != 0) {
                    seed = defaultSeed();
                    seedResidue = 66;
                }
                byte[] key = loadSecret();
                if (seed * (seedStep + seed) % seedDivisor != 0) {
                    seed = 68;
                    seedResidue = defaultSeed();
                }
                byte[] valueBytes = value.getBytes();
                if (seed * (seedStep + seed) % seedDivisor != 0) {
                    seed = 33;
                    seedResidue = 63;
                }
                encryptBytes = encryptStringToBase64(valueBytes, key);
            }
        } finally {
            releaseLock();
        }
        if (seed * (seedStep + seed) % seedDivisor != 0) {
            seed = 79;
            seedResidue = defaultSeed();
        }
        return encryptBytes;
    }

    public final void storeWrappedKey(byte[] keyByte) {
        int seedValue = seed;
        int step = seedStep;
        int divisor = seedDivisor;
        int check = (seedValue + step) * seedValue % divisor;
        if (seedValue * (step + seedValue) % divisor != 0) {
            seed = defaultSeed();
            seedResidue = defaultSeed();
        }
        if (check != 0) {
            seed = 83;
            seedResidue = 98;
        }
        OpenSSLCryptUtil util = cryptUtil();
        if ((seed + nextSeedStep()) * seed % seedDivisor != seedResidue) {
            seed = defaultSeed();
            seedResidue = 86;
        }
        String encodedKey = Base64.encodeToString(util.aesWrapKey(passcode, keyByte), 0);
        if (seed * (seedStep + seed) % seedDivisor != 0) {
            seed = 4;
            seedResidue = 65;
        }
        if (TextUtils.isEmpty(encodedKey)) {
            PreferenceErrorListener.PreferenceErrorCode code = PreferenceErrorListener.PreferenceErrorCode.ENCRYPTION_FAIL;
            String[] messages = new String[1];
            StringBuilder builder = new StringBuilder();
            int keyPart = XorConstantsC.keyValue();
            int current = seed;
            if ((seedStep + current) * current % nextSeedDivisor() != seedResidue) {
                seed = 67;
                seedResidue = 2;
            }
            char firstKey = (char) (keyPart ^ 0xbd616748);
            messages[0] = builder.append(StringDecryptor.decrypt("",
                    firstKey,
                    (char) (CharKeyB.keyValue() ^ 0xfa185650))).append(cryptUtil().getErrorMsg()).toString();
            reportError(code, messages);
            return;
        }
        keyStore.setMasterKey(encodedKey);
    }

    public void setPasscode(String passcodeText) {
        acquireLock();
        if (seed * (seedStep + seed) % seedDivisor != 0) {
            seed = defaultSeed();
            seedResidue = 52;
        }
        try {
            int candidate = defaultSeed();
            if (candidate * (seedStep + candidate) % seedDivisor != 0) {
                seed = 47;
                seedResidue = defaultSeed();
            }
            passcode = passcodeText.getBytes();
            int seedValue = seed;
            int step = seedStep;
            if ((step + seedValue) * seedValue % seedDivisor != 0) {
                seed = 92;
                seedResidue = defaultSeed();
            }
            if (seedValue * (seedValue + step) % seedDivisor != 0) {
                seed = 45;
                seedResidue = defaultSeed();
            }
        } finally {
            releaseLock();
        }
    }

    public String encryptBytes(byte[] value) {
        String encryptedByte = null;
        acquireLock();
        try {
            if (this.hasKeyData()) {
                byte[] key = loadSecret();
                int seedValue = seed;
                int step = seedStep;
                if ((step + seedValue) * seedValue % nextSeedDivisor() != seedResidue) {
                    seed = defaultSeed();
                    seedResidue = defaultSeed();
                }
                if (seedValue * (seedValue + step) % nextSeedDivisor() != 0) {
                    int current = seed;
                    if (current * (seedStep + current) % seedDivisor != 0) {
                        seed = defaultSeed();
                        seedResidue = 31;
                    }
                    seed = 43;
                    seedResidue = 49;
                }
                if ((defaultSeed() + seedStep) * defaultSeed() % seedDivisor != seedResidue) {
                    seed = defaultSeed();
                    seedResidue = defaultSeed();
                }
                encryptedByte = encryptToBase64(value, key);
            }
        } finally {
            releaseLock();
        }
        if (seed * (seedStep + seed) % seedDivisor != 0) {
            seed = 36;
            seedResidue = 24;
        }
        return encryptedByte;
    }

    public void setDataKey(byte[] buff) {
        acquireLock();
        try {
            int seedValue = seed;
            int step = seedStep;
            int divisor = seedDivisor;
            if ((seedValue + step) * seedValue % divisor != seedResidue) {
                if (seedValue * (step + seedValue) % divisor != 0) {
                    seed = 30;
                    seedResidue = defaultSeed();
                }
                seed = defaultSeed();
                seedResidue = 41;
            }
            passcode = buff;
            int candidate = defaultSeed();
            if (candidate * (seedStep + candidate) % seedDivisor != 0) {
                seed = defaultSeed();
                seedResidue = defaultSeed();
            }
        } finally {
            releaseLock();
        }
    }

    public class DataKeyState {
        public static final int STATE_NONE = 0;
        public static final int STATE_LEGACY = 1;
        public static final int STATE_CURRENT = 2;

        public int state = STATE_NONE;

        public DataKeyState(byte[] fileInput) {
            if (CryptoStore.getText(CryptoStore.this) == null) {
                state = STATE_NONE;
                return;
            }
            byte[] wrappedKey = Base64.decode(CryptoStore.getText(CryptoStore.this), 0);
            byte[] curKey = KeyGuardCache.storeKey(CryptoStore.cryptUtil().aesUnwrapKey(fileInput, wrappedKey), 100);
            if (curKey != null && curKey.length == 32) {
                state = STATE_CURRENT;
            } else {
                byte[] legacyKey = KeyGuardCache.storeKey(CryptoStore.cryptUtil().aesUnwrapKey(new String(fileInput).getBytes(), wrappedKey), 100);
                if (legacyKey != null && legacyKey.length == 32) {
                    state = STATE_LEGACY;
                    byte[] oldMaterials = CryptoStore.getKey(CryptoStore.this);
                    CryptoStore.setKey(CryptoStore.this, KeyGuardCache.storeKey(new String(fileInput).getBytes(), 100));
                    CryptoStore.this.rotateDerivedKey(CryptoStore.getKey(CryptoStore.this), fileInput);
                    CryptoStore.setKey(CryptoStore.this, oldMaterials);
                } else {
                    if (legacyKey == null) {
                        CryptoStore.dispatchError(PreferenceErrorListener.PreferenceErrorCode.DECRYPTION_FAIL,
                                new String[]{"DK is not current"});
                    } else if (legacyKey.length != 32) {
                        CryptoStore.dispatchError(PreferenceErrorListener.PreferenceErrorCode.WRONG_PASSCODE,
                                new String[]{"Decrypt successfully. Length: " + legacyKey.length + " is not expected"});
                    }
                    state = STATE_NONE;
                }
            }
        }

        public boolean isUnlocked() {
            return STATE_NONE != state;
        }
    }

    public static class RefreshTask implements Runnable {
        public final CryptoStore store;

        public RefreshTask(CryptoStore store) {
            this.store = store;
        }

        @Override
        public void run() {
            CryptoStore.setHMAC(store);
            try {
                if (store.hasKeyData()) {
                    final boolean valid = store.verifyPasscode();
                    CryptoStore.setDKValid(store, valid);
                }
            } finally {
                CryptoStore.clearDKValid(store);
            }
        }
    }

    public interface Operation<T> {
        T apply(CryptoStore store);
    }
}
