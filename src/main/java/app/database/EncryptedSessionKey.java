/*
 * Carries an encrypted session key string plus optional key bytes, in public mutable fields that
 * the getters return as stored.
 */
package app.database;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EncryptedSessionKey {
    @NotNull
    public String encryptedSessionKey;
    /**
     * May be null. The getter hands back this array itself, so changes made through it show here.
     */
    @Nullable
    public byte[] keyMaterial;

    public EncryptedSessionKey(@NotNull String encryptedSessionKey, @Nullable byte[] keyMaterial) {
        this.encryptedSessionKey = encryptedSessionKey;
        this.keyMaterial = keyMaterial;
    }

    @NotNull
    public final String getEncryptedSessionKey() {
        return this.encryptedSessionKey;
    }

    @Nullable
    public final byte[] getKeyMaterial() {
        return this.keyMaterial;
    }
}
