/*
 * Declares storage for key material and its metadata: escrow flag, salt, encrypted master key,
 * vector and version, plus migration from legacy storage.
 */
package app.crypto;

import android.content.Context;

public interface SecureKeyStore
{
    /**
     * Version that SharedPrefsKeyStore's getVersion returns when none was stored.
     */
    int DEFAULT_VERSION = 2;

    void migrateFromLegacy(final Context context);

    void clearVector();

    boolean isEscrowed();

    void clear();

    void setEscrowed(boolean isEscrowed);

    void setSalt(String salt);

    void setMasterKey(String encryptedMasterKeyBase64);

    void clearEscrowed();

    String getSalt();

    int getVersion();

    String getVector();

    void clearSalt();

    String getMasterKey();

    void clearMasterKey();

    void setVector(String vectorBase64);

    void setVersion(int version);
}
