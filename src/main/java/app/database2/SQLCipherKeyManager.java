/*
 * Resolves the key for the encrypted database and returns it as SQLCipher raw-key text of the form
 * x'HEX'. getOrCreateRawKey first tries a wrapped key stored in a content provider under the
 * package's secure-preferences authority. If no key is stored but a database file exists, it
 * derives a key from the old database password and the file's salt, and adopts it only if
 * canOpenWithRawKey succeeds. With no file, it generates 32 random bytes unless the synchronized
 * state is enabled. New or adopted keys are wrapped by the SDK crypto store and inserted with a
 * timestamp; loading reads the cursor's last row, and shared preferences supply the cipher version
 * and the trimmed-passcode flag that SecureDatabase writes.
 */
package app.database2;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.sdk.SynchronizedState;
import com.lanrilor.storage.PreferenceErrorListener;
import com.google.android.gms.common.util.Hex;
import com.google.android.gms.common.util.VisibleForTesting;

import app.database.cipher.SqlCipherUtils;
import app.crypto4.KeyGuardCache;
import app.database.SqlCipherDatabaseHelper;
import app.koin.AppMarker;
import app.koin.KoinSetup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import sdk.prefs.SdkContextHolder;
import app.util.Logger;
import app.util.ByteArrayUtilsKt;
import app.util.ByteUtils;
import app.util.ReportAdapterUtil;
import app.util.RandomGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

@AppMarker
public class SQLCipherKeyManager {

    @NonNull public final Context context;
    @NonNull public final String TAG = "SQLCipherKeyManager";
    @NonNull public final String authority;
    public final Uri rawKeyUri;
    /**
     * Cached here only for the trimmed-passcode flag; getDbPassword and getStoredCipherVersion
     * fetch the same preferences file again on each call.
     */
    public final SharedPreferences preferences;


    /**
     * Initializes class.
     *
     * @param context Context
     */
    public SQLCipherKeyManager(@NonNull final Context context) {
        this.context = context;
        authority = getContext().getPackageName() + ".securepreferences";
        rawKeyUri = Uri.parse("content://" + authority)
                .buildUpon()
                .appendPath("SQLCipherRawKey")
                .build();
        preferences = getContext().
                getSharedPreferences("awsdk_preferences", Context.MODE_PRIVATE);
    }

    @VisibleForTesting
    public static void resetStaticStateForTests() {
        // Intentionally empty.
    }

    @VisibleForTesting
    public static void resetForTests() {
        // Intentionally empty.
    }

    @VisibleForTesting
    public boolean isDatabaseFilePresent() {
        // Existence of this file alone decides between migrating the old password and creating a
        // fresh key in getOrCreateRawKey.
        return getContext().getDatabasePath("awsdk.db").exists();
    }

    @VisibleForTesting
    @NonNull
    public byte[] deriveRawKey(@NonNull final byte[] key, @NonNull final byte[] salt, final int storedCipherVersion) {
        final byte[] resultArray;
        // An all-zero key is rejected before any derivation work, so an unset password never
        // yields a key.
        if (ByteArrayUtilsKt.isAllZero(key)) {
            throw new RuntimeException("Key derivation failed. Key is empty");
        }
        final OpenSSLCryptUtil openSSLCryptUtil = OpenSSLCryptUtil.getInstance();
        if (openSSLCryptUtil == null) {
            throw new RuntimeException("Failed to get an instance of OpenSSLCryptUtil");
        }

        // The stored version picks the algorithm: 3 uses generateDerivedKey with 64000 iterations,
        // 4 uses the SHA-512 variant with 256000; any other value throws, which
        // getOrCreateRawKey's catch handles.
        switch (storedCipherVersion) {
            case 3:
                resultArray = openSSLCryptUtil.generateDerivedKey(key, salt, KeyDerivationConstants.LEGACY_ITERATIONS);
                break;
            case 4:
                resultArray = openSSLCryptUtil.generateDerivedKeySHA512(key, salt, KeyDerivationConstants.SHA512_ITERATIONS);
                break;
            default:
                throw new RuntimeException("Key derivation failed. Version number not supported");
        }

        // An empty result is treated as failure rather than passed on as a zero-length key.
        if (resultArray.length == 0) {
            throw new RuntimeException("Failed to derive pass code to raw key.");
        }

        return resultArray;
    }

    @VisibleForTesting
    @NonNull
    public char[] toHexPassword(@NonNull final byte[] key) {
        // Example: bytes {0x0A, 0xFF} become the text x'0AFF', which SQLCipher takes as a raw key
        // rather than a passphrase to derive from.
        final char[] password = ("x'" + Hex.bytesToStringUppercase(key) + "'").toCharArray();
        // 100: the key is kept for the context lifespan
        return KeyGuardCache.storeCharKey(password, 100);
    }

    @VisibleForTesting
    @NonNull
    public byte[] toUtf8Bytes(@NonNull final char[] password) {
        final CharBuffer cb = CharBuffer.wrap(password);
        // Encoding into a ByteBuffer lets the result hold multi-byte characters; limit() is the
        // encoded length, e.g. 'é' gives 2 bytes.
        final ByteBuffer bb = Charset.forName("UTF-8").encode(cb);
        // Only limit() bytes are copied, because the buffer's backing array may be longer than the
        // encoded data.
        byte[] utf8 = new byte[bb.limit()];
        bb.get(utf8);
        return utf8;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @VisibleForTesting
    @NonNull
    public char[] getDbPassword() {
        final SharedPreferences prefs = getContext().
                getSharedPreferences("awsdk_preferences", Context.MODE_PRIVATE);
        return new DbPasswordManager(getContext(),prefs).getPassword();
    }

    @VisibleForTesting
    public int getStoredCipherVersion() {
        // Defaults to 3 when no version was ever stored, so deriveRawKey then uses the legacy
        // iteration count.
        return getContext().getSharedPreferences("awsdk_preferences", Context.MODE_PRIVATE)
                        .getInt("awsdk.db_sqlcipher_version", 3);
    }

    /**
     * Retrieves the raw key from storage, if it exists. If the database exists, the raw key is derived from the
     * stored database password and the database salt. Otherwise a new raw key is generated.
     *
     * @return Raw Key formed from Password
     */
    @NonNull
    public char[] getOrCreateRawKey() {
        // Null here covers three cases: no cursor, no rows, or a failed unwrap; each leads to the
        // migration or creation path below.
        final byte[] storedRawKey = loadWrappedKey(getContext());
        if (storedRawKey != null) {
            Logger.logInfo(getTag(), "rawkey exists using it to open database ");
            return toHexPassword(storedRawKey);
        } else {
            // Stays empty only on the branch that skips key creation, and the caller then rejects
            // it.
            char[] rawKey = new char[0];
            final boolean headersExist = isDatabaseFilePresent();

            if (headersExist) {
                Logger.logInfo(getTag(), "Database exists migrating to rawkey");
                final char[] dbPassCode = getDbPassword();
                final int storedCipherVersion = getStoredCipherVersion();
                // Until a derived key is proven to open the database, the old password is the
                // fallback result, possibly trimmed below.
                rawKey = dbPassCode;
                // Set once the database could only be opened with the trimmed password.
                final boolean trimmedPasscode = getPreferences().getBoolean(SecureDatabase.TRIMMED_PASSCODE_KEY, false);
                if(trimmedPasscode) {
                    Logger.logInfo(getTag(), "Using trimmed passcode for opening database");
                    // The trimmed form is used because the flag means the database only opened
                    // with the password cut at its first null character.
                    final char[] trimmed = ByteUtils.getTrimmedUntilNullCharArray(rawKey);
                    rawKey = trimmed;
                }
                try{
                    // The UTF-8 bytes of the password are the input keying material for
                    // deriveRawKey.
                    final byte[] existingKey  = KeyGuardCache.storeKey(toUtf8Bytes(rawKey), 100);
                    final byte[] derivedPasscode = deriveRawKey(existingKey, readDatabaseSalt(), storedCipherVersion);
                    final char[] derivedRawKey = toHexPassword(derivedPasscode);

                    // Switch to the raw key only if it opens the existing database.
                    if(canOpenWithRawKey(derivedRawKey)) {
                        // Saving only after a successful open means a derived key that does not
                        // fit the file is never stored.
                        saveWrappedKey(derivedPasscode);
                        rawKey = derivedRawKey;
                    }
                } catch (Exception e) {
                    // Reached when salt reading, derivation, hex conversion or saving throws;
                    // rawKey then still holds the old password.
                    ReportAdapterUtil.reportErrors(getContext(), PreferenceErrorListener.PreferenceErrorCode.SQLCIPHER_RAW_KEY_PASSCODE, "Failed to open database using raw key reverting back to using old SDK db password if exists");
                    Logger.logWarning(getTag(), "Database migrating to rawkey was not successful using old key if exists");

                    // A fresh key is created only when the old password is empty, since the empty
                    // result would otherwise be returned.
                    if (rawKey.length == 0) {
                        ReportAdapterUtil.reportErrors(getContext(), PreferenceErrorListener.PreferenceErrorCode.SQLCIPHER_RAW_KEY_PASSCODE, "Old SDK db password is empty, creating and storing new one.");
                        Logger.logWarning(getTag(), "Creating and storing new raw key, old one was empty.");
                        rawKey = createAndStoreRawKey();
                    }
                }
            } else {
                // When isEnabled() is true no key is created, and the empty array is returned.
                // SecureDatabase's validateKey then rejects it.
                if (KoinSetup.get(SynchronizedState.class).isEnabled()) {
                    ReportAdapterUtil.reportErrors(getContext(), PreferenceErrorListener.PreferenceErrorCode.SECURE_PREF_DB_UNAVAILABLE, "DB file not available and un enrollment in progress, so skip creating key.");
                    Logger.logError(getTag(), "DB file not available and un enrollment in progress, so skip creating key.");
                } else {
                    Logger.logInfo(getTag(), "No database found creating new raw key");
                    // No database exists yet, so a new random key is generated, stored and used to
                    // create it.
                    rawKey = createAndStoreRawKey();
                }
            }
            return rawKey;
        }
    }

    @VisibleForTesting
    @NonNull
    public byte[] readDatabaseSalt() throws IOException {
        final File file = getContext().getDatabasePath("awsdk.db");
        // SQLCipher keeps its per-database salt in the first 16 bytes of the file, which is what
        // deriveRawKey needs.
        byte[] salt = new byte[16];
        try (FileInputStream is = new FileInputStream(file)) {
            is.read(salt);
        }
        return salt;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    @NonNull
    public String getTag() {
        return TAG;
    }

    @VisibleForTesting
    @NonNull
    public byte[] generateRawKey() {
        // 32 random bytes become 64 hex digits, i.e. x' plus 64 characters plus ' once passed to
        // toHexPassword.
        return KeyGuardCache.storeKey(RandomGenerator.getRandomBytesWithInit(getContext(), (byte) 32), 100);
    }

    @VisibleForTesting
    public void saveWrappedKey(@NonNull byte[] rawKey) {
        // The key is stored only in wrapped form; a null wrap throws so callers never use a key
        // that was not saved.
        byte[] wrappedKey = SdkContextHolder.getContext().getCryptoStore().wrapKey(rawKey);
        if (wrappedKey != null) {
            final ContentValues values = new ContentValues();
            // Base64 turns the wrapped bytes into text for the provider; loadWrappedKey decodes
            // with the same DEFAULT flags.
            values.put("key", Base64.encodeToString(wrappedKey, Base64.DEFAULT));
            values.put("timestamp", System.currentTimeMillis());
            getContext().getContentResolver().insert(rawKeyUri, values);

            Logger.logInfo(getTag(), "RawKey for SQLCipher is saved");
            ReportAdapterUtil.reportErrors(getContext(), PreferenceErrorListener.PreferenceErrorCode.DB_PASSWORD_GENERATED, "RawKey for SQLCipher is saved");
        } else {
            throw new RuntimeException("Save to database failed. Wrap key returns null.");
        }
    }

    @VisibleForTesting
    @NonNull
    public char[] createAndStoreRawKey() {
        byte[] rawKey = generateRawKey();
        // Saving comes before returning, so if saving throws no unsaved key reaches the database.
        saveWrappedKey(rawKey);
        return toHexPassword(rawKey);
    }

    @VisibleForTesting
    @Nullable
    public byte[] loadWrappedKey(@NonNull final Context context) {
        byte[] dbPassword = null;
        // All rows are queried; try-with-resources closes the cursor on every return path.
        try (final Cursor cursor = context.getContentResolver().query(rawKeyUri, null, null, null, null)) {
            if (cursor != null) {
               // Each save inserts a new row, so moving to the last row picks the latest entry in
               // the provider's order.
               cursor.moveToLast();

                // An empty table means no key was ever saved, so the caller falls back to
                // migration or creation.
                if (cursor.getCount() != 0) {
                    final String encryptedKey = cursor.getString(cursor.getColumnIndex("key"));
                    byte[] key = Base64.decode(encryptedKey, Base64.DEFAULT);
                    // The decoded text is unwrapped by the crypto store before use; a null result
                    // is reported as a missing key.
                    byte[] unwrappedKeyBytes = KeyGuardCache.storeKey(
                            SdkContextHolder.getContext().getCryptoStore().unwrapKey(key), 100);
                    if (unwrappedKeyBytes != null) {
                        dbPassword = unwrappedKeyBytes;
                    } else {
                        Logger.logInfo(getTag(),"Unwrapping key from database failed.");
                        Logger.logInfo(getTag(),"Read Key From DB returning null.");
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                Logger.logInfo(getTag(),"Read Key From DB returning null.");
                return null;
            }
        }
        return dbPassword;
    }

    /**
     * Tests whether the database can be opened using the given raw key.
     */
    @VisibleForTesting
    public boolean canOpenWithRawKey(@NonNull char[] rawKey) {
        // A separate helper is used so the test open does not touch SecureDatabase's shared
        // helper; it is closed right after.
        final SqlCipherDatabaseHelper helper = new SqlCipherDatabaseHelper(getContext(), new SqlCipherDatabaseHelper.SqlCipherHook());
        // A non-null database handle is the only success signal; the key is then adopted by
        // getOrCreateRawKey.
        final boolean openSuccessful = SqlCipherUtils.openWritableDatabase(getContext(), helper, rawKey) != null;
        helper.close();
        Logger.logInfo(getTag(), "Opening sqlcipher database using raw key " + openSuccessful);
        return openSuccessful;
    }

}
