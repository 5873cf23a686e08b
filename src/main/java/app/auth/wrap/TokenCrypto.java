package app.auth.wrap;

import android.os.Bundle;

import app.passcode.PasscodeState;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

public interface TokenCrypto
{
    boolean isAvailable();

    String computeHash(byte[] data, byte[] salt, byte[] ep1);
    
    byte[] generateSalt();

    byte[] wrapWithPassword(@NonNull String password, @NonNull Token token);

    byte[] getRs1(final Token token);

    Bundle createBundle(@NonNull final byte[] secret, @NonNull final byte[] blob, final PasscodeState authType, final boolean isEncrypted);

    boolean verify(final byte[] data, final String hash, final String pbsalt);

    void clear();

    @WorkerThread
    void setUnlocked(final boolean isUnlocked);

    void storeToken(@NonNull final Token token);

    String hashToString(byte[] rs1, byte[] salt);

    byte[] deriveKey(byte[] salt, byte[] key);

    byte[] encrypt(final byte[] data);

    Bundle createBundleFromKey(final byte[] key, final PasscodeState authType, final boolean isEncrypted);

    byte[] decrypt(final byte[] data);

    byte[] hashBytes(@NonNull final byte[] data);

    byte[] decryptWithKey(@NonNull final byte[] payload);

    TokenPersistence getStorage();

    byte[] getPuzzleSaltFor(@NonNull final Token token);

    byte[] getDkSaltFor(@NonNull final Token token);

    boolean isEncrypted();

    String computeDigestString(byte[] partiallyEncryptedKey, byte[] encryptedData);

    /** Whether a stored wrapped key exists that offline credentials can be checked against. */
    boolean isOfflineEnabled();

    /** The master key the credential digest unwraps, or null when the digest does not match. */
    byte[] authenticateOffline(byte[] digest);

    /** Whether the device runs in kiosk mode, as the SDK data model records it. */
    boolean isKioskMode();

    /** The shared-device settings this device runs under. */
    SharedDeviceSettings getConfiguration();

    /** What identifies the enrolled device. */
    DeviceDetails getDeviceDetails();

    interface SharedDeviceSettings {
        boolean shouldSkipSharedDeviceCheck();
    }

    interface DeviceDetails {
        String getIdentifier();
    }
}
