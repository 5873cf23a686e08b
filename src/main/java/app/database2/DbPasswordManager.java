/*
 * Supplies the key for the encrypted database: it reads the key from shared preferences, falls
 * back to a second preference entry and then a backup file, and generates a fresh key when nothing
 * can be read. getPassword caches the result in the password field and otherwise runs
 * syncPassword, which resolves it inside the crypto store's runWithKey. resolvePassword drives the
 * steps: readPassword decodes a stored string, recoverFromBackup tries the copies, and
 * generatePassword with savePassword create and persist a new key. Most failures are reported
 * through ReportAdapterUtil rather than thrown.
 */
package app.database2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.storage.PreferenceErrorListener;
import com.lanrilor.storage.databases.PreferenceException;

import sdk.prefs.SdkContextHolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import app.koin.ContextExtKt;

import app.util.ByteConverter;
import app.util.Logger;
import app.util.ByteUtils;
import app.util.RandomGenerator;
import app.util.ReportAdapterUtil;

import app.crypto.CryptoStore;
import app.crypto4.KeyGuardCache;
import app.database.cipher.SqlCipherUtils;

@Deprecated
public class DbPasswordManager {

    /**
     * Compared in readPassword with the SHA-256 of the first 8 decoded bytes, to choose the unwrap
     * path over the decrypt path.
     */
    public final byte[] expectedHash = {-108, 26, 127, -113, -78, -6, 51, -19, -72, 106, -1, 35, -32, 10, 44, 120, -33, -69, 63, -3, -36, 103, 13, -86, -108, 95, 69, -66, 77, 61, -97, 51};

    /**
     * Held weakly so this object does not keep them alive; the application context is stored, not
     * the caller's context.
     */
    public final WeakReference<Context> contextRef;
    public final WeakReference<SharedPreferences> preferencesRef;
    /**
     * Assigned by resolvePassword at each step of a sync, and returned by getPassword as long as
     * it is non-empty.
     */
    public char[] password;

    /**
     * Encrypted and written to the backup file by writeBackup; recoverFromBackup decrypts it and
     * compares the result, reporting a mismatch.
     */
    public final String verificationText = "LanriLor";
    public final String logTag = "DBPassword";
    public final String backupFileName = "awsdk_backup.txt";

    public final String backupKeyName = "awsdk_copy_key";
    public final String hashKeyName =  "dbHashcode";

    public DbPasswordManager(final Context context, final SharedPreferences preferences){
        this.contextRef = new WeakReference<Context>(context.getApplicationContext());
        this.preferencesRef = new WeakReference<SharedPreferences>(preferences);
    }

    public final CryptoStore getCrypto() {
        return SdkContextHolder.getContext().getCryptoStore();
    }

    /**
     * Retrieve a DB password from Secure Preferences. If one does not exist in Secure Preferences,
     * one is created and stored there.
     *
     * @return character array of password
     * @throws PreferenceException
     */
    public synchronized char[] getPassword() {

        // An empty or null value means no key yet, so the full sync runs; after that the cached
        // array is returned without touching preferences.
        if (ByteUtils.isEmpty(password)) {
            password = syncPassword();
        }
        return password;
    }

    public boolean hasStoredPassword() {
        // True when the primary preference entry holds any non-empty string, readable or not;
        // resolvePassword uses this to report a stored key that failed to decrypt.
        String pass = preferencesRef.get().getString(hashKeyName, "");
        return !TextUtils.isEmpty(pass);
    }

    public final char[] readPassword(String inPass) {
        String b64Hashcode = inPass;

        Logger.debug(logTag, "readDBPassword");
        char[] p = null;
        try {
            byte[] bytes = new byte[8];
            // Only the first 8 decoded bytes are hashed; a null input fails inside Base64.decode
            // and is caught below, leaving p null.
            System.arraycopy(Base64.decode(b64Hashcode, 0), 0, bytes, 0, 8);

            final byte[] actualHash = OpenSSLCryptUtil.getInstance().generateSHA256(bytes);
            // A match means the string is a wrapped key, so the whole decoded value is unwrapped;
            // otherwise the Base64 text is treated as an encrypted string and decrypted.
            if (Arrays.equals(actualHash, expectedHash)) {
                p = ByteConverter.bytesToChars(getCrypto().unwrapKey(Base64.decode(b64Hashcode, 0)));
            } else {
                p = (getCrypto().decryptString(b64Hashcode)).toCharArray();
            }
        } catch (NullPointerException npe) {
            Logger.errorNoTag("Failed to get db pass");
        }
        if (p != null) {
            KeyGuardCache.storeCharKey(p, 100);
        }
        return p;
    }

    public final char[] generatePassword() {
        Logger.debug(logTag, "generateDBPassword");
        ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.DB_PASSWORD_GENERATED, "New DB Password generated");
        // Asks RandomGenerator for random bytes with length argument 16 and converts them to chars
        // before passing them to KeyGuardCache.
        return KeyGuardCache.storeCharKey(ByteConverter.bytesToChars(RandomGenerator.getRandomBytesWithInit(contextRef.get(), (byte) 16)), 100);
    }

    public final char[] syncPassword() {
        Logger.debug(logTag, "syncDBPassword");
        // Resolution runs inside runWithKey, so the CryptoStore given there is passed to
        // resolvePassword and on to savePassword.
        return getCrypto().runWithKey(crypto -> resolvePassword(crypto));
    }

    private char[] resolvePassword(final CryptoStore crypto) {
        // A missing entry gives null, which readPassword turns into a null key.
        final String pass = preferencesRef.get().getString(hashKeyName, null);
        password = readPassword(pass);

        // Backup recovery is tried only when the legacy database file exists; otherwise an
        // unreadable key goes straight to regeneration.
        if (ByteUtils.isEmpty(password) && SqlCipherUtils.hasLegacyDatabase(contextRef.get())) {
            ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.DB_EXIST_PASS_NULL, "readDBPassword returns null");
            password = recoverFromBackup();
        }

        // Still no key: any legacy database file is deleted, then a new key is generated and saved
        // to both preference entries and the backup file.
        if (ByteUtils.isEmpty(password)) {
            if (hasStoredPassword()) {
                ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.FAILED_TO_DECRYPT_EXISTED_DB_PASS);
            }
            Logger.info(logTag, "delete : DB password is null deleting db file and recreating password");

            if (SqlCipherUtils.hasLegacyDatabase(contextRef.get())) {
                contextRef.get().deleteDatabase("awsdk.db");
                Logger.info(logTag, "SDKDBPassword->syncDBPassword : DB password is null deleting db file and recreating password");
                ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.DB_EXIST_PASS_NULL);
            }

            password = generatePassword();
            savePassword(crypto, password);
        } else {
            // The key was read, so the backup file is recreated only if it is missing, holding the
            // key wrapped by the shared crypto store.
            File backupFile = new File(contextRef.get().getFilesDir(), backupFileName);
            boolean backupExists = backupFile.exists();
            if (!backupExists) {
                writeBackup(getCrypto().wrapKey(ByteConverter.charsToBytes(password)));
            }
        }

        return password;
    }

    /**
     * Save a DB password to Secure Preferences
     *
     * @param password character array of password
     * @throws PreferenceException
     */
    public final void savePassword(final CryptoStore crypto, final char[] password) {
        Logger.debug(logTag, "saveDBPassword");
        // Running outside the app process is only reported; saving continues.
        if (!ContextExtKt.isAppProcessRunning(contextRef.get(), contextRef.get().getPackageName())) {
            ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.NOT_IN_APP_PROCESS);
        }
        if (ByteUtils.isEmpty(password)) {
            throw new PreferenceException("db pass is empty from random generator in secure pref, no recovery failing");
        }

        // The wrapped bytes returned by KeyGuardCache.storeKey go to both preference keys and the
        // backup file, so all three copies match.
        byte[] p = KeyGuardCache.storeKey(crypto.wrapKey(ByteConverter.charsToBytes(password)), 100);

        SharedPreferences.Editor editor = preferencesRef.get().edit();
        editor.putString(hashKeyName, Base64.encodeToString(p, 0));
        editor.putString(backupKeyName, Base64.encodeToString(p, 0));

        // commit writes synchronously and returns false on failure; that is turned into an
        // exception so a failed preference write is not ignored.
        boolean saved = editor.commit();
        if (!saved) {
            throw new PreferenceException("failed to store db pass for secure pref, no recovery failing");
        }

        // The backup file is rewritten only after the preference commit succeeds.
        writeBackup(p);
    }

    public final char[] recoverFromBackup() {
        char[] backupRecoverPass = null;
        String backupHashcode;

        // The backup entry is checked for absence, wrong type and emptiness, and each case is
        // reported separately; every failing case leaves backupHashcode null, so readPassword
        // returns null.
        if (preferencesRef.get().getAll().get(backupKeyName) == null) {
            backupHashcode = null;
            ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.UNEXPECTED_NULL_VALUE, "DB_HASHCODE_COPY not found");
        } else if (!preferencesRef.get().getAll().get(backupKeyName).getClass().equals(String.class)) {
            ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.NO_BACKUP_FOUND, "DB_HASHCODE_COPY is not a string");
            backupHashcode = null;
        } else {
            backupHashcode = preferencesRef.get().getString(backupKeyName, null);
            if (TextUtils.isEmpty(backupHashcode)) {
                backupHashcode = null;
                ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.UNEXPECTED_NULL_VALUE, "DB_HASHCODE_COPY is empty");
            }
        }

        backupRecoverPass = readPassword(backupHashcode);

        // The preference copy decrypted, so the file is not read.
        if (backupRecoverPass != null) {
            return backupRecoverPass;
        } else {
            ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.DECRYPTION_FAIL, "Failed to decrypt db hash from backup");
        }

        RandomAccessFile randomAccessFile = null;
        try {
            File backupFile = new File(contextRef.get().getFilesDir(), backupFileName);

            if (!backupFile.exists()) {
                ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.NO_BACKUP_FOUND, "No external backup found");
                return null;
            }

            randomAccessFile = new RandomAccessFile(backupFile, "r");

            // Read layout is two 8-byte lengths, a third one when a token was written, then the
            // key-hash bytes, then the verification bytes.
            long hashLength = randomAccessFile.readLong();
            long verificationTextLength = randomAccessFile.readLong();
            // Example: a key length of 48 and a verification length of 32 give a 96-byte file with
            // no token; a 20-byte token makes the file 124 bytes, above 96, so the third length is
            // read and skipped.
            if (randomAccessFile.length() > 16 + hashLength + verificationTextLength) {
                randomAccessFile.readLong();
            }

            // The header length sizes the buffer for the wrapped key bytes, which are re-encoded
            // as Base64 so readPassword can decode them again.
            byte[] data = new byte[(int) hashLength];
            randomAccessFile.read(data);

            backupRecoverPass = readPassword(Base64.encodeToString(data, 0));
            if (backupRecoverPass != null) {
                randomAccessFile.close();
                return backupRecoverPass;
            }

            // The key did not decrypt; the verification bytes are decrypted and compared only to
            // report a mismatch, and the method still ends by returning null.
            data = new byte[(int) verificationTextLength];
            randomAccessFile.read(data);
            String backupVerifyText = getCrypto().decryptString(Base64.encodeToString(data, 0));
            if (!verificationText.equals(backupVerifyText)) {
                ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.COMPARE_MISMATCH, "Verification code does't match");
            }
            randomAccessFile.close();
        } catch(FileNotFoundException e){
            ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.NO_BACKUP_FOUND, "Backup file is not found");
        } catch (IOException e){
            ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.NO_BACKUP_FOUND, "IOException: " + e.getMessage());
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ioe) {
                    Logger.error(logTag, "Unable to Close File Reader");
                }
            }
        }

        // Reached on every path where neither the preference copy nor the file gave a key, except
        // a missing file, which returns earlier.
        ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.COMPARE_MISMATCH, "Failed to recover. Return null");

        return null;
    }

    public final boolean writeBackup(byte[] keyHash) {
        RandomAccessFile randomAccessFile = null;
        boolean isSuccess = true;

        try {

            // The old file is deleted first because opening with "rw" does not truncate, and
            // leftover trailing bytes would change the length check in recoverFromBackup.
            File backupFile = new File(contextRef.get().getFilesDir(), backupFileName);

            if (backupFile.exists()) {
                backupFile.delete();
            }

            randomAccessFile = new RandomAccessFile(backupFile, "rw");

            // When a token is present, its length becomes the optional third header field and its
            // bytes are appended last.
            String notification = CryptoStore.loadToken(contextRef.get());
            String verificationBase64 = getCrypto().encryptString(verificationText);

            // This is what will be written to file
            // hashlength
            // verificationlength
            // keyhash
            // verification
            long headerLength = Base64.decode(verificationBase64, 0).length;
            // Header fields are 8-byte longs, matching readLong in recoverFromBackup.
            randomAccessFile.writeLong(keyHash.length);
            randomAccessFile.writeLong(headerLength);

            if (notification != null) {
                headerLength = Base64.decode(notification, 0).length;
                randomAccessFile.writeLong(headerLength);
            }

            randomAccessFile.write(keyHash);
            randomAccessFile.write(Base64.decode(verificationBase64, 0));
            if (notification != null) {
                randomAccessFile.write(Base64.decode(notification, 0));
            }
        } catch(FileNotFoundException e) {
            ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.NO_BACKUP_FOUND, "Fail to create RandomAccessFile as a backup");
            isSuccess = false;
    } catch (IOException e) {
            ReportAdapterUtil.reportErrors(contextRef.get(), PreferenceErrorListener.PreferenceErrorCode.NO_BACKUP_FOUND, "Fail to write to RandomAccessFile");
            isSuccess = false;
        }finally {
            if(randomAccessFile != null)
            {
                try
                {
                    randomAccessFile.close();
                }
                catch (IOException ioe)
                {
                    Logger.error(logTag, "Unable to Close File Writer");
                }
            }
        }

        // True unless opening or writing threw; a failure to close is only logged and does not
        // change the result.
        return isSuccess;
    }
}
