package app.auth.wrap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import com.lanrilor.storage.PreferenceErrorListener;

import androidx.annotation.Nullable;

import sdk.prefs.SdkContextHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.callbacks.BiometricUtility;
import app.koin.KoinSetup;
import app.util.Logger;
import app.util.ByteUtils;
import app.util.PreferenceCleaner;
import app.util.ReportAdapterUtil;

/**
 * Helpers for encoding, decoding and clearing token data.
 */
public class TokenUtils {

    public static final String TAG = "TokenUtil";

    /**
     * Uses the platform default charset.
     */
    public static final byte[] CLEAR_ACTION_BYTES = "ClearAction".getBytes();

    /**
     * <p/>
     * Merges the two given byte arrays into one,
     * where b2 will be appended at the end of b1.
     * Returns null if either argument is null
     *
     * @param b1 - the first byte array.
     * @param b2 - the second byte array.
     * @return - A byte array containing b1, b2, or null if either b1 or b2 is null
     */
    public static byte[] concatBytes(byte[] b1, byte[] b2) {
        // Example: {1, 2} and {3} give {1, 2, 3}.
        if (b1 != null && b2 != null) {
            int counter = 0;
            byte[] result = new byte[b1.length + b2.length];

            for (byte b : b1) {
                result[counter++] = b;
            }

            for (byte b : b2) {
                result[counter++] = b;
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Clears all the preferences.
     *
     * @param context from where it called to access sharedpreference.
     */
    @SuppressLint("ApplySharedPref")
    public static void clearAllPreferences(Context context) {

        clearKeys(PreferenceManager.getDefaultSharedPreferences(context));
        // Unlike setPreferences, this keeps e_version, so migrateLegacyKeys still returns early
        // afterwards.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7", "")
                .putString("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af", "")
                .remove("encrypt_flag")
                .remove("~\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7~")
                .remove("~\u03ba\u03bb\u03b5\u03b9\u03b4\u03af~")
                .remove("\u03ba\u03b1\u03c4\u03b1\u03bd\u03b1\u03bb\u03c9\u03c4\u03ae")
                .remove("\u03ac\u03bb\u03b1\u03c2")
                .remove("authType")
                .remove("Rs1")
                .remove("saveRS1")
                .remove("token_version")
                .commit();
    }

    /**
     * Create an empty token, this will provide a token with no real information, which can be used to clear
     * out data as needed.
     *
     * @return a token to clear all the keys.
     */
    public static Token createDefaultToken() {
        return new WrappedTokenKeys(CLEAR_ACTION_BYTES, currentTimeUtc(), null, null, null, null, null, null, null, 2);
    }

    /**
     * Generate a timestamp in UTC
     */
    public static long currentTimeUtc() {
        // System.currentTimeMillis is already epoch based, so the time zone does not change the
        // returned value.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(System.currentTimeMillis());
        return cal.getTimeInMillis();
    }

    public static byte[] decodeDkSalt(String dkSalt) {
        if (TextUtils.isEmpty(dkSalt)) {
            return null;
        }
        // Must match encodeDkSalt: no padding and no line breaks.
        return Base64.decode(dkSalt, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static String encodeDkSalt(byte[] dkSaltForEP1) {
        return ByteUtils.isEmpty(dkSaltForEP1) ? "" : Base64.encodeToString(dkSaltForEP1, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public static byte[] decodePuzzleBoxSalt(String puzzleBoxSalt) {
        if (TextUtils.isEmpty(puzzleBoxSalt)) {
            return null;
        }
        return Base64.decode(puzzleBoxSalt, Base64.NO_WRAP);
    }

    public static String encodePuzzleBoxSalt(byte[] puzzleBoxSalt) {
        return (ByteUtils.isEmpty(puzzleBoxSalt)) ? "" : Base64.encodeToString(puzzleBoxSalt, Base64.NO_WRAP);
    }

    public static byte[] decodeRs1(String rs1) {

        if (TextUtils.isEmpty(rs1)) {
            return null;
        }

        // Malformed input is reported and yields null instead of throwing.
        try {
            return Base64.decode(rs1, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            ReportAdapterUtil.reportErrors(SdkContextHolder.getContext().getContext(), PreferenceErrorListener.PreferenceErrorCode.DECODE_FAILURE, "RS1 Base64 decode fail ");
            Logger.error(TAG, "RS1 decode fail :" + e.getMessage());
            return null;
        }
    }

    public static String encodeRs1(byte[] rs1) {
        // Base64.DEFAULT output includes line breaks, unlike the salt encodings.
        return ByteUtils.isEmpty(rs1) ? "" : Base64.encodeToString(rs1, Base64.DEFAULT);
    }

    public static boolean isMissingAuthType(Token token) {
        // False for a null token.
        return token != null && token.getAuthType() == null && token.getTokenBytes() != null;
    }

    public static boolean isNewerToken(Token original, Token other) {
        // True when either token is null. Equal timestamps give false; for example, 5 against 5.
        return other == null || original == null || original.timestamp > other.timestamp;
    }

    // true for an init result from another app that is not an AES wrap token init
    public static boolean isInitFromOtherApp(Intent intent) {
        return intent != null && intent.getBooleanExtra("init_result_from_other_aw_app", false) && !intent.getBooleanExtra("init_aes_wrap_token", false);
    }

    /**
     * Convert a provided {@link Token} into a bundle so it can be transport via an {@link Intent}.
     */
    public static Bundle toBundle(Token token) {
        if (token == null) {
            return null;
        }

        // 12 is only an initial capacity.
        final Bundle bundle = new Bundle(12);
        token.saveToBundle(bundle);
        return bundle;
    }

    /**
     * Parse a {@link Token} from a received {@link Bundle}.
     */
    public static
    @Nullable
    Token fromBundle(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        final String tkVersion = bundle.getString("tk_ver");
        // A missing "tk_ver" marks the string format, which EncryptedToken writes. The string
        // fields are decoded into the byte array keys, which changes the given bundle.
        if (TextUtils.isEmpty(tkVersion)) {
            bundle.putByteArray("rs1_v2", decodeRs1(bundle.getString("rs1")));
            bundle.putByteArray("pb_salt_v2", decodePuzzleBoxSalt(bundle.getString("pb_salt")));
            bundle.putByteArray("mk_salt_v2", decodeDkSalt(bundle.getString("mk_salt")));
            return new WrappedTokenKeys(bundle);
        }

        return new WrappedTokenKeys(bundle);
    }

    /**
     * Syncs the last credential entry time between the token and the local preferences. A newer time from
     * the token is stored locally and resets the biometric key.
     */
    public static void updateLastCredTime(Token token){
        Logger.info(TAG,"updateTokenLastCredTimeAndResetBiometricKey");
        if(token == null || token.getAuthType() == null){
            return;
        }

        SharedPreferences prefs = SdkContextHolder.getContext().getSharedPreferences();
        long localTokenLastCredTime = prefs.getLong("lastCredEntryTimeCurrentApp",0);
        // A zero time in the token is filled from the local value, changing the token's auth type.
        // For example, token 200 with local 100 stores 200 and resets the biometric key; token 100
        // with local 200 changes nothing.
        if(token.getAuthType().lastCredentialsEntryTime == 0){
            Logger.info(TAG,"lastCredentialsEntryTime is empty setting local value");
            token.getAuthType().lastCredentialsEntryTime = localTokenLastCredTime;
        }
        else if(token.getAuthType().lastCredentialsEntryTime > localTokenLastCredTime) {
            Logger.info(TAG,"lastCredentialsEntryTime updated from peer app");
            prefs.edit().putLong("lastCredEntryTimeCurrentApp", token.getAuthType().lastCredentialsEntryTime).apply();
            KoinSetup.get(BiometricUtility.class).resetBiometricKey();
        }
    }

    /**
     * e_version, saveRS1, token_version and encrypt_flag are not in this list; callers remove
     * those themselves.
     */
    public static void clearKeys(SharedPreferences prefs) {
        List<String> keysToRemove = new ArrayList<>();
        keysToRemove.add("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af");
        keysToRemove.add("\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7");
        keysToRemove.add("\u03ba\u03b1\u03c4\u03b1\u03bd\u03b1\u03bb\u03c9\u03c4\u03ae");
        keysToRemove.add("\u03ac\u03bb\u03b1\u03c2");
        keysToRemove.add("authType");
        keysToRemove.add("Rs1");
        keysToRemove.add("~\u03ba\u03bb\u03b5\u03b9\u03b4\u03af~");
        keysToRemove.add("~\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7~");
        PreferenceCleaner.removeKeys(prefs,keysToRemove);
    }

}
