/*
 * Provides the credential preferences key and caches it in keyBytes. getKey reloads when
 * KeyGuardCache reports the cached bytes as zeroed; fetchKey records the context and runs
 * resolveKey through the CryptoStore, which first loads a key kept wrapped and Base64-encoded in
 * the default shared preferences, and otherwise generates a random key and saves it wrapped. If
 * that save fails, resolveKey returns null.
 */
package sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import app.crypto.CryptoStore;
import app.crypto4.KeyGuardCache;
import app.util.Logger;
import app.util.ByteUtils;
import app.util.RandomGenerator;
import app.util.StringHelpers;

public class CredentialKeyStore {
    /**
     * Double-checked locking: the volatile field ensures a thread that sees a non-null instance
     * also sees it fully constructed.
     */
    public static volatile CredentialKeyStore instance = null;
    public final String logTag = "CredentialSecurePreferencesKey";
    public final String prefKey = "credentialPreferencesKey";
    public byte[] keyBytes;
    /**
     * Set by fetchKey and read by loadStoredKey and saveKey, so those two depend on fetchKey
     * having supplied a context first.
     */
    public Context context;

    /**
     * Get singleton instance of this class
     */
    public static CredentialKeyStore getInstance() {
        if (instance == null) {
            synchronized (CredentialKeyStore.class) {
                if (instance == null) {
                    instance = new CredentialKeyStore();
                }
            }
        }
        return instance;
    }

    private byte[] resolveKey(CryptoStore cryptoStore) {
        loadStoredKey();
        // A new key is generated only when nothing usable was loaded, and it is returned only once
        // saveKey has stored it; otherwise keyBytes is reset to null.
        if (keyBytes == null) {
            generateKey(context);
            if (!saveKey(keyBytes)) {
                Logger.error(logTag, "credPrefs not saved");
                keyBytes = null;
            }
        }
        return keyBytes;
    }

    /**
     * Sets keyBytes without persisting it; resolveKey is what saves a newly generated key.
     */
    public final void generateKey(Context context) {
        Logger.debug(logTag, "credential key generated");
        keyBytes = KeyGuardCache.storeKey(RandomGenerator.getRandomBytesWithInit(context, (byte) 32),
                100);
    }

    /**
     * Fetch secure preferences key from Keyguard cache if present else generate a new key
     *
     * @return populated key in key container
     */
    public synchronized byte[] getKey(Context context) {

        // Being synchronized keeps two callers from both generating and saving different keys at
        // once.
        if (KeyGuardCache.isZeroed(keyBytes)) {
            keyBytes = fetchKey(context);
        }
        return keyBytes;
    }

    public final CryptoStore getCryptoEngine() {
        return SdkContextHolder.getContext().getCryptoStore();
    }

    public final byte[] fetchKey(Context context) {
        this.context = context;
        return getCryptoEngine().runWithKey(this::resolveKey);
    }

    public final void loadStoredKey() {
        SharedPreferences encryptedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String storedKey = encryptedPreferences.getString(prefKey, "");
        // An empty or non-Base64 stored value is ignored and keyBytes keeps its previous value.
        if (!TextUtils.isEmpty(storedKey) && StringHelpers.isBase64(storedKey)) {
            byte[] decryptedKey = getCryptoEngine().unwrapKey(Base64.decode(storedKey, Base64.DEFAULT));
            keyBytes = KeyGuardCache.storeKey(decryptedKey, 100);
        }
    }

    /**
     * Returns true only when the key and its wrapped form are non-empty and commit reports
     * success; commit writes synchronously, so the result reflects the stored state.
     */
    public final boolean saveKey(byte[] key) {
        if (!ByteUtils.isEmpty(key)) {
            byte[] encryptedKey = getCryptoEngine().wrapKey(key);
            encryptedKey = KeyGuardCache.storeKey(encryptedKey, 100);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (!ByteUtils.isEmpty(encryptedKey)) {
              editor.putString(prefKey, Base64.encodeToString(encryptedKey, Base64.DEFAULT));
              return editor.commit();
            }
        }
        return false;
    }
}
