/*
 * Keeps one process-wide wrapping key for the key store. getWrappingKey returns the held key, and
 * rebuilds it through initKey when KeyGuardCache.isZeroed reports it as zeroed. initKey records
 * the context, passes getOrCreateKey to CryptoStore.runWithKey, and keeps the result.
 * getOrCreateKey first loads a key saved in default shared preferences as Base64 of its
 * CryptoStore-wrapped bytes. Failing that, it generates random bytes and saves them the same way.
 */
package keystore2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import androidx.annotation.Nullable;

import sdk.prefs.SdkContextHolder;

import app.crypto.CryptoStore;
import app.crypto4.KeyGuardCache;
import app.util.ByteUtils;
import app.util.RandomGenerator;
import app.util.Logger;
import app.util.StringHelpers;

public class WrappingKeyManager {
    public static final String TAG = "AWKey";
    public static final String PREF_KEY_NAME = "AWKeyStoreKey";
    public static WrappingKeyManager instance;
    public byte[] wrappingKey;
    /**
     * Set by initKey before getOrCreateKey runs; loadSavedKey, generateKey's call site and saveKey
     * all reach preferences or random bytes through it.
     */
    public Context context;

    public static WrappingKeyManager getInstance() {
        if (instance == null) {
            synchronized (WrappingKeyManager.class) {
                if (instance == null) {
                    instance = new WrappingKeyManager();
                }
            }
        }
        return instance;
    }

    private byte[] getOrCreateKey(CryptoStore cryptoStore) {
        loadSavedKey();
        if (this.wrappingKey == null) {
            generateKey(this.context);
            // If saving fails, the fresh key is discarded rather than used, because a later
            // process could not load it to unwrap data wrapped with it.
            if (!saveKey(this.wrappingKey)) {
                Logger.error(TAG, "AWKeyStore key not saved");
                this.wrappingKey = null;
            }
        }
        return this.wrappingKey;
    }

    public final void generateKey(Context context) {
        Logger.debug(TAG, "AWKeyStore key generated");
        this.wrappingKey = KeyGuardCache.storeKey(RandomGenerator.getRandomBytesWithInit(context, (byte) 32), 100);
    }

    @Nullable
    public synchronized byte[] getWrappingKey(Context context) {
        if (KeyGuardCache.isZeroed(this.wrappingKey)) {
            initKey(context);
        }
        return this.wrappingKey;
    }

    public final CryptoStore getKeyWrapper() {
        return SdkContextHolder.getContext().getCryptoStore();
    }

    public final void initKey(Context context) {
        this.context = context;
        this.wrappingKey = getKeyWrapper().runWithKey(cryptoStore -> getOrCreateKey(cryptoStore));
    }

    public final void loadSavedKey() {
        String wrappedKey = PreferenceManager.getDefaultSharedPreferences(this.context).getString(PREF_KEY_NAME, "");
        // Only a non-empty Base64 value is unwrapped; otherwise wrappingKey keeps its current
        // value.
        if (!(TextUtils.isEmpty(wrappedKey) || !StringHelpers.isBase64(wrappedKey))) {
            this.wrappingKey = KeyGuardCache.storeKey(getKeyWrapper().unwrapKey(Base64.decode(wrappedKey, 0)), 100);
        }
    }

    public final boolean saveKey(byte[] unwrappedKey) {
        if (ByteUtils.isEmpty(unwrappedKey)) {
            Logger.error(TAG, "Cannot save empty AWKeyStore key.");
            return false;
        }
        byte[] wrappedKey = KeyGuardCache.storeKey(getKeyWrapper().wrapKey(unwrappedKey), 100);
        SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
        if (ByteUtils.isEmpty(wrappedKey)) {
            Logger.error(TAG, "wrapping of AWKeyStore key failed.");
            return false;
        }
        preferenceEditor.putString(PREF_KEY_NAME, Base64.encodeToString(wrappedKey, 0));
        return preferenceEditor.commit();
    }
}
