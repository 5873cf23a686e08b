/*
 * Declares the persistence contract for token parts: salts, raw key, wrapped EP1 and EP2 keys per
 * version, timestamp, auth type, encryption and save-RS1 flags, token version and transaction
 * calls. The string constants give the key names used for these values. The storage
 * implementations build tokens from getTimestamp, getDkSalt, getPuzzleBoxToken, getAuthTypeValue,
 * getVersion and the wrapped keys for versions 1 and 2.
 */
package app.auth.wrap;

import android.content.SharedPreferences;

import app.passcode.PasscodeState;

public interface TokenPersistence
{
    String STORAGE_LABEL = "Token File Storage";
    String AUTH_TYPE_KEY = "authType";
    String E_VERSION_KEY = "e_version";
    String TOKEN_VERSION_KEY = "token_version";
    String ENCODED_KEY_K = "~\u03ad\u03bd\u03b4\u03b5\u03b9\u03be\u03b7~";
    String EMPTY_KEY_F = "";
    String EMPTY_KEY_B = "";
    String EMPTY_KEY_C = "";
    String EMPTY_KEY_D = "";
    String ENCODED_KEY_J = "~\u03ba\u03bb\u03b5\u03b9\u03b4\u03af~";
    String ENCRYPT_FLAG_KEY = "encrypt_flag";
    String SAVE_RS1_KEY = "saveRS1";
    String EMPTY_KEY_A = "";

    byte[] getDkSalt();

    byte[] getKey();

    byte[] getPuzzleBoxToken();

    void setTokenVersion(int tokenVersion);

    boolean hasTokenVersion(int version);

    String getEVersion();

    String getEncryptedToken();

    boolean isEncryptionEnabled();

    boolean hasKey(String saveRS1Key);

    SharedPreferences getPreferences();

    void setSaveRs1Flag(boolean saveRs1ToDisk);

    void beginTransaction();

    boolean isRs1Saved();

    void clear();

    void commit();

    void setAuthTypeValue(PasscodeState metadata);

    void endTransaction();

    void removeKey(String saveRS1Key);

    /**
     * Both token storages ask for versions 1 and 2 here and pass the two results on when building
     * a WrappedTokenKeys.
     */
    String getWrappedEp1Key(int targetVersion);

    void setTimestamp(long timestamp);

    void restoreStoredHash(byte[] puzzleBoxKey);

    void putKey(byte[] rs1);

    PasscodeState getAuthTypeValue();

    Long getTimestamp();

    void cancelTransaction();

    void setPreferences(SharedPreferences preferences);

    byte[] getRs1();

    void setRs1Key(String saveRS1Key);

    void putTokenKeyForVersion(int version, String value);

    void removeValue(String keyName);

    void clearWrappedEp1Key(int version);

    void putStringForVersion(int rs1KeyVersion, String keyName);
    String getWrappedEp2Key(int version);

    int getVersion();

    void clearWrappedEp2Key(int version);

    void saveToken(Token token);

    void setEncryptFlag(boolean isEncrypt);

    void setDkSalt(byte[] dkSalt);
}
