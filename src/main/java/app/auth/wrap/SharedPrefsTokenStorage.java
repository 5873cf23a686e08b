package app.auth.wrap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLLoadException;
import com.lanrilor.storage.PreferenceErrorListener;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.keys.KeyUtils;
import app.p2p.P2PChannel;
import app.passcode.PasscodeState;
import app.util.Logger;
import app.util.ByteUtils;
import app.util.ReportAdapterUtil;
import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;

/**
 * SharedPreferences backed token storage.
 * A transaction writes to a temporary preference file, which endTransaction copies back into the
 * default preferences. Legacy keys are migrated when the storage is created.
 */
public class SharedPrefsTokenStorage implements TokenPersistence {

    private static final String RS1_FILE_FLAG = "encrypt_flag";
    static final int V_1 = 1;
    private static final int V_2 = 2;

    public OpenSSLCryptUtil cryptUtil;
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    /**
     * Needs an application Context that implements PrisaBexComponent, because getTokenSource
     * casts the stored application context to it.
     */
    public SharedPrefsTokenStorage(Context ctx) {
        this.context = ctx.getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);

        cryptUtil = OpenSSLCryptUtil.getInstance();
        this.editor = prefs.edit();
        if (cryptUtil == null) {
            try {
                OpenSSLCryptUtil.createInstance(this.context);
                cryptUtil = OpenSSLCryptUtil.getInstance();
            } catch (OpenSSLLoadException e) {
                throw new IllegalStateException("could not load open ssl", e);
            }
        }

        // Runs only after OpenSSL is loaded, because migration unwraps and wraps with cryptUtil.
        migrateLegacyKeys();
    }

    @Override
    public byte[] getRs1() {
        return new byte[0];
    }


    @Override
    public byte[] getKey() {
        // Returns null when no RS1 is stored or when it does not decode.
        return TokenUtils.decodeRs1(prefs.getString("Rs1", ""));
    }

    @Override
    public byte[] getPuzzleBoxToken() {
        if (cryptUtil.isPuzzleBoxMkConfigured(context)) {
            return KeyUtils.getPuzzleBoxKey(context);
        }

        return null;
    }

    @Override
    public void setTokenVersion(int version) {
        editor.putString("e_version",Integer.toString(version)).commit();
    }

    @Override
    public boolean hasTokenVersion(int version) {
        switch (version) {
            case 1:
                // Versions 1 and 2 report whether their ep value is non-empty; any other version
                // gives false.
                return !TextUtils.isEmpty(prefs.getString("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af", ""));
            case 2:
                return !TextUtils.isEmpty(prefs.getString("~\u03ba\u03bb\u03b5\u03b9\u03b4\u03af~", ""));
        }
        return false;
    }

    @Override
    public String getEVersion() {
        return prefs.getString("e_version", "");
    }

    @Override
    public String getEncryptedToken() {
        return prefs.getString("\u03ba\u03b1\u03c4\u03b1\u03bd\u03b1\u03bb\u03c9\u03c4\u03ae", "");
    }

    @Override
    public boolean isEncryptionEnabled() {
        // Always reads the default preferences, even during a transaction, so this and
        // setEncryptFlag use the same file.
        return  getPreferences().getBoolean(RS1_FILE_FLAG, false);
    }

    @Override
    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    @Override
    public byte[] getDkSalt() {
        // Returns null when absent. getEp1 and setEp1 both use this salt, so it must be stored
        // before any ep1.
        String dksSaltString = prefs.getString("\u03ac\u03bb\u03b1\u03c2", "");
        if (TextUtils.isEmpty(dksSaltString)) {
            return null;
        }
        return TokenUtils.decodeDkSalt(dksSaltString);
    }

    /**
     * Unwraps the stored ep1 with the dk salt and returns it Base64 encoded.
     * If unwrapping fails, the stored value is returned and the failure is reported.
     */
    public final String getEp1() {
        byte[] dkSalt = getDkSalt();
        String ep1 = prefs.getString("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af", "");
        if (!TextUtils.isEmpty(ep1) && !ByteUtils.isEmpty(dkSalt)) {
            byte[] ep1MasterKey = cryptUtil.aesUnwrapKey(dkSalt, Base64.decode(ep1, Base64.DEFAULT));

            if (ByteUtils.isEmpty(ep1MasterKey)) {
                byte[] bytesToCheckWrapHeader = new byte[8];
                // Only the first 8 bytes are hashed, to tell whether the stored value carries the
                // wrap header.
                System.arraycopy(Base64.decode(ep1, Base64.DEFAULT), 0, bytesToCheckWrapHeader, 0, 8);
                String errorMsgForWrapHeader = "getEp1" +
                        "Current length of ep1 " + Base64.decode(ep1, Base64.DEFAULT).length + " dksalt length " + dkSalt.length +
                        " Is wrap header present: " + Arrays.equals(OpenSSLCryptUtil.getInstance().generateSHA256(bytesToCheckWrapHeader)
                        , OpenSSLCryptUtil.WRAP_HEADER);
                ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.KEY_WRAP_LENGTH_MISMATCH, errorMsgForWrapHeader);
            } else {
                ep1 = Base64.encodeToString(ep1MasterKey, Base64.DEFAULT);
            }
            // Base64.DEFAULT output ends with a newline, which trim removes. If unwrapping fails,
            // the stored string is returned unchanged apart from the trim.
            return ! TextUtils.isEmpty(ep1)? ep1.trim() : "";
        }
        Logger.debug("Token File Storage","Encryption ep1 does not exist or fetching failed");
        // With no ep1 or no salt, the raw stored value is returned, which may be "".
        return ep1;
    }

    public final PrisaBexManager getTokenSource() {
        return ((PrisaBexComponent) context).getPrisaBexManager();
    }

    /**
     * When no encryption version is stored and the stored ep1 cannot be unwrapped with the dk salt,
     * wraps it with the dk salt and sets the encrypt flag.
     */
    public void migrateLegacyKeys() {
        // Any stored version, or no version 1 ep key at all, skips migration.
        if (hasKey("e_version") || !hasKey("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af")) {
            return;
        }

        String ep1 = prefs.getString("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af", "");
        byte[] dkSalt = getDkSalt();
        if (!TextUtils.isEmpty(ep1) && !ByteUtils.isEmpty(dkSalt)) {
            byte[] ep1Mk = cryptUtil.aesUnwrapKey(dkSalt, Base64.decode(ep1, Base64.DEFAULT));
            // A value that cannot be unwrapped is treated as unwrapped and is wrapped in place.
            // The encrypt flag is written to the default file.
            if (ByteUtils.isEmpty(ep1Mk)) {
                setEp1(ep1);
                setEncryptFlag(true);
                editor.commit();
            }
        }
    }

    public final void setEp1(String ep1) {
        if(!TextUtils.isEmpty(ep1)){
            ep1 = ep1.trim();
        }

        if(TextUtils.isEmpty(ep1)){
            // Not committed here; the caller's next commit writes it.
            editor.putString("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af", "");
            return;
        }

        byte[] dkSalt = getDkSalt();
        byte[] mk = cryptUtil.aesWrapKey(dkSalt, Base64.decode(ep1, Base64.DEFAULT));

        // If wrapping fails, the unwrapped value is stored and the failure is reported.
        if(ByteUtils.isEmpty(mk)){
            String errorMsg ="setEP1 " +
                    "Current length of ep1 " + Base64.decode(ep1, Base64.DEFAULT).length + " dksalt length " + dkSalt.length ;
            ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.KEY_WRAP_LENGTH_MISMATCH, errorMsg);
        } else {
            ep1 = Base64.encodeToString(mk, Base64.DEFAULT);
        }

        editor.putString("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af", ep1);
        editor.commit();
    }


    @Override
    public SharedPreferences getPreferences() {
        // Ignores any transaction and always returns the default file.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Stores whether RS1 is saved. When enabled, the RS1 of the current token is fetched and written,
     * otherwise the stored RS1 is removed.
     *
     * @param saveRs1ToDisk true if RS1 is to be saved.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public void setSaveRs1Flag(final boolean saveRs1ToDisk) {

        // apply updates memory at once, so putKey below already sees the flag as enabled.
        editor.putBoolean("saveRS1", saveRs1ToDisk).apply();
        if (saveRs1ToDisk) {
            try {
                // Blocks for up to 5 seconds. Any failure, including a null bundle, leaves RS1
                // unwritten.
                // The PrisaBexManager is the token P2P channel (TokenChannel); its local data is the
                // token as a bundle. Another implementation fails the cast, caught below.
                Token token = TokenUtils.fromBundle(((P2PChannel) getTokenSource()).fetchLocalData(5, TimeUnit.SECONDS));
                if (!token.isTokenBytesEmpty()) {
                    SharedPreferences.Editor editor = prefs.edit();
                    putKey(token.getTokenBytes());
                    editor.commit();
                }
            } catch (Exception e) {
            }
        } else {
            editor.remove("Rs1").commit();
        }
    }

    /**
     * start a edit transaction that must be committed with endTransaction
     */
    @Override
    public void beginTransaction() {
        // Read from the current file before switching, so the flag carries over into the temporary
        // file.
        boolean saveRs1 = isRs1Saved();

        prefs = context.getSharedPreferences("temp_prisabex", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // With the flag set, this fetches the token and may block for up to 5 seconds.
        setSaveRs1Flag(saveRs1);
    }

    @Override
    public boolean isRs1Saved() {
        return prefs.getBoolean("saveRS1", false);
    }

    /**
     * cleans out all the key value from the preference.
     */
    @Override
    public void clear() {
        // Wipes the token keys from both the default file and the temporary file.
        setPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        setPreferences(context.getSharedPreferences("temp_prisabex", Context.MODE_PRIVATE));
    }

    /**
     * Commits the pending edits.
     */
    @Override
    public void commit() {
        editor.commit();
    }

    /**
     * save the eP1 and eP2 value as well as the other bits on a transaction
     */
    @Override
    public void saveToken(Token token) {
        // The dk salt must be stored first, because version 1 ep1 is wrapped with the salt read
        // back from prefs.
        setDkSalt(token.getDkSalt());
        editor.commit();
        putStringForVersion(V_1, token.getEp1WrappedMk(V_1));
        putStringForVersion(V_2, token.getEp1WrappedMk(V_2));
        putTokenKeyForVersion(V_1, token.getEp2WrappedMk(V_1));
        putTokenKeyForVersion(V_2, token.getEp2WrappedMk(V_2));
        setTokenVersion(token.getEncryptionVersion());
        // A null auth type zeroes the timestamp, so the timestamp must be set after it.
        setAuthTypeValue(token.getAuthType());
        setTimestamp(token.timestamp);
        restoreStoredHash(token.getPuzzleBoxSalt());
        if (isRs1Saved()) {
            putKey(token.getTokenBytes());
        }
        editor.commit();
    }

    @Override
    public void setAuthTypeValue(PasscodeState authType) {
        if (authType == null) {
            editor.remove("authType").commit();
            setTimestamp(0);
        } else {
            String json = authType.toJson();
            if (!TextUtils.isEmpty(json) && PasscodeState.fromJson(json) != null) {
                editor.putString("authType", json).apply();
            } else {
                Logger.info("Token File Storage", "auth data is empty.");
            }
        }
    }

    /**
     * Save all the local changes to persistence and show them from getters as well.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public void endTransaction() {
        // Every value is read from the temporary file before prefs switches back to the default
        // file. Version 1 ep1 comes back unwrapped here.
        String ep1 = getWrappedEp1Key(V_1);
        String ep2 = getWrappedEp2Key(V_1);
        String rs1Key = getEncryptedToken();
        String ep1V2 = getWrappedEp1Key(V_2);
        String ep2V2 = getWrappedEp2Key(V_2);
        PasscodeState authData = getAuthTypeValue();
        byte[] dkSalt = getDkSalt();
        long timeStamp = getTimestamp();
        boolean rs1Saved = isRs1Saved();
        byte[] rs1 = getKey();
        int version = getVersion();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();

        SharedPreferences.Editor e = prefs.edit();
        // The salt goes in before ep1 so that putStringForVersion rewraps ep1 with it.
        setDkSalt(dkSalt);
        e.commit();
        putStringForVersion(V_1, ep1);
        putStringForVersion(V_2, ep1V2);
        setTokenVersion(version);
        putTokenKeyForVersion(V_1, ep2);
        putTokenKeyForVersion(V_2, ep2V2);
        // An empty value keeps whatever the default file already holds.
        if(!TextUtils.isEmpty(rs1Key)){
            setRs1Key(rs1Key);
        }
        setAuthTypeValue(authData);
        setTimestamp(timeStamp);
        if (rs1Saved) {
            // Fetches a fresh RS1 first; the value read from the transaction then overwrites it
            // when non-empty.
            setSaveRs1Flag(true);
            putKey(rs1);
        }
        e.commit();
        // The temporary file is emptied only after everything is committed to the default file.
        SharedPreferences tokenPrefs = context.getSharedPreferences("temp_prisabex", Context.MODE_PRIVATE);
        TokenUtils.clearKeys(tokenPrefs);
        tokenPrefs.edit().clear().commit();
    }

    @Override
    public void removeKey(String saveRs1) {
        editor.putString("saveRS1", saveRs1).commit();
    }

    /*Returns the ep value of the given version, version 1 is unwrapped first*/
    @Override
    public String getWrappedEp1Key(int version) {
        String masterkey = "";
        switch (version) {
            case 1:
                masterkey = getEp1();
                break;
            case 2:
                masterkey = prefs.getString("~\u03ba\u03bb\u03b5\u03b9\u03b4\u03af~", "");
                break;
            default:
                break;
        }
        return masterkey;
    }


    @Override
    public void setTimestamp(long ts) {
        // The timestamp is stored under "token_version".
        editor.putLong("token_version", ts).apply();
    }

    @Override
    public void setDkSalt(byte[] dkSalt) {
        // Empty input keeps the existing salt.
        if (ByteUtils.isEmpty(dkSalt)) {
            return;
        }
        editor.putString("\u03ac\u03bb\u03b1\u03c2", TokenUtils.encodeDkSalt(dkSalt)).commit();
    }

    @Override
    public void setEncryptFlag(boolean isEncrypt) {
        // Written to the default file even during a transaction.
        getPreferences().edit().putBoolean(RS1_FILE_FLAG, isEncrypt).commit();
    }

    /*Gives the ep2 wrapped key of the given version*/
    @Override
    public String getWrappedEp2Key(int version) {
        String masterkeyProtectedRs1KeyName = "";
        switch (version) {
            case 1:
                masterkeyProtectedRs1KeyName = prefs.getString("\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7", "");
                break;
            case 2:
                masterkeyProtectedRs1KeyName = prefs.getString("~\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7~", "");
                break;
            default:
                break;
        }
        return masterkeyProtectedRs1KeyName;
    }


    /*Stores a 32 byte puzzle box key*/
    @Override
    public void restoreStoredHash(byte[] puzzleBox) {
        // Only a 32 byte key is passed on; other lengths are dropped silently.
        if (!ByteUtils.isEmpty(puzzleBox) && puzzleBox.length == 32) {
            KeyUtils.verifyAndUpgradePuzzleBoxKey(puzzleBox, context);
        }
    }


    /*Clears the ep2 wrapped key of the given version*/
    @Override
    public void clearWrappedEp2Key(int version) {
        switch (version) {
            case 1:
                editor.putString("\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7", "");
                break;
            case 2:
                editor.putString("~\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7~", "");
                break;
            default:
                break;
        }
        // Pending edits are committed even for an unknown version.
        editor.commit();
    }

    @Override
    public void putKey(byte[] rs1) {
        // only stored while saving RS1 is enabled
        if (!ByteUtils.isEmpty(rs1) && isRs1Saved()) {
            editor.putString("Rs1", TokenUtils.encodeRs1(rs1)).commit();
        }
    }

    /*Get only Authtype */
    @Override
    public PasscodeState getAuthTypeValue() {
        String data = prefs.getString("authType", "");
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return PasscodeState.fromJson(data);
    }

    @Override
    public Long getTimestamp() {
        return prefs.getLong("token_version", 0);
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void cancelTransaction() {
        // Wipes the file in use: the temporary one inside a transaction, otherwise the default
        // one. Any uncommitted transaction values are lost.
        setPreferences(prefs);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    @Override
    public void setPreferences(SharedPreferences copy) {
        TokenUtils.clearKeys(copy);
        // The version 1 ep and key name are set to "" rather than removed, so hasKey still finds
        // them. migrateLegacyKeys then stops at the empty value.
        copy.edit().putString("\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7", "")
                .putString("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af", "")
                .remove(RS1_FILE_FLAG)
                .remove("~\u03ba\u03bb\u03b5\u03b9\u03b4\u03af~")
                .remove("~\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7~")
                .remove("\u03ba\u03b1\u03c4\u03b1\u03bd\u03b1\u03bb\u03c9\u03c4\u03ae")
                .remove("\u03ac\u03bb\u03b1\u03c2")
                .remove("authType")
                .remove("Rs1")
                .remove("e_version")
                .remove("saveRS1")
                .remove("token_version")
                .commit();
    }

    @Override
    public void removeValue(String rs1) {
        editor.putString("Rs1", rs1).commit();
    }

    @Override
    public void setRs1Key(String ep3) {
        editor.putString("\u03ba\u03b1\u03c4\u03b1\u03bd\u03b1\u03bb\u03c9\u03c4\u03ae", ep3).commit();
    }

    /*Stored encryption version, 1 when unset*/
    @Override
    public int getVersion() {
        // Throws NumberFormatException if the stored value is not an integer. setTokenVersion
        // writes Integer.toString, so its values parse.
        return Integer.parseInt(prefs.getString("e_version", String.valueOf(V_1)));
    }

    /*Stores the ep2 wrapped mk for respective version*/
    @Override
    public void putTokenKeyForVersion(int version, String val) {
        switch (version) {
            case V_1:
                editor.putString("\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7", val);
                break;
            case V_2:
                editor.putString("~\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7~", val);
                break;
            default:
                break;
        }
        editor.commit();
    }

    /*Clears the ep1 wrapped key of the given version*/
    @Override
    public void clearWrappedEp1Key(int version) {
        switch (version) {
            case V_1:
                editor.putString("\u03ba\u03bb\u03b5\u03b9\u03b4\u03af", "");
                break;
            case V_2:
                editor.putString("~\u03ba\u03bb\u03b5\u03b9\u03b4\u03af~", "");
                break;
            default:
                break;
        }
        editor.commit();
    }

    /*put wrapped value of MaP for respective version*/
    @Override
    public void putStringForVersion(int version, String val) {
        switch (version) {
            case V_1:
                // Version 1 is wrapped with the stored dk salt; version 2 is stored only trimmed.
                setEp1(val);
                break;
            case V_2: {
                if (!TextUtils.isEmpty(val)) {
                    val = val.trim();
                }
                // A null value removes the key, as putString with null does.
                editor.putString("~\u03ba\u03bb\u03b5\u03b9\u03b4\u03af~", val);
                break;
            }
            default:
                break;
        }
        editor.commit();
    }
}
