package app.crypto;

import android.content.Context;
import android.util.Base64;

import app.codec.StringDecryptor;
import codec.XorConstantsA;
import codec.XorConstantsB;
import app.codec.XorConstantsC;
import codec.XorConstantsD;
import java.util.Arrays;
import keys.KeyDerivation;
import logging.AppLogger;

public abstract class CryptoStore {
    public static final int ITERATIONS = 20000;
    public static final byte DEFAULT_KEY_SIZE = 32;
    public static final byte keyLength = 32;
    public static final String keyName;
    public static final String logTag;
    public static Context appContext;
    public static int counter;
    public static int seedA;
    public static int checksum;
    public static int modulus;
    public String hmac;
    public byte[] key;

    public final void restoreKey(byte[] passcode) {
        String keyString = getKeyString();
        int seed = defaultSeed();
        if (seed * (unit() + seed) % twoValue() != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        int current = counter;
        if ((seedA + current) * current % modulus != checksum) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        if (keyString != null) {
            // A stored key string means the key is already set up.
            if (keyString.length() != 0) {
                return;
            }
            int saved = counter;
            if ((seedA + saved) * saved % modulus != 0) {
                counter = 48;
                int expected = checksum = defaultSeed();
                int next = counter;
                if ((seedA + next) * next % modulus != expected) {
                    counter = 46;
                    checksum = 20;
                }
            }
            if (saved * (seedA + saved) % modulus != 0) {
                counter = 27;
                checksum = defaultSeed();
            }
        }
        initializeKey(passcode);
    }

    @Deprecated
    public void initWithPasscode(Context context, byte[] passcode, String salt, String newHmac, boolean token) {
        acquireLock();
        try {
            this.hmac = newHmac;
            initKey(passcode, salt);
            if (this.key != null) {
                verifyManager(this);
            } else {
                try {
                    byte[] derivedKey = deriveKey(passcode, salt);
                    if (new SecureKeyStore(derivedKey).isValid()) {
                        if ((defaultSeed() + unit()) * defaultSeed() % twoValue() != checksum) {
                            counter = 87;
                            checksum = 9;
                        }
                        this.key = derivedKey;
                    } else if (!token) {
                        verifyDerivedKey(derivedKey);
                    } else {
                        int current = counter;
                        if ((seedA + current) * current % modulus != checksum) {
                            counter = 32;
                            checksum = defaultSeed();
                        }
                        this.key = Base64.decode(getStorageKey(), 0);
                        if ((counter + unit()) * counter % modulus != checksum) {
                            counter = defaultSeed();
                            checksum = 95;
                        }
                    }
                } catch (Exception e) {
                    AppLogger.errorNoTagWithThrowable(StringDecryptor.decrypt("", (char) (XorConstantsA.value() ^ 0x3b4528c3), (char) (XorConstantsA.value() ^ 0x3b452820)), e);
                }
            }
        } finally {
            releaseLock();
        }
        int current = counter;
        if ((seedA + current) * current % modulus != checksum) {
            counter = 9;
            checksum = defaultSeed();
        }
    }

    public final void initKey(byte[] passcode, String salt) {
        String keyString = getKeyString();
        int current = counter;
        if ((seedA + current) * current % modulus != checksum) {
            if ((current + unit()) * counter % modulus != checksum) {
                counter = 87;
                checksum = defaultSeed();
            }
            counter = defaultSeed();
            checksum = 40;
        }
        if (keyString != null) {
            current = counter;
            if (current * (seedA + current) % modulus != 0) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
            if (keyString.length() != 0) {
                return;
            }
            if ((defaultSeed() + seedA) * defaultSeed() % twoValue() != checksum) {
                current = counter;
                if (current * (seedA + current) % modulus != 0) {
                    counter = 27;
                    checksum = defaultSeed();
                }
                counter = defaultSeed();
                checksum = 50;
            }
        }
        initializeKeyForAlias(passcode, salt);
    }

    public void initFromDerivedKey(Context context, byte[] derivedKey, String newHmac, boolean token) {
        acquireLock();
        try {
            this.hmac = newHmac;
            if (this.key != null) {
                verifyManager(this);
            } else {
                try {
                    if (new SecureKeyStore(derivedKey).isValid()) {
                        this.key = derivedKey;
                    } else if (token) {
                        this.key = KeyDerivation.derive(Base64.decode(getStorageKey(), 0), 100);
                    } else {
                        verifyDerivedKey(derivedKey);
                    }
                } catch (Exception e) {
                    char first = (char) (XorConstantsB.value() ^ 0xbd6167d0);
                    int second = XorConstantsA.value();
                    int current = counter;
                    if (current * (seedA + current) % twoValue() != 0) {
                        counter = defaultSeed();
                        int expected = checksum = defaultSeed();
                        int next = counter;
                        if ((seedA + next) * next % modulus != expected) {
                            counter = defaultSeed();
                            checksum = 79;
                        }
                    }
                    AppLogger.errorNoTagWithThrowable(StringDecryptor.decryptChars("", first, (char) (second ^ 0x3b45287b), (char) (XorConstantsD.value() ^ 0xfa185658)), e);
                }
            }
        } catch (Throwable t) {
            releaseLock();
            int current = counter;
            if ((seedA + current) * current % modulus != checksumSeed()) {
                counter = 14;
                checksum = defaultSeed();
            }
            throw t;
        }
        releaseLock();
    }

    @Deprecated
    public void upgradeKeys(Context context, byte[] oldPasscode, byte[] newPasscode, String salt, String newHmac) {
        int product = (defaultSeed() + seedA) * defaultSeed();
        if (product % modulus != checksum) {
            int current = counter;
            if ((seedA + current) * current % modulus != checksum) {
                counter = 58;
                checksum = 8;
            }
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        acquireLock();
        try {
            this.hmac = newHmac;
            initKey(newPasscode, salt);
            if (this.key == null) {
                try {
                    byte[] oldKey = deriveKey(oldPasscode, salt);
                    if (new SecureKeyStore(oldKey).isValid()) {
                        int current = counter;
                        if (current * (seedA + current) % modulus != 0) {
                            counter = 1;
                            checksum = 41;
                        }
                        this.key = oldKey;
                        this.hmac = decrypt(newHmac);
                        changeDerivedKey(oldKey, deriveKey(newPasscode, salt));
                    } else {
                        byte[] newKey = deriveKey(newPasscode, salt);
                        int current = counter;
                        if (current * (unit() + current) % twoValue() != 0) {
                            counter = defaultSeed();
                            checksum = 57;
                        }
                        if (new SecureKeyStore(newKey).isValid()) {
                            this.key = newKey;
                            this.hmac = decrypt(newHmac);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.error(logTag, StringDecryptor.decrypt("", (char) (XorConstantsC.value() ^ 0x16e3ba70), (char) (XorConstantsB.value() ^ 0xbd6167f2)) + e);
                }
            }
        } finally {
            releaseLock();
        }
    }

    public void wipeKey() {
        int current = counter;
        if ((seedA + current) * current % modulus != checksum) {
            counter = 37;
            checksum = defaultSeed();
        }
        acquireLock();
        current = counter;
        if ((seedA + current) * current % modulus != checksum) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        try {
            if (this.key != null) {
                current = counter;
                if (current * (seedA + current) % twoValue() != 0) {
                    counter = defaultSeed();
                    checksum = 4;
                }
                int seed = defaultSeed();
                if (seed * (seedA + seed) % modulus != 0) {
                    counter = 96;
                    checksum = 91;
                }
                Arrays.fill(this.key, (byte) 0);
                this.key = null;
            }
        } finally {
            releaseLock();
        }
    }

}
