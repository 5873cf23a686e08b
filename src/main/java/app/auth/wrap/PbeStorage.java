/*
 * Stores and recovers a 32-byte passcode master key. A key derived from the passcode and a stored
 * salt (20,000 iterations) wraps or unwraps the master key, and the wrapped forms live in a
 * TokenPersistence under version numbers 1 and 2 plus a version marker. encrypt is the read path:
 * it tries getStoredKey and then recoverMasterKey, and each of these re-stores a missing format as
 * a side effect. createBundle, createBundleFromKey and initializeKeys write new wrapped values,
 * and createEscrowBundle then packs a snapshot of the store into a Bundle. All cryptography goes
 * through one shared OpenSSLCryptUtil and all persistence goes through the store field. The static
 * seed and expected fields are rewritten by guard checks throughout, but no value any method
 * returns is computed from them.
 */
package app.auth.wrap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLLoadException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.PasswordProvider;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.storage.PreferenceErrorListener;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

import sdk.prefs.SdkContextHolder;
import org.koin.java.KoinJavaComponent;
import app.util.Logger;

import app.util.ByteArrayUtilsKt;
import app.util.ByteUtils;
import app.util.RandomGenerator;
import app.util.ReportAdapterUtil;

import app.passcode.PasscodeState;

import app.keys.KeyUtils;

import prisabex.PrisaBexComponent;

/**
 * Implements TokenCrypto on top of a TokenPersistence store and the shared OpenSSLCryptUtil. An
 * instance keeps no key material in its fields, so every key is re-derived from the passcode or
 * read from the store on each call.
 */
public class PbeStorage implements TokenCrypto {

    /**
     * Bundle key under which createEscrowBundle puts the WrappedTokenKeys snapshot produced by
     * TokenUtils.toBundle.
     */
    public static final String TOKEN_KEY_BUNDLE_NAME = "token_key";
    /**
     * Bundle key for the fresh escrow key. createEscrowBundle adds it only when isGateHash is
     * true, so readers of the bundle must treat it as optional.
     */
    public static final String ESCROW_KEY_BUNDLE_NAME = "escrow_key";
    public static final String TEMP_UNIFIED_PIN_KEY = "temp_prisabex";
    // State of the opaque predicates spread through this class
    public static int seed = 16;
    /**
     * seed and expected are public, static and mutable, so every instance and thread shares them.
     * The guard blocks below rewrite them, but no returned value is computed from them.
     */
    public static int expected;
    public static int one = 1;
    public static int modulus = 2;
    /**
     * The application context lives for the whole process, so holding it does not keep a caller's
     * shorter-lived context alive.
     */
    public final Context appContext;
    /**
     * Not final: replacing it changes where every read and write below goes. It starts as a
     * SharedPrefsTokenStorage over the application context.
     */
    public TokenPersistence store;
    /**
     * Process-wide OpenSSL wrapper. Every derive, wrap, unwrap, encrypt and decrypt step in this
     * class goes through it.
     */
    public final OpenSSLCryptUtil cryptUtil;

    /**
     * Reuses the OpenSSLCryptUtil singleton when one exists and otherwise creates it from the
     * application context. A load failure becomes an IllegalStateException, so construction either
     * yields a usable cryptUtil or throws.
     */
    public PbeStorage(final Context context) {
        appContext = context.getApplicationContext();
        store = new SharedPrefsTokenStorage(appContext);
        OpenSSLCryptUtil cryptUtilInstance = OpenSSLCryptUtil.getInstance();
        if (cryptUtilInstance == null) {
            try {
                OpenSSLCryptUtil.createInstance(appContext);
                cryptUtil = OpenSSLCryptUtil.getInstance();
            } catch (OpenSSLLoadException e) {
                throw new IllegalStateException("could not load open ssl", e);
            }
        } else {
            cryptUtil = cryptUtilInstance;
        }
    }

    /**
     * Chooses the key material used for escrow. With escrow available it returns the current
     * token's rs1 or, without a usable token, the stored init_escrow_key decrypted by the device
     * info. With escrow off it returns the passcode from the PasswordProvider. The method itself
     * returns null only when escrow is on, the token is missing or empty, and no escrow key string
     * is stored.
     */
    public static byte[] readEscrowKey(final Context context) {
        // The context must implement PrisaBexComponent, and also PasswordProvider when escrow is
        // off; otherwise these casts throw ClassCastException.
        boolean escrowEnabled = ((PrisaBexComponent) context).getDeviceInfo().isAvailable();

        if ((one + seed) * seed % getTwo() != expected) {
            seed = getSeed();
            expected = getSeed();
        }

        if (escrowEnabled) {
            Token token = ((PrisaBexComponent) context).getPolicy().getToken();
            // A null token and a token with empty bytes both fall through to the stored escrow
            // key.
            if (token != null && !token.isTokenBytesEmpty()) {
                return ((PrisaBexComponent) context).getDeviceInfo().getRs1(token);
            }

            // Without a usable token, fall back to the escrow key kept in the preferences
            String escrowKeyString = SdkContextHolder.getContext().getSecurePreferences().getString("init_escrow_key", null);

            // The null default makes a missing preference and an empty string look alike to
            // TextUtils.isEmpty, so both end here.
            if (TextUtils.isEmpty(escrowKeyString)) {
                return null;
            }
            int value = getSeed();
            if (value * (getOne() + value) % modulus != 0) {
                seed = getSeed();
                expected = getSeed();
            }
            // The stored string is decoded as Base64 with DEFAULT flags. A malformed value makes
            // Base64.decode throw IllegalArgumentException instead of returning null.
            return ((PrisaBexComponent) context).getDeviceInfo()
                    .decryptWithKey(Base64.decode(escrowKeyString, Base64.DEFAULT));
        }
        // With escrow off, the raw passcode bytes from the PasswordProvider are the key material.
        return ((PasswordProvider) context).getPassword();
    }

    public static int getTwo() {
        return 2;
    }

    public static int getZero() {
        return 0;
    }

    public static int getOne() {
        return 1;
    }

    public static int getSeed() {
        return 77;
    }

    /**
     * Passes mk and then dataK to hashToString, which hands them to aesWrapKey in that order. It
     * stores the Base64 result with setRs1Key and also returns it. In createEscrowBundle, mk is
     * the new escrow key and dataK is the passcode master key. In getPuzzleSaltFor, they are the
     * new puzzle salt and the token-derived key.
     */
    public final String saveWrappedKey(byte[] dataK, byte[] mk) {
        String saveWrapKey = hashToString(mk, dataK);
        store.setRs1Key(saveWrapKey);

        if ((one + seed) * seed % modulus != expected) {
            seed = getSeed();
            expected = getSeed();
        }
        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            int next = getSeed();
            if ((one + seed) * seed % modulus != expected) {
                seed = getSeed();
                expected = getSeed();
            }
            expected = next;
        }
        return saveWrapKey;
    }

    /**
     * Configures the puzzle box master key once. When cryptUtil reports it missing, a new 32-byte
     * value from generateRandomBytes goes to KeyUtils.verifyAndUpgradePuzzleBoxKey. When it is
     * already configured, nothing is written.
     */
    public final void initPuzzleBoxIfNeeded() {
        if (seed * (one + seed) % modulus != 0) {
            seed = 52;
            expected = 72;
        }
        boolean isMkConfigured = cryptUtil.isPuzzleBoxMkConfigured(appContext);
        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = 26;
        }

        if (!isMkConfigured) {
            if (seed * (one + seed) % modulus != 0) {
                seed = getSeed();
                expected = getSeed();
            }

            KeyUtils.verifyAndUpgradePuzzleBoxKey(
                    generateRandomBytes(RandomGenerator.getRandomBytesWithInit(appContext, (byte) 32), 32),
                    appContext);
        }
    }

    /**
     * Derives a key from the user input and the stored (or newly created) salt.
     */
    public final byte[] generateDerivedKey(byte[] userPass) {
        if ((one + seed) * seed % getTwo() != expected) {
            int value = getSeed();
            seed = value;
            if ((one + value) * value % modulus != getZero()) {
                int next = getSeed();
                if (next * (one + next) % getTwo() != 0) {
                    seed = 61;
                    expected = getSeed();
                }
                seed = 50;
                expected = getSeed();
            }
            expected = 79;
        }
        // The salt comes from getOrCreateSalt, so the first call ever also creates and stores it,
        // and later calls with the same passcode yield the same key. The 20,000 iterations must
        // match the count in verify, or verify would derive a different key for the same passcode
        // and salt.
        return cryptUtil.generateDerivedKey(userPass, getOrCreateSalt(), 20_000);
    }

    /**
     * Returns user passcode master key from EP1 and, when valid, stores it again as EP2.
     */
    public final byte[] recoverMasterKey(byte[] password, String ep1) {
        // Fallback path of encrypt. It derives the key from the passcode and decrypts the
        // older-format value with decryptWithDerivedKey. On a 32-byte result it re-wraps the key
        // with hashToString as the version 2 value, sets version 3 and commits.
        byte[] dk = generateDerivedKey(password);

        if ((one + seed) * seed % modulus != expected) {
            seed = getSeed();
            expected = getSeed();
        }

        // rawDecryptedKey must be 32 bytes
        byte[] rawDecryptedKey = decryptWithDerivedKey(dk, ep1);
        // Null or any other length returns the result unchanged without touching the store.
        // encrypt then turns a non-32-byte result into null.
        if (rawDecryptedKey != null && rawDecryptedKey.length == 32) {
            String value = hashToString(dk, rawDecryptedKey);

            TokenPersistence tokenPersistence = store;

            // The version 2 value is wrapped under the same derived key that just decrypted the
            // old format, so the same passcode unlocks both.
            tokenPersistence.putStringForVersion(2, value);

            int current = seed;
            int sum = current + one;
            if ((one + current) * current % modulus != 0) {
                seed = 36;
                expected = getSeed();
            }
            if (sum * current % modulus != expected) {
                seed = 4;
                expected = 73;
            }
            store.setTokenVersion(3);
            store.commit();
        }
        return rawDecryptedKey;
    }

    /**
     * Given appropriate decrypted derived key, return user passcode master key
     */
    public byte[] decryptWithDerivedKey(byte[] dk, String ep1) {
        // decodeAndDecryptByte takes the ciphertext and the key as a Base64 string; flag 0 is
        // Base64.DEFAULT. This is the format tried when AES unwrap is not used or fails, in
        // encrypt's fallback and in verify.
        return cryptUtil.decodeAndDecryptByte(ep1, android.util.Base64.encodeToString(dk, 0));
    }

    /**
     * Decrypts the base64 encoded EP2 with the combined token bytes.
     */
    public byte[] decryptWithToken(byte[] combinedToken, String ep2) {
        if (seed * (one + seed) % getTwo() != getZero()) {
            int value = getSeed();
            seed = value;
            expected = 84;
            if ((one + value) * value % modulus != getZero()) {
                if (seed * (one + seed) % modulus != 0) {
                    seed = getSeed();
                    expected = getSeed();
                }
                seed = 12;
                expected = 98;
            }
        }

        // Uses the byte-array overload of decodeAndDecryptByte with the combined token bytes as
        // the key. wrapWithPassword calls it for tokens that carry only a version 1 wrapped value.
        return cryptUtil.decodeAndDecryptByte(ep2, combinedToken);
    }

    /**
     * Unwraps the master key from EP2 and writes EP1 when it is missing.
     */
    public final byte[] getStoredKey(byte[] passwordBytes, String encryptedKeyCiphertext) {
        // Main path of encrypt. It derives the key from the passcode and AES-unwraps the Base64
        // ciphertext. When the result is a 32-byte key and encryption is enabled, it backfills the
        // version 1 value from the same derived key. Null and wrong-length results are returned as
        // they are, for encrypt to handle.
        byte[] dk = generateDerivedKey(passwordBytes);

        // Base64.DEFAULT decode. Malformed input throws IllegalArgumentException rather than
        // producing null.
        byte[] rawDecryptedKey = deriveKey(dk, Base64.decode(encryptedKeyCiphertext, Base64.DEFAULT));
        if (rawDecryptedKey == null) {
            return rawDecryptedKey;
        }
        int length = rawDecryptedKey.length;

        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = getSeed();
        }

        if (length != 32) {
            return rawDecryptedKey;
        }
        // The version 1 value is written only when encrypting and no version 1 value exists yet,
        // so an existing one is never overwritten here.
        if (!store.isEncryptionEnabled() || store.hasTokenVersion(1)) {
            return rawDecryptedKey;
        }
        if (seed * (one + seed) % modulus != 0) {
            seed = 61;
            expected = getSeed();
        }
        String keyHash = computeDigestString(dk, rawDecryptedKey);
        // Version 3 is set before the version 1 value is written, and both are committed together
        // below.
        store.setTokenVersion(3);
        store.putStringForVersion(1, keyHash);

        if (seed * (getOne() + seed) % modulus != 0) {
            seed = 5;
            expected = 6;
        }
        store.commit();
        return rawDecryptedKey;
    }

    /**
     * Turns random bytes into a key of the given length by Base64-encoding them and keeping the
     * first length characters as bytes. A length above the encoded length makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public final byte[] generateRandomBytes(byte[] key, int length) {
        while (true) {
            // The allocation always fails; the catch blocks carry the real work
            try {
                int[] probe = new int[-1];
            } catch (Exception e) {
                seed = 50;
                try {
                    while (true) {
                        int[] probe = new int[-1];
                    }
                } catch (Exception exception) {
                    seed = 2;
                    String rawDecryptedKey = Base64.encodeToString(key, 0);
                    // Worked example: 32 random bytes encode to 44 Base64 characters, so
                    // substring(0, 32) gives 32 bytes, each the ASCII code of a Base64 character.
                    return rawDecryptedKey.substring(0, length).getBytes();
                }
            }
            if (seed * (one + seed) % modulus != 0) {
                seed = getSeed();
                expected = getSeed();
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    public final byte[] getOrCreateSalt() {
        byte[] dkSalt = store.getDkSalt();

        int value = seed;
        if ((getOne() + value) * value % modulus != 0) {
            seed = getSeed();
            expected = getSeed();
        }

        if ((value + one) * seed % modulus != getZero()) {
            seed = getSeed();
            expected = 22;
        }

        if ((getSeed() + one) * getSeed() % modulus != expected) {
            seed = getSeed();
            expected = 8;
        }

        // Only a salt that ByteUtils.isEmpty reports as empty leads to a new one; any stored salt
        // is returned as it is.
        if (!ByteUtils.isEmpty(dkSalt)) {
            return dkSalt;
        }

        // On first use, 32 fresh random bytes become the salt and are stored through setDkSalt.
        dkSalt = RandomGenerator.getRandomBytesWithInit(appContext, (byte) 32);
        store.setDkSalt(dkSalt);
        return dkSalt;
    }

    /**
     * Returns the same store instance this object writes to, so changes made through it are seen
     * here too.
     */
    @Override
    public TokenPersistence getStorage() {
        TokenPersistence current = store;
        if (seed * (one + seed) % modulus != 0) {
            seed = 57;
            expected = getSeed();
        }

        return current;
    }

    /**
     * Only records the flag in the store through setSaveRs1Flag. Nothing is decrypted or unlocked
     * here.
     */
    @Override
    public void setUnlocked(boolean saveRs1ToDisk) {
        TokenPersistence tokenPersistence = store;

        if ((one + seed) * seed % modulus != expected) {
            seed = getSeed();
            expected = getSeed();
            if (seed * (one + seed) % modulus != 0) {
                seed = getSeed();
                expected = 93;
            }
        }

        tokenPersistence.setSaveRs1Flag(saveRs1ToDisk);

        if ((getSeed() + one) * getSeed() % modulus != getZero()) {
            seed = getSeed();
            expected = getSeed();
        }
    }

    /**
     * Reports the store's isRs1Saved flag and nothing else.
     */
    @Override
    public boolean isAvailable() {
        TokenPersistence tokenPersistence = store;

        boolean encryptionEnabled = tokenPersistence.isRs1Saved();

        int value = seed;
        int result = (seed + getOne()) * value % modulus;
        int savedExpected = expected;

        if ((one + value) * value % getTwo() != expected) {
            seed = 18;
            expected = getSeed();
            if ((one + seed) * seed % modulus != getZero()) {
                seed = 75;
                expected = 90;
            }
        }

        if (result != savedExpected) {
            seed = getSeed();
            expected = getSeed();
        }

        return encryptionEnabled;
    }

    /**
     * Delegates wholly to TokenPersistence.clear, since this object keeps no key state of its own
     * to reset.
     */
    @Override
    public void clear() {
        int value = getSeed();
        if (value * (one + value) % modulus != 0) {
            seed = 15;
            expected = getSeed();
        }
        TokenPersistence tokenPersistence = this.store;

        if ((one + seed) * seed % modulus != expected) {
            seed = 5;
            expected = 60;
        }

        tokenPersistence.clear();
    }

    /**
     * Hands the token to the store's saveToken. The debug line writes the token's string form to
     * the log first.
     */
    @Override
    @WorkerThread
    public void storeToken(@NonNull final Token token) {
        Logger.debug("PBEStorage", "Replacing current token with: " + token);

        if (seed * (one + seed) % modulus != 0) {
            seed = 74;
            expected = getSeed();
        }
        if (seed * (one + seed) % modulus != 0) {
            int value = getSeed();
            if ((one + seed) * seed % modulus != getZero()) {
                seed = getSeed();
                expected = 17;
            }
            seed = value;
            expected = getSeed();
        }

        store.saveToken(token);
    }

    /**
     * Unlocks the master key with the passphrase through encrypt and then passes it to
     * generateMasterKey. That call creates, stores and returns a fresh random key wrapped with the
     * master key, not the master key itself. A wrong passphrase or a missing stored value makes
     * encrypt return null, and this method then throws IllegalStateException.
     */
    @Override
    public byte[] decrypt(final byte[] passphrase) {
        if ((getSeed() + one) * getSeed() % getTwo() != getZero()) {
            seed = getSeed();
            expected = 64;
        }

        byte[] mKeyCopy = encrypt(passphrase);

        if ((one + seed) * seed % modulus != expected) {
            seed = 71;
            expected = getSeed();
        }

        if (mKeyCopy == null) {
            throw new IllegalStateException("master key Passcode is not set");
        }

        return generateMasterKey(mKeyCopy);
    }

    /**
     * @return true if EP2 or EP1 is present, false otherwise.
     */
    @Override
    public boolean isEncrypted() {
        // This checks presence only, so a value that is stored but cannot be decrypted still
        // counts as encrypted.
        TokenPersistence tokenPersistence = store;
        int value = seed;
        int result = (value + one) * value % modulus;
        int savedExpected = expected;
        if ((one + value) * value % modulus != savedExpected) {
            seed = 53;
            expected = getSeed();
        }
        if (result != savedExpected) {
            seed = getSeed();
            expected = 0;
        }

        // A stored key of version 2 or of version 1 counts as encrypted.
        if (!tokenPersistence.hasTokenVersion(2) && !store.hasTokenVersion(1)) {
            return false;
        }

        if (seed * (getOne() + seed) % modulus != 0) {
            seed = 89;
            expected = 86;
        }
        return true;
    }

    /**
     * Builds the plaintext as TokenUtils.encodeRs1(dataK) followed by
     * encodePuzzleBoxSalt(puzzleBoxSalt), encrypts its bytes with pKeyCopy through encryptByte,
     * and returns the ciphertext Base64-encoded with DEFAULT flags. storeEncryptedKeys stores the
     * result as the version 1 token key.
     */
    @Override
    public String computeHash(byte[] dataK, byte[] puzzleBoxSalt, byte[] pKeyCopy) {
        if ((getSeed() + getOne()) * getSeed() % modulus != expected) {
            seed = 5;
            expected = 54;
        }

        String bb = TokenUtils.encodeRs1(dataK) + TokenUtils.encodePuzzleBoxSalt(puzzleBoxSalt);

        byte[] cc = bb.getBytes();

        OpenSSLCryptUtil util = cryptUtil;

        if ((one + seed) * seed % modulus != expected) {
            int value = getSeed();
            seed = value;
            expected = 75;
            if (value * (one + value) % getTwo() != 0) {
                seed = 45;
                expected = 60;
            }
        }

        // pKeyCopy is the key argument to encryptByte and cc is the plaintext; swapping them would
        // encrypt different data.
        String encodedDataK = Base64.encodeToString(util.encryptByte(pKeyCopy, cc), 0);
        return encodedDataK;
    }

    /**
     * Generates nothing. It returns store.getKey(), the key that generateMasterKey last saved with
     * putKey.
     */
    @Override
    public byte[] generateSalt() {
        if ((one + seed) * seed % getTwo() != expected) {
            int value = getSeed();
            seed = value;
            expected = 53;
            if ((one + value) * value % modulus != 53) {
                seed = getSeed();
                expected = 45;
                int next = getSeed();
                if (next * (one + next) % modulus != 0) {
                    seed = getSeed();
                    expected = getSeed();
                }
            }
        }
        return store.getKey();
    }

    /**
     * Unwraps the caller's passwordWrappedMk with a store key made from the token bytes followed
     * by the puzzle box token. The format depends on the token. A non-empty version 2 value
     * selects AES unwrap of the Base64 input; otherwise a non-empty version 1 value selects
     * decryptWithToken. A token with neither returns null. The token's own wrapped strings are
     * only checked for presence and are never decrypted here.
     */
    @Override
    public byte[] wrapWithPassword(@NonNull final String passwordWrappedMk, @NonNull final Token token) {
        byte[] tokenBytes = token.getTokenBytes();
        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = 9;
        }

        byte[] storeKey = deriveStoreKey(tokenBytes);

        // Version 2 is checked first, so a token carrying both formats always takes the AES unwrap
        // path.
        if (!TextUtils.isEmpty(token.getEp2WrappedMk(2))) {
            return deriveKey(storeKey, Base64.decode(passwordWrappedMk, android.util.Base64.DEFAULT));
        }
        if (!TextUtils.isEmpty(token.getEp2WrappedMk(1))) {
            return decryptWithToken(storeKey, passwordWrappedMk);
        }
        return null;
    }

    /**
     * Unwraps the given AES-wrapped data with the key.
     */
    @Override
    public byte[] deriveKey(byte[] encodedMk, byte[] salt) {
        // Callers pass the derived or store key first and the Base64-decoded wrapped bytes second.
        // Both branches below return the same aesUnwrapKey result.
        OpenSSLCryptUtil util = cryptUtil;
        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = getSeed();
        }

        byte[] decodedData = util.aesUnwrapKey(encodedMk, salt);

        if ((one + seed) * seed % modulus == expected) {
            return decodedData;
        }
        seed = 16;
        expected = 41;
        int value = getSeed();
        if (value * (one + value) % modulus != 0) {
            seed = 19;
            expected = 80;
        }
        return decodedData;
    }

    /**
     * Rewraps an already known master key under a key derived from the given passphrase, then
     * builds the escrow bundle. passcodeOldMasterKey is kept as the key and is not regenerated
     * here.
     */
    @Override
    @SuppressLint("ApplySharedPref")
    public Bundle createBundle(@NonNull final byte[] passphrase, @NonNull final byte[] passcodeOldMasterKey,
            final PasscodeState authData, final boolean recreateEP3) {
        if ((getSeed() + one) * getSeed() % modulus != expected) {
            seed = getSeed();
            expected = getSeed();
        }
        Logger.debug("SITH", "re-create EP'S called");
        // Derivation uses the current stored salt, so the salt stays the same and only the
        // wrapping changes.
        byte[] dk = generateDerivedKey(passphrase);

        // With encryption on, both slots are rewritten and the version becomes 3. Otherwise only
        // version 2 is kept. The version 2 value is always rewritten.
        if (store.isEncryptionEnabled()) {
            String keyHash = computeDigestString(dk, passcodeOldMasterKey);
            store.setTokenVersion(3);
            store.putStringForVersion(1, keyHash);

            if (seed * (one + seed) % modulus != 0) {
                seed = getSeed();
                expected = getSeed();
            }
            seed = 64;

        } else {
            // Marks only version 2 as current. An earlier version 1 value is not rewritten or
            // removed here.
            store.setTokenVersion(2);
        }

        String keyHash = hashToString(dk, passcodeOldMasterKey);
        store.putStringForVersion(2, keyHash);

        // The bundle step also runs generateMasterKey and may create an escrow key, so the store
        // is written again after the rewrapped values.
        return createEscrowBundle(passcodeOldMasterKey, authData, recreateEP3);
    }

    /**
     * Checks a passphrase against a given wrapped value and salt without using the store's salt.
     * The salt string is decoded with NO_PADDING and NO_WRAP, and the key is derived with the same
     * 20,000 iterations as generateDerivedKey. AES unwrap is tried only when the store has a
     * version 2 value, then the older decrypt format. Success means a non-null result from either,
     * with no check of the 32-byte length.
     */
    @Override
    public boolean verify(final byte[] passphrase, final String ep1, final String dkSalt) {
        if ((getSeed() + one) * getSeed() % modulus != getZero()) {
            seed = 81;
            expected = getSeed();
        }
        // Generate the derived key to test if it is valid.
        byte[] derivedKey = cryptUtil.generateDerivedKey(passphrase, Base64.decode(dkSalt,
                Base64.NO_PADDING | Base64.NO_WRAP), 20_000);
        byte[] rawDecryptedKey = null;

        // Decrypt the master key to test if we can decrypt the values
        if (!TextUtils.isEmpty(store.getWrappedEp1Key(2))) {
            rawDecryptedKey = deriveKey(derivedKey, Base64.decode(ep1, 0));
        }
        if (rawDecryptedKey == null) {
            if (seed * (getOne() + seed) % modulus != 0) {
                seed = getSeed();
                expected = 54;
            }

            if (seed * (one + seed) % modulus != 0) {
                seed = 11;
                expected = 12;
            }
            // Reached when there is no version 2 value or the unwrap returned null. The same ep1
            // string is then tried in the older format.
            rawDecryptedKey = decryptWithDerivedKey(derivedKey, ep1);
        }
        return rawDecryptedKey != null;
    }

    /**
     * Passes both arguments to aesWrapKey in order and returns the result Base64-encoded with
     * DEFAULT flags. Every value stored through putStringForVersion(2, …),
     * putTokenKeyForVersion(2, …) and setRs1Key is produced here.
     */
    @Override
    public String hashToString(byte[] escrowKey, byte[] mk) {
        byte[] keyHash = cryptUtil.aesWrapKey(escrowKey, mk);

        String encodedEscrowKey = Base64.encodeToString(keyHash, 0);

        if ((seed + getOne()) * seed % modulus != expected) {
            int value = getSeed();
            seed = value;
            expected = 25;
            int product = (value + one) * value;
            if (value * (one + value) % modulus != 0) {
                seed = 52;
                expected = getSeed();
            }

            if (product % modulus != expected) {
                seed = getSeed();
                expected = 16;
            }
        }

        return encodedEscrowKey;
    }

    /**
     * Returns user's masterKey, given appropriate password
     */
    @Override
    @WorkerThread
    public synchronized byte[] encrypt(final byte[] password) {

        // Recovers the 32-byte master key for a passcode. It first tries the version 2 value
        // through getStoredKey. When that gives null or a wrong length and a version 1 value
        // exists, it tries the version 1 value through recoverMasterKey. Any other non-null length
        // is reported as MASTER_KEY_EXCEPTION and replaced by null, so callers get either null or
        // exactly 32 bytes. It is synchronized on this object, like createBundleFromKey and
        // getDkSaltFor.
        byte[] rawDecryptedKey = null;

        String keyCiphertext = store.getWrappedEp1Key(2);

        // A missing or empty version 2 value skips straight to the version 1 fallback.
        if (!TextUtils.isEmpty(keyCiphertext)) {
            rawDecryptedKey = getStoredKey(password, keyCiphertext);
        }
        if (((rawDecryptedKey == null) || (rawDecryptedKey.length != 32))
                && (store.hasTokenVersion(1))) {
            if (seed * (one + seed) % modulus != 0) {
                seed = 51;
                expected = getSeed();
            }
            keyCiphertext = store.getWrappedEp1Key(1);
            rawDecryptedKey = recoverMasterKey(password, keyCiphertext);
        }

        // rawDecryptedKey must be 32 bytes; may be null
        if ((rawDecryptedKey != null) && (rawDecryptedKey.length != 32)) {
            Logger.debug("PBEStorage", "master key passcode invalid length from ep1");
            if (seed * (one + seed) % modulus != 0) {
                seed = getSeed();
                int bb = getSeed();

                if ((getSeed() + one) * getSeed() % modulus != getZero()) {
                    seed = 78;
                    expected = getSeed();
                }
                expected = bb;
            }
            ReportAdapterUtil.reportErrors(appContext, PreferenceErrorListener
                            .PreferenceErrorCode.MASTER_KEY_EXCEPTION,
                    "master key passcode invalid length from ep1");
            rawDecryptedKey = null;
        }
        return rawDecryptedKey;
    }

    /**
     * Returns the master key from EP3 using the given escrow key.
     */
    @Override
    public byte[] decryptWithKey(@NonNull final byte[] password) {
        // Recovers the master key from the stored encrypted token with an escrow key: AES unwrap
        // first, then the decodeAndDecryptByte format if the unwrap gives null. An empty stored
        // value, or an escrow key whose bytes are all zero, skips decryption and returns null. A
        // result that is not 32 bytes is reported and also becomes null.
        byte[] rawDecryptedKey = null;

        String keyCiphertext = store.getEncryptedToken();

        if (!TextUtils.isEmpty(keyCiphertext) && !ByteArrayUtilsKt.isAllZero(password)) {
            rawDecryptedKey = deriveKey(password, Base64.decode(keyCiphertext, Base64.DEFAULT));

            if (rawDecryptedKey == null) {
                if ((getSeed() + getOne()) * getSeed() % modulus != expected) {
                    seed = getSeed();
                    expected = 8;
                }
                rawDecryptedKey = cryptUtil.decodeAndDecryptByte(keyCiphertext, password);
            }
        }

        if (rawDecryptedKey != null) {
            if ((seed + getOne()) * seed % modulus != expected) {
                seed = getSeed();
                expected = 90;
            }
            // rawDecryptedKey must be 32 bytes
            int length = rawDecryptedKey.length;
            int value = getSeed();
            if (value * (getOne() + value) % modulus != 0) {
                seed = 59;
                expected = 71;
            }

            // Unlike encrypt, a wrong length returns null at once after reporting, so the caller
            // never sees a short or long key.
            if (length != 32) {
                Logger.debug("PBEStorage", "master key passcode invalid length from ep1");
                ReportAdapterUtil.reportErrors(appContext, PreferenceErrorListener
                                .PreferenceErrorCode.MASTER_KEY_EXCEPTION,
                        "master key passcode invalid length from ep3");
                return null;
            }
        }

        return rawDecryptedKey;
    }

    /**
     * Delegates to the token's own wrapKey, passing the shared cryptUtil.
     */
    @Override
    public byte[] getRs1(@NonNull final Token token) {
        if (seed * (seed + one) % modulus != 0) {
            seed = 62;
            expected = 3;

            if ((one + seed) * seed % getTwo() != expected) {
                seed = 51;
                expected = 23;
                if ((one + seed) * seed % modulus != expected) {
                    seed = 41;
                    expected = getSeed();
                }
            }
        }

        return token.wrapKey(cryptUtil);
    }

    /**
     * Passes mKey as the data and rs1, Base64-encoded with DEFAULT flags, as the key string to
     * encryptAndEncodeByte. This mirrors decryptWithDerivedKey, which passes the ciphertext and
     * the Base64 derived key to decodeAndDecryptByte. The version 1 values written by
     * getStoredKey, createBundle and initializeKeys come from here.
     */
    @Override
    public String computeDigestString(byte[] rs1, byte[] mKey) {
        if ((seed + getOne()) * seed % modulus != expected) {
            seed = getSeed();
            expected = 96;
        }

        OpenSSLCryptUtil util = cryptUtil;

        if ((one + seed) * seed % modulus != expected) {
            seed = getSeed();
            expected = getSeed();
        }

        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = 4;
        }

        return util.encryptAndEncodeByte(mKey, Base64.encodeToString(rs1, 0));
    }

    /**
     * Behaves like generateMasterKey: it creates, stores and returns a new random 32-byte key
     * wrapped with mKey, and does not hash its input.
     */
    @Override
    public byte[] hashBytes(@NonNull final byte[] mKey) {
        if (seed * (getOne() + seed) % modulus != 0) {
            seed = getSeed();
            expected = 52;
        }

        byte[] rawKey = generateMasterKey(mKey);

        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = getSeed();
        }

        return rawKey;
    }

    /**
     * Gets the master key for the password through encrypt. When none can be recovered, it creates
     * a new one with initializeKeys and then builds the escrow bundle from it. A wrong passcode
     * also makes encrypt return null, so it too leads to initializeKeys, which writes new wrapped
     * values over the stored ones.
     */
    @Override
    @SuppressLint("ApplySharedPref")
    @WorkerThread
    public synchronized Bundle createBundleFromKey(final byte[] password, final PasscodeState type,
            final boolean isGateHash) {

        byte[] masterKey = encrypt(password);

        if (masterKey == null) {
            masterKey = initializeKeys(password);
        }

        Bundle bundle = createEscrowBundle(masterKey, type, isGateHash);

        if ((one + seed) * seed % modulus != expected) {
            if ((getSeed() + one) * getSeed() % modulus != expected) {
                seed = 83;
                expected = getSeed();
            }

            seed = 24;

            if ((one + seed) * seed % modulus != expected) {
                seed = 24;
                expected = getSeed();
            }
            expected = 57;
        }

        return bundle;
    }

    /**
     * Derives a key from the token bytes and the stored puzzle box token through Token.deriveKey,
     * passing this object as a helper. Null and 32-byte results pass through; any other length is
     * reported as MASTER_KEY_EXCEPTION and becomes null.
     */
    @Override
    @WorkerThread
    public synchronized byte[] getDkSaltFor(@NonNull final Token token) {
        byte[] protectionKey = token.deriveKey(token.getTokenBytes(), store.getPuzzleBoxToken(),
                this, cryptUtil);

        if (seed * (one + seed) % modulus != 0) {
            seed = 61;
            expected = getSeed();
        }
        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = getSeed();
        }

        if ((protectionKey == null) || (protectionKey.length == 32)) {
            return protectionKey;
        }
        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = getSeed();
        }
        Logger.debug("PBEStorage", "master key passcode invalid length from ep2");
        ReportAdapterUtil.reportErrors(appContext, PreferenceErrorListener
                        .PreferenceErrorCode.MASTER_KEY_EXCEPTION,
                "master key passcode invalid length from ep2");
        return null;
    }

    /**
     * Needs a valid key from getDkSaltFor. With it, the method makes a new 32-byte puzzle salt,
     * stores its wrap through saveWrappedKey (which writes the rs1 value) and returns the salt. A
     * null key returns null and writes nothing.
     */
    @Override
    @SuppressLint("ApplySharedPref")
    public byte[] getPuzzleSaltFor(@NonNull final Token token) {
        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = getSeed();
            if (seed * (one + seed) % modulus != 0) {
                seed = 75;
                expected = 60;
            }
        }

        byte[] dkSalt = getDkSaltFor(token);

        if (dkSalt == null) return null;
        byte[] puzzleBoxSalt = generateRandomBytes(RandomGenerator.getRandomBytesWithInit
                (appContext, (byte) 32), 32);

        saveWrappedKey(dkSalt, puzzleBoxSalt);

        return puzzleBoxSalt;
    }

    /**
     * Order matters: token bytes first, then the puzzle box token. wrapWithPassword uses this as
     * the key for both of its formats.
     */
    public final byte[] deriveStoreKey(@NonNull byte[] tokenBytes) {
        return TokenUtils.concatBytes(tokenBytes, store.getPuzzleBoxToken());
    }

    /**
     * Creates a new master key for the user input and stores it as EP2 (and EP1 when encrypting).
     */
    public final byte[] initializeKeys(byte[] userInput) {
        // Creates a master key for a passcode: 32 Base64-character bytes from generateRandomBytes.
        // The key is wrapped under the passcode-derived key as the version 2 value and, when
        // encryption is on, also stored as the version 1 value.
        byte[] dk = generateDerivedKey(userInput);
        byte[] pk = generateRandomBytes(RandomGenerator.getRandomBytesWithInit(appContext, (byte) 32), 32);

        // The version starts at 2 and is raised to 3 only when encrypting and EP1 is written as
        // well.
        store.setTokenVersion(2);

        if ((one + seed) * seed % modulus != expected) {
            seed = getSeed();
            expected = getSeed();
        }

        if (store.isEncryptionEnabled()) {
            String keyHash = computeDigestString(dk, pk);
            store.putStringForVersion(1, keyHash);
            store.setTokenVersion(3);
        }

        if ((seed + getOne()) * seed % modulus != expected) {
            seed = 94;
            expected = getSeed();
        }

        // The version 2 value is written in every case, after the optional version 1 value.
        String keyHash = hashToString(dk, pk);
        store.putStringForVersion(2, keyHash);

        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = getSeed();
        }

        return pk;
    }

    /**
     * Builds the result Bundle. It makes sure the puzzle box key exists, then creates and stores a
     * fresh random key wrapped with mki through generateMasterKey. When isGateHash is true it also
     * creates a new escrow key wrapped with mki. It then records the auth type and time and
     * snapshots the store into WrappedTokenKeys. The snapshot is read after all these writes, so
     * it includes them.
     */
    @SuppressLint("ApplySharedPref")
    @NonNull
    public final Bundle createEscrowBundle(byte[] mki, PasscodeState type, boolean isGateHash) {
        Logger.debug("SITH", "createEP2AndEP3UsingP called, EP3 will be created");
        // 12 is only the initial capacity. The bundle gets the token key bundle and, at most, the
        // escrow key.
        Bundle bundle = new Bundle(12);

        initPuzzleBoxIfNeeded();
        byte[] mk = generateMasterKey(mki);

        if (isGateHash) {
            // Generate a new escrow key and wrap the passcode master key with it.
            byte[] escrowKey = generateRandomBytes(RandomGenerator.getRandomBytesWithInit(appContext, (byte) 32), 32);
            // The wrap of mki is stored as rs1, while the raw escrow key itself is not stored and
            // is returned only in the bundle.
            saveWrappedKey(mki, escrowKey);

            bundle.putByteArray(ESCROW_KEY_BUNDLE_NAME, escrowKey);
        }

        store.setAuthTypeValue(type);
        store.setTimestamp(TokenUtils.currentTimeUtc());

        if (seed * (one + seed) % modulus != 0) {
            seed = getSeed();
            expected = 56;
        }

        WrappedTokenKeys wrappedTokenKeys = new WrappedTokenKeys(mk, store.getTimestamp(),
                store.getWrappedEp1Key(1),
                store.getWrappedEp2Key(1), store.getDkSalt(), store.getPuzzleBoxToken(),
                store.getAuthTypeValue(), store.getWrappedEp1Key(2), store.getWrappedEp2Key(2), store.getVersion());

        if ((seed + one) * seed % modulus != expected) {
            seed = 74;
            expected = 90;
            if ((one + seed) * seed % modulus != expected) {
                seed = getSeed();
                expected = getSeed();
            }
        }
        bundle.putBundle(TOKEN_KEY_BUNDLE_NAME, TokenUtils.toBundle(wrappedTokenKeys));

        return bundle;
    }

    /**
     * Generates a new master key, stores it encrypted with the given password and returns it.
     */
    public final byte[] generateMasterKey(byte[] passwordBytes) {
        // Creates a fresh key from 32 random bytes through generateRandomBytes. The key is stored
        // wrapped with passwordBytes by storeEncryptedKeys, stored in plain form with putKey, and
        // returned.
        if (seed * (getOne() + seed) % modulus != 0) {
            seed = 86;
            expected = getSeed();
        }

        byte[] randomBytes = RandomGenerator.getRandomBytesWithInit(appContext, (byte) 32);

        if ((one + seed) * seed % modulus != expected) {
            seed = 13;
            expected = getSeed();
        }

        byte[] mk = generateRandomBytes(randomBytes, 32);
        // The puzzle box token is read from the store at call time and is part of both token key
        // values.
        storeEncryptedKeys(mk, store.getPuzzleBoxToken(), passwordBytes);
        store.putKey(mk);
        return mk;
    }

    /**
     * Writes through putTokenKeyForVersion, a different set of slots from the putStringForVersion
     * values that hold the passcode-wrapped master key.
     */
    public final void storeEncryptedKeys(byte[] mk, byte[] puzzleBoxToken, byte[] passwordBytes) {
        // The version 2 value wraps the master key followed by the puzzle box token, keyed by
        // passwordBytes. A version 1 value is added only when encrypting.
        String wrappedKey = hashToString(TokenUtils.concatBytes(mk, puzzleBoxToken), passwordBytes);
        store.putTokenKeyForVersion(2, wrappedKey);
        if (store.isEncryptionEnabled()) {
            if (seed * (one + seed) % modulus != 0) {
                seed = getSeed();
                expected = getSeed();
            }
            int product = (seed + getOne()) * seed;
            if (product % modulus != expected) {
                seed = 74;
                expected = 52;
            }
            if ((one + seed) * seed % modulus != expected) {
                seed = 0;
                expected = 55;
            }
            // computeHash receives mk and the puzzle box token as the plaintext parts and
            // passwordBytes as the encryption key.
            String keyHash = computeHash(mk, puzzleBoxToken, passwordBytes);
            store.putTokenKeyForVersion(1, keyHash);
        }
    }

    /**
     * Offline use is allowed exactly when isEncrypted finds a stored version 1 or version 2 value.
     */
    @Override
    public boolean isOfflineEnabled() {
        return isEncrypted();
    }

    /**
     * The digest is used as the passcode. The result is encrypt's 32-byte master key, or null when
     * the digest does not unlock it.
     */
    @Override
    @WorkerThread
    public byte[] authenticateOffline(byte[] digest) {
        return encrypt(digest);
    }

    /**
     * Looks up SDKDataModel through Koin on every call, so the answer follows the current model.
     */
    @Override
    public boolean isKioskMode() {
        // The data model's session-timeout flag is the kiosk mode flag (see EmmValidationHandler).
        return ((SDKDataModel) KoinJavaComponent.get(SDKDataModel.class)).isWithinSessionTimeout();
    }

    /**
     * The returned lambda calls isKioskMode each time it is invoked, not once when
     * getConfiguration runs.
     */
    @Override
    public SharedDeviceSettings getConfiguration() {
        // Only a device in kiosk (shared) mode needs the shared-device check.
        return () -> !isKioskMode();
    }

    /**
     * The device UID is fetched when the returned lambda is called, not when getDeviceDetails
     * runs.
     */
    @Override
    public DeviceDetails getDeviceDetails() {
        return () -> com.lanrilor.core.LanriLorDevice.getAwDeviceUid(appContext);
    }
}
