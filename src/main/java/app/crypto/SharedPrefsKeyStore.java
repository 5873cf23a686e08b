package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Arrays;

import app.util.PreferenceCleaner;
import app.util.Logger;

/**
 * Preferences class responsible for storing/retrieving key material and its metadata. Preference data is saved to
 * its own shared preferences file in private mode.
 */
public class SharedPrefsKeyStore implements SecureKeyStore
{
    public static final String VERSION_KEY = "keystore_version";
    public static final String ESCROWED_KEY = "keyIsEscrowed";
    public static final String VECTOR_KEY = "Vector";
    public static final String SALT_KEY = "konami_code";
    public static final String MASTER_KEY_KEY = "master_encryption_key";
    public static final String HASHED_DK_KEY = "hashed_dk";

    public SharedPreferences preferences;

    public SharedPrefsKeyStore(final Context context) {
        // A private file separate from the default preferences, which migrateFromLegacy reads
        // from.
        preferences = context.getSharedPreferences("awsdk_preferences", Context.MODE_PRIVATE);
        migrateFromLegacy(context);
    }

    /**
     * The previous way of storing our key material was in a default shared prefs file.
     * This will migrate the values used for encryption into the new awsdk prefs file.
     *
     * @param context the application's context
     */
    @Override
    public void migrateFromLegacy(final Context context)
    {
        // A master key in the new file means migration is done. Storing null removes an entry, so
        // if the old file had no master key this runs again on every construction. Those later
        // runs stop below, because the old entries are already gone.
        if (preferences.contains(MASTER_KEY_KEY)) {
            return;
        }

        final SharedPreferences legacyPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!legacyPrefs.contains(VECTOR_KEY) && !legacyPrefs.contains(ESCROWED_KEY)
                && !legacyPrefs.contains(SALT_KEY) && !legacyPrefs.contains(MASTER_KEY_KEY)) {
            return;
        }

        // commit writes synchronously, so the new file is saved before the old entries are
        // removed. A failure in between leaves copies in both files rather than in neither.
        preferences.edit()
                .putString(VECTOR_KEY, legacyPrefs.getString(VECTOR_KEY, null))
                .putBoolean(ESCROWED_KEY, legacyPrefs.getBoolean(ESCROWED_KEY, false))
                .putString(SALT_KEY, legacyPrefs.getString(SALT_KEY, null))
                .putString(MASTER_KEY_KEY, legacyPrefs.getString(MASTER_KEY_KEY, null))
                .commit();

        // HASHED_DK_KEY is removed from the old file but never copied.
        legacyPrefs.edit()
                .remove(VECTOR_KEY)
                .remove(ESCROWED_KEY)
                .remove(SALT_KEY)
                .remove(MASTER_KEY_KEY)
                .remove(HASHED_DK_KEY)
                .commit();

        Logger.debug("MasterKeyStore", "Migration Complete");
    }

    @Override
    public void clearVector() {
        preferences.edit().remove(VECTOR_KEY).commit();
    }

    @Override
    public boolean isEscrowed() {
        return preferences.getBoolean(ESCROWED_KEY, false);
    }

    @Override
    public void clear() {
        // The three string entries go through PreferenceCleaner first; the escrow flag is only
        // removed. The version is left in place.
        PreferenceCleaner.scrubKeys(preferences, Arrays.asList(MASTER_KEY_KEY, SALT_KEY, VECTOR_KEY));
        preferences.edit()
                .remove(MASTER_KEY_KEY)
                .remove(ESCROWED_KEY)
                .remove(SALT_KEY)
                .remove(VECTOR_KEY)
                .commit();
    }

    @Override
    public void setEscrowed(final boolean isEscrowed) {
        preferences.edit().putBoolean(ESCROWED_KEY, isEscrowed).commit();
    }

    @Override
    public void setSalt(final String salt) {
        preferences.edit().putString(SALT_KEY, salt).commit();
    }

    @Override
    public void setMasterKey(final String encryptedMasterKeyBase64) {
        preferences.edit().putString(MASTER_KEY_KEY, encryptedMasterKeyBase64).commit();
    }

    @Override
    public void clearEscrowed() {
        preferences.edit().remove(ESCROWED_KEY).commit();
    }

    @Override
    public String getSalt() {
        // A missing salt or vector reads as an empty string, but a missing master key reads as
        // null.
        return preferences.getString(SALT_KEY, "");
    }

    @Override
    public int getVersion() {
        // With no stored version this returns DEFAULT_VERSION, 2.
        return preferences.getInt(VERSION_KEY, SecureKeyStore.DEFAULT_VERSION);
    }

    @Override
    public String getVector() {
        return preferences.getString(VECTOR_KEY, "");
    }

    @Override
    public void clearSalt() {
        preferences.edit().remove(SALT_KEY).commit();
    }

    @Override
    public String getMasterKey() {
        return preferences.getString(MASTER_KEY_KEY, null);
    }

    @Override
    public void clearMasterKey() {
        preferences.edit().remove(MASTER_KEY_KEY).commit();
    }

    @Override
    public void setVector(final String vectorBase64) {
        preferences.edit().putString(VECTOR_KEY, vectorBase64).commit();
    }

    @Override
    public void setVersion(final int version) {
        preferences.edit().putInt(VERSION_KEY, version).commit();
    }
}
