package app.keys;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLWrapper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.auth.wrap.SessionTokenStorage;
import app.auth.wrap.TokenManager;

/**
 * The keys and device ids kept in the puzzle box (the native store behind
 * {@link OpenSSLCryptUtil}), and the token storage of the process.
 */
public final class KeyUtils {

    private KeyUtils() {
    }

    /** The puzzle box master key. */
    @Nullable
    public static byte[] getPuzzleBoxKey(@NonNull Context context) {
        return OpenSSLCryptUtil.getInstance().generateKeyFromPuzzleBox(null, context);
    }

    /**
     * Makes key the puzzle box master key: stored as the first one when none is configured yet,
     * or put in place of a different stored one (the puzzle box files are re-keyed).
     */
    public static synchronized void verifyAndUpgradePuzzleBoxKey(@NonNull byte[] key, @NonNull Context context) {
        OpenSSLCryptUtil cryptUtil = OpenSSLCryptUtil.getInstance();
        OpenSSLWrapper wrapper = new OpenSSLWrapper(context.getApplicationContext());
        if (!cryptUtil.isPuzzleBoxMkConfigured(context)) {
            wrapper.generateMasterKeyN(key, context);
            cryptUtil.updatePuzzleBoxMkConfig(context, true);
            return;
        }
        byte[] stored = wrapper.retrieveMasterKeyN(context);
        if (stored == null) {
            wrapper.generateMasterKeyN(key, context);
        } else if (!Arrays.equals(stored, key)) {
            wrapper.handleAppUpgradeN(stored, key, context);
        }
    }

    /** The device uid kept in the puzzle box. */
    public static String getDeviceUid(@NonNull Context context) {
        return OpenSSLCryptUtil.getInstance().getAwUniqueUidFromPuzzleBox(context);
    }

    /** The device uid of the legacy (V2) scheme. */
    public static String getLegacyDeviceId(@NonNull Context context) {
        return OpenSSLCryptUtil.getInstance().getAwUniqueUidFromPuzzleBoxLegacy(context);
    }

    /** The device uid as bytes, used as the password of the application's stored keys. */
    @NonNull
    public static byte[] getAwUniqueUidV3Byte(@NonNull Context context) {
        String uid = getDeviceUid(context);
        return uid == null ? new byte[0] : uid.getBytes(StandardCharsets.UTF_8);
    }

    /** The token storage of the process, made on first use with its handler on looper. */
    @NonNull
    public static TokenManager getTokenStorage(@NonNull Context context, @NonNull Looper looper) {
        return SessionTokenStorage.getInstance(context, looper);
    }
}
