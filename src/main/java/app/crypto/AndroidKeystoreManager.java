package app.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;

import com.lanrilor.crypto.SDKAndroidKeystoreException;

import java.security.Key;
import java.security.KeyStore;
import java.util.Date;

import javax.crypto.KeyGenerator;

/**
 * The app's AES keys in the Android KeyStore ({@link KeystoreConstants#PROVIDER_NAME}), each under
 * its alias: 256-bit keys for AES/GCM/NoPadding. Every KeyStore failure is reported as
 * {@link SDKAndroidKeystoreException}.
 */
public final class AndroidKeystoreManager {

    private static volatile AndroidKeystoreManager instance;

    public final Context context;

    private AndroidKeystoreManager(Context context) {
        this.context = context;
    }

    public static AndroidKeystoreManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (AndroidKeystoreManager.class) {
                if (instance == null) {
                    instance = new AndroidKeystoreManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean containsKey(@NonNull String alias) throws SDKAndroidKeystoreException {
        try {
            return loadKeyStore().containsAlias(alias);
        } catch (Exception e) {
            throw new SDKAndroidKeystoreException("Failed to read key " + alias + " from " + KeystoreConstants.PROVIDER_NAME, e);
        }
    }

    /**
     * The key stored under alias, or null when there is none.
     */
    public Key getKey(@NonNull String alias) throws SDKAndroidKeystoreException {
        try {
            return loadKeyStore().getKey(alias, null);
        } catch (Exception e) {
            throw new SDKAndroidKeystoreException("Failed to read key " + alias + " from " + KeystoreConstants.PROVIDER_NAME, e);
        }
    }

    public void deleteKey(@NonNull String alias) throws SDKAndroidKeystoreException {
        try {
            loadKeyStore().deleteEntry(alias);
        } catch (Exception e) {
            throw new SDKAndroidKeystoreException("Failed to delete key " + alias + " from " + KeystoreConstants.PROVIDER_NAME, e);
        }
    }

    /**
     * Creates a new key under alias, replacing any key stored there. The key picks its own IV for
     * each encryption.
     */
    public void createKey(@NonNull String alias) throws SDKAndroidKeystoreException {
        try {
            generate(newSpec(alias).build());
        } catch (Exception e) {
            throw new SDKAndroidKeystoreException(KeystoreConstants.STORE_ERROR_MESSAGE, e);
        }
    }

    /**
     * Creates a new key under alias that stops being valid the given number of minutes from now.
     * When userAuthenticationRequired is set, each use of the key needs the user to authenticate.
     * The caller supplies the IV.
     */
    public void generateKeyWithExpiry(@NonNull String alias, int validityMinutes, boolean userAuthenticationRequired)
            throws SDKAndroidKeystoreException {
        try {
            Date validityEnd = new Date(System.currentTimeMillis() + validityMinutes * 60_000L);
            generate(newSpec(alias)
                    .setRandomizedEncryptionRequired(false)
                    .setKeyValidityEnd(validityEnd)
                    .setUserAuthenticationRequired(userAuthenticationRequired)
                    .build());
        } catch (Exception e) {
            throw new SDKAndroidKeystoreException(KeystoreConstants.CREDENTIAL_ERROR_MESSAGE, e);
        }
    }

    private static KeyGenParameterSpec.Builder newSpec(String alias) {
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256);
    }

    private static void generate(KeyGenParameterSpec spec) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KeystoreConstants.PROVIDER_NAME);
        generator.init(spec);
        generator.generateKey();
    }

    private static KeyStore loadKeyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeystoreConstants.PROVIDER_NAME);
        keyStore.load(null);
        return keyStore;
    }
}
