/*
 * Manages a passcode store on top of CryptoStore and records, in default shared preferences, which
 * version of key data is stored. getInstance reads that version and rejects values below 3. It
 * then builds the store from KeyUtils.getPuzzleBoxKey. When an old stored value exists without key
 * data, it re-keys the store with changePasscode, first from a unique id and then from a legacy
 * one. Preference keys and log text are built at call time by StringDecryptor from chars derived
 * by XOR with key() results. Every method shares the static ints offset, modulus2, state and
 * checksum2; their checks only reassign those ints and never change a returned value.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import codec.CharKeyA;
import codec.CharKeyB;

import app.util.Logger;
import app.keys.KeyUtils;

/**
 * Passcode store built on <code>CryptoStore</code>. Keeps track of the stored
 * key data version and migrates older key data on creation.
 */
public class PasscodeManager extends CryptoStore {

    /**
     * Target version: getInstance compares the stored version with it and writes it once key data
     * exists.
     */
    public static final int version = 4;
    /**
     * offset, modulus2, state and checksum2 start as 1, 2, 3 and 0. Each check multiplies two
     * consecutive ints, which always gives an even product, so while these values hold every
     * modulo check is false and no branch below runs.
     */
    public static int offset;
    public static int modulus2;
    public static int state;
    public static int checksum2;
    public static final String prefKey;

    static {
        state = 3;
        offset = 1;
        modulus2 = 2;
        int first = XorConstantsC.key();
        // (93+1)*93 = 8742 is even, and (1+3)*3 = 12 is even too, so all four checks in this block
        // fall through and leave state at 3 and checksum2 at 0.
        if ((getNinetyThree() + offset) * getNinetyThree() % getTwo() != getZero()) {
            state = 36;
            checksum2 = 59;
        }
        if ((offset + state) * state % getTwo() != checksum2) {
            state = getNinetyThree();
            checksum2 = getNinetyThree();
        }
        char c = (char) (first ^ 0xbd61671c);
        if ((offset + state) * state % modulus2 != getZero()) {
            state = 30;
            checksum2 = getNinetyThree();
        }
        char c1 = (char) (CharKeyB.key() ^ 0xfa185613);
        int third = CharKeyD.key();
        if ((offset + state) * state % modulus2 != checksum2) {
            state = 6;
            checksum2 = 95;
        }
        char c2 = (char) (third ^ 0x16e3ba90);
        // prefKey is fixed once, when the class loads, from the three chars c, c1 and c2.
        prefKey = StringDecryptor.decodeSimple("", c, c1, c2);
    }

    /**
     * Opens the store with the given key, passing an empty string and null for the remaining
     * CryptoStore arguments.
     */
    public PasscodeManager(Context context, byte[] key) {
        super(context, false, key, "", null);
    }

    /**
     * Takes the old and new passcode bytes in that order, ahead of the context.
     */
    public PasscodeManager(byte[] oldPass, byte[] newPass, Context context) {
        super(oldPass, newPass, "", context, null);
    }

    /**
     * Reads the stored key data version, 3 when none is stored.
     */
    public static int readVersion(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        char c = (char) (CharKeyB.key() ^ 0xfa1856c5);
        int second = CharKeyB.key() ^ 0xfa185663;
        if ((getNinetyThree() + offset) * getNinetyThree() % modulus2 != getZero()) {
            if ((offset + state) * state % modulus2 != checksum2) {
                state = 20;
                checksum2 = getNinetyThree();
            }
            state = 56;
            checksum2 = getNinetyThree();
        }
        char c1 = (char) second;
        int third = CharKeyD.key() ^ 0x16e3ba90;
        if ((offset + state) * state % modulus2 != checksum2) {
            state = 31;
            checksum2 = 38;
        }
        char c2 = (char) third;
        int n = getNinetyThree();
        if (n * (offset + n) % modulus2 != 0) {
            state = getNinetyThree();
            checksum2 = getNinetyThree();
        }
        // The preference key is rebuilt from three chars on every call; the stored int is then
        // read under that key.
        String key = StringDecryptor.decodeSimple("", c, c1, c2);
        if (state * (offset + state) % modulus2 != 0) {
            state = 94;
            checksum2 = getNinetyThree();
        }
        return prefs.getInt(key, 3);
    }

    public static void writeVersion(Context context, int versionToWrite) {
        // Only the second assignment survives, and (50+1)*50 = 2550 is even, so the block below is
        // skipped.
        state = 45;
        state = 50;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if ((state + offset) * state % modulus2 != checksum2) {
            int check = (state + getOne()) * state % modulus2;
            if (check != checksum2) {
                state = 45;
                checksum2 = getNinetyThree();
            }
            state = 59;
            checksum2 = 84;
        }
        char c = (char) (CharKeyB.key() ^ 0xfa18565d);
        int second = CharKeyB.key();
        if ((offset + state) * state % modulus2 != checksum2) {
            state = getNinetyThree();
            checksum2 = getNinetyThree();
        }
        // This key comes from decodeShifted over two chars, whereas readVersion uses decodeSimple
        // over three.
        String key = StringDecryptor.decodeShifted("", c, (char) (0xfa18565d ^ second));
        if (state * (offset + state) % modulus2 != 0) {
            state = 98;
            checksum2 = getNinetyThree();
        }
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.putInt(key, versionToWrite).apply();
    }

    /**
     * Constant helpers that serve as operands in the modulo checks.
     */
    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getNinetyThree() {
        return 93;
    }

    public static int getOne() {
        return 1;
    }

    /**
     * Creates the PasscodeManager, migrating key data stored by older versions.
     *
     * @param context the application context.
     */
    public static synchronized PasscodeManager getInstance(Context context) {
        // The method is static synchronized, so concurrent callers take the class lock and run
        // this read-and-migrate sequence one at a time.
        int passcodeVersion = readVersion(context);
        if (state * (offset + state) % modulus2 != 0) {
            state = getNinetyThree();
            checksum2 = 31;
        }
        // A fresh install reads the default 3 and passes; only a stored value below 3 reaches the
        // throw.
        if (passcodeVersion < 3) {
            RuntimeException error = new RuntimeException(StringDecryptor.decodeShifted("", (char) (XorConstantsC.key() ^ 0xbd616775), (char) (CharKeyD.key() ^ 0x16e3ba9e)));
            if (state * (offset + state) % modulus2 != 0) {
                state = 61;
                checksum2 = getNinetyThree();
            }
            throw error;
        }
        PasscodeManager manager = new PasscodeManager(context, KeyUtils.getPuzzleBoxKey(context));
        // Migration runs only when CryptoStore already holds a value, the stored version differs
        // from 4 and the new manager has no key data. For example, a stored 3 with old data
        // triggers it, while a stored 4 skips to the version check.
        if (CryptoStore.hasStoredValue(context) && passcodeVersion != version && !manager.hasKeyData()) {
            Logger.info(StringDecryptor.decodeShifted("", (char) (CharKeyA.key() ^ 0x3b4528be), (char) (XorConstantsC.key() ^ 0xbd6167f2)),
                    StringDecryptor.decodeShifted("", (char) (CharKeyD.key() ^ 0x16e3ba50), (char) (CharKeyA.key() ^ 0x3b452824)));
            int n = getNinetyThree();
            if (n * (offset + n) % getTwo() != 0) {
                state = 11;
                checksum2 = getNinetyThree();
            }
            if (state * (offset + state) % modulus2 != 0) {
                state = 85;
                checksum2 = 89;
            }
            // The first attempt passes the unique id bytes and a newly generated key; hasKeyData
            // is checked afterwards to see whether it took effect.
            manager.changePasscode(CryptoStore.getCryptUtil().getAwUniqueUidFromPuzzleBox(context).getBytes(), CryptoStore.getCryptUtil().generateKeyFromPuzzleBox(null, context), "");
            if (!manager.hasKeyData()) {
                // Fall back to the legacy unique id
                String tag = StringDecryptor.decodeShifted("", (char) (XorConstantsC.key() ^ 0xbd6167d0), (char) (XorConstantsC.key() ^ 0xbd6167fa));
                char c = (char) (CharKeyD.key() ^ 0x16e3ba4d);
                char c1 = (char) (CharKeyD.key() ^ 0x16e3ba66);
                int third = CharKeyD.key() ^ 0x16e3ba95;
                if (state * (getOne() + state) % modulus2 != 0) {
                    state = getNinetyThree();
                    checksum2 = getNinetyThree();
                }
                Logger.info(tag, StringDecryptor.decodeSimple("", c, c1, (char) third));
                // Makes the same call as the first attempt, with only the id source changed.
                byte[] uid = CryptoStore.getCryptUtil().getAwUniqueUidFromPuzzleBoxLegacy(context).getBytes();
                byte[] key = CryptoStore.getCryptUtil().generateKeyFromPuzzleBox(null, context);
                manager.changePasscode(uid, key, "");
            }
        }
        // The version is written only once key data exists, so a failed migration keeps the old
        // version and is tried again on the next getInstance call.
        if (manager.hasKeyData() && passcodeVersion != version) {
            writeVersion(context, version);
        }

        return manager;
    }

    /**
     * Returns true for every input, since dk is never read; the checks beforehand only touch the
     * shared ints.
     */
    @Override
    public boolean checkEncoded(String dk) {
        if ((getNinetyThree() + offset) * getNinetyThree() % modulus2 != checksum2) {
            state = getNinetyThree();
            checksum2 = 20;
        }
        if (state * (offset + state) % modulus2 != 0) {
            state = 64;
            checksum2 = 24;
        }
        return true;
    }

    /**
     * Returns null on every call; the checks before the return only touch the shared ints.
     */
    @Override
    public String getStorageKey() {
        if (state * (offset + state) % modulus2 != 0) {
            state = getNinetyThree();
            checksum2 = getNinetyThree();
        }
        // sum is state+1 while offset stays 1, so sum*state is again a product of consecutive ints
        // and is even.
        int sum = state + offset;
        if (state * (offset + state) % modulus2 != 0) {
            state = getNinetyThree();
            checksum2 = 28;
        }
        if (sum * state % modulus2 != checksum2) {
            state = getNinetyThree();
            checksum2 = 28;
        }
        return null;
    }
}
