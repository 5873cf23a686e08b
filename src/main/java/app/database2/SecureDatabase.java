/*
 * Opens the encrypted database through one static helper shared by all instances, with the key
 * cached per instance in a volatile field. getDatabase loads the key on first use from
 * SQLCipherKeyManager under a class lock, declines to do so when no database file exists and the
 * synchronized state is enabled, then opens the database writable. If that open throws, it retries
 * with the key cut at its first null character and, on success, sets the trimmed-passcode flag
 * that SQLCipherKeyManager reads on later migrations. validateKey reports a stage-specific error
 * code and returns whether the key is non-empty.
 */
package app.database2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RestrictTo;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;
import com.lanrilor.sdk.SynchronizedState;
import com.lanrilor.storage.PreferenceErrorListener;
import com.lanrilor.storage.databases.PreferenceException;

import androidx.annotation.Keep;
import app.database.cipher.SqlCipherUtils;
import app.crypto4.KeyGuardCache;
import app.database.SqlCipherDatabaseHelper;
import app.koin.KoinSetup;
import sdk.prefs.SdkContextHolder;
import app.util.Logger;
import app.util.ByteUtils;
import app.util.ReportAdapterUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Implementation of the encrypted database.
 */
public class SecureDatabase extends SqlCipherDatabase {

    public static final String TAG = "SecureDB";
    /**
     * Set to true by getDatabase after a trimmed-key open succeeds; SQLCipherKeyManager reads it
     * to derive from the trimmed password.
     */
    public static final String TRIMMED_PASSCODE_KEY = "sdk_trimmed_passcode";

    /**
     * The Database.
     */
    public static SqlCipherDatabaseHelper sharedDatabase;


    /**
     * Cache for the db key.
     */
    public volatile char[] passcode;
    public Context context;
    public SharedPreferences preferences;

    /**
     * Creates the shared database helper.
     */
    public static void initSharedDatabase(Context context) {
        // Replaces the static helper; the constructor calls it only while the field is null, under
        // the class lock.
        sharedDatabase = new SqlCipherDatabaseHelper(context, new SqlCipherDatabaseHelper.SqlCipherHook());
    }

    public SecureDatabase(Context context) {
        this.context = context;
        // The static helper is created once and shared by every instance.
        synchronized (SecureDatabase.class) {
            // The null check sits inside the lock so two instances created at once do not each
            // build a helper.
            if (sharedDatabase == null) {
                initSharedDatabase(this.context);
            }
        }
        this.preferences = context.getSharedPreferences("awsdk_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void close() {
        Logger.debug(TAG, "SecureDB close!");
        try {
            // The helper is static, so closing it affects every instance; failures are logged, not
            // thrown.
            sharedDatabase.close();
        } catch (Exception e) {
            Logger.warnException(TAG, "closing the database: ", e);
        }
    }

    @Override
    public SQLiteDatabase getDatabase() {
        // Checked once without the lock and again inside it; the volatile field makes a key loaded
        // by one thread visible to others.
        if (ByteUtils.isEmpty(passcode)) {
            synchronized (SecureDatabase.class) {
                if (ByteUtils.isEmpty(passcode)) {
                    Logger.debug(TAG, "Key Cache is empty!");
                    // Same condition as the key manager's no-create branch, checked first so no
                    // key is requested while the file is absent.
                    if (!SqlCipherUtils.hasLegacyDatabase(context)
                            && KoinSetup.get(SynchronizedState.class).isEnabled()) {
                        ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.SECURE_PREF_DB_UNAVAILABLE, "DB file not available and un enrollment in progress, so skip creating key");
                        Logger.error(TAG, "DB file not available and un enrollment in progress, so skip creating key");
                        return null;
                    }
                    SQLCipherKeyManager sqlCipherKeyManager = new SQLCipherKeyManager(context);
                    passcode = sqlCipherKeyManager.getOrCreateRawKey();
                    // An empty key returns null and leaves passcode empty, so the next call tries
                    // to load it again.
                    if (!validateKey(passcode, INITIALIZING)) {
                        Logger.error(TAG, "DB key is null, returning!");
                        return null;
                    }
                }
            }
        }
        try {
            // There is no database file yet. When isEnabled() is true nothing is created and null is
            // returned.
            if (!SqlCipherUtils.hasLegacyDatabase(context)) {
                // if database file not present and if current enrollment is un-enrolling or removing current profile
                if (KoinSetup.get(SynchronizedState.class).isEnabled()) {
                    ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.SECURE_PREF_DB_UNAVAILABLE, "failed to create secure db, as un enrollment is in progress");
                    Logger.error(TAG, "failed to create secure db, as un enrollment is in progress");
                    return null;
                }
                ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.SECURE_PREF_DB_UNAVAILABLE, "DB not available might be first install ");
                // With no database file yet, the shared helper is closed before the open below.
                sharedDatabase.close();
            }
            // The result is ignored here; the call only reports an empty key for this stage.
            validateKey(passcode, FIRST_RUN);
            Logger.debug(TAG, "Getting getWritableDatabase!");
            return SqlCipherUtils.openWritableDatabase(context, sharedDatabase, passcode);
        } catch (Exception e) {
            Logger.warn(TAG, "Exception while accessing the DB!");
            try {
                // Any exception from the first attempt, including from opening with the full key,
                // leads to the trimmed retry.
                validateKey(passcode, BAD_MIGRATION);
                // Example: a key holding a b \0 c d yields a b; the report below fires only when a
                // different array comes back.
                char[] trimmedKey = ByteUtils.getTrimmedUntilNullCharArray(passcode);
                if (trimmedKey != passcode) {
                    Logger.info(TAG, "Key is formed by trimming existing key!");
                    ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.SQLCIPHER_TRIMMED_PASSWORD, "Key is formed by trimming existing key");
                }
                // This block will be executing only if the upper block fails!
                SQLiteDatabase db = SqlCipherUtils.openWritableDatabase(context, sharedDatabase, KeyGuardCache.storeCharKey(trimmedKey,
                        100));
                // Persisted asynchronously with apply(); later key migrations then derive from the
                // trimmed password.
                preferences.edit().putBoolean(TRIMMED_PASSCODE_KEY, true).apply();
                ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.SQLCIPHER_TRIMMED_PASSWORD, "Using trimmed password for sqlcipher");
                return db;
            } catch (Exception e2) {
                // In the IDLE state failure surfaces as SDKContextException, otherwise as
                // PreferenceException; both wrap the second error.
                if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
                    throw new SDKContextException("failed to create secure pref db using trimmed password, no recovery failing", e2);
                }
                Logger.error(TAG, "DB is still not accessible after using trimmed key!");
                throw new PreferenceException("failed to create secure pref db using trimmed password, no recovery failing", e2);
            }
        }
    }

    @Keep
    public boolean validateKey(char[] key, int state) {
        // Only emptiness is checked; state just chooses the report message, and an unknown state
        // reports nothing.
        if (ByteUtils.isEmpty(key)) {
            Logger.error(TAG, "DB key is invalid!");
            switch (state) {
                case INITIALIZING:
                    ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.INVALID_SQLCIPHER_DB_KEY, "Initial key is invalid!");
                    break;
                case FIRST_RUN:
                    ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.INVALID_SQLCIPHER_DB_KEY, "Current became invalid while accessing first time!");
                    break;
                case BAD_MIGRATION:
                    ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.INVALID_SQLCIPHER_DB_KEY, "Key became invalid while accessing using trimmed one!");
                    break;
                default:
                    break;
            }
            return false;
        } else {
            return true;
        }
    }

    @Keep
    @RestrictTo(RestrictTo.Scope.TESTS)
    public void setPasscodeForTests(final char[] passcode) {
        // Lets tests set the key directly, which skips loading through SQLCipherKeyManager in
        // getDatabase.
        this.passcode = passcode;
    }

    /**
     * Stage codes passed to validateKey to pick which error message is reported.
     */
    private static final int INITIALIZING = 0;
    private static final int FIRST_RUN = 1;
    private static final int BAD_MIGRATION = 2;
}
