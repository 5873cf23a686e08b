package app.auth.wrap;

import android.os.Bundle;

import app.passcode.PasscodeState;

import h.j1_2;
import h.n0_2;

public interface TokenCrypto
{
    boolean isAvailable();

    String computeHash(byte[] data, byte[] salt, byte[] ep1);
    
    byte[] generateSalt();

    byte[] wrapWithPassword(@n0_2 String password, @n0_2 Token token);

    byte[] getRs1(final Token token);

    Bundle createBundle(@n0_2 final byte[] secret, @n0_2 final byte[] blob, final PasscodeState authType, final boolean isEncrypted);

    boolean verify(final byte[] data, final String hash, final String pbsalt);

    void clear();

    @j1_2
    void setUnlocked(final boolean isUnlocked);

    void storeToken(@n0_2 final Token token);

    String hashToString(byte[] rs1, byte[] salt);

    byte[] deriveKey(byte[] salt, byte[] key);

    byte[] encrypt(final byte[] data);

    Bundle createBundleFromKey(final byte[] key, final PasscodeState authType, final boolean isEncrypted);

    byte[] decrypt(final byte[] data);

    byte[] hashBytes(@n0_2 final byte[] data);

    byte[] decryptWithKey(@n0_2 final byte[] payload);

    TokenPersistence getStorage();

    byte[] getPuzzleSaltFor(@n0_2 final Token token);

    byte[] getDkSaltFor(@n0_2 final Token token);

    boolean isEncrypted();

    String computeDigestString(byte[] partiallyEncryptedKey, byte[] encryptedData);
}
