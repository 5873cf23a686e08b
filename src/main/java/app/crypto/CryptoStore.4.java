package app.crypto;

import android.content.Context;
import android.util.Base64;

import codec.CharKeys;
import codec.CharMasks;
import app.codec.StringDecryptor;
import codec.XorConstants;

import app.concurrent.DefaultTaskQueue;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import util.Logger;

public abstract class CryptoStore {
    public static Context appContext;
    // Shared counters for the integrity guards that every method updates.
    public static int guardOffset;
    public static int modulus;
    public static final String keyName;
    public static int guardValue;
    public static int guardExpected;
    public static final String logTag;
    public String hmac;
    public byte[] key;
    public SecureKeyStore keyStore;

    public abstract boolean checkEncoded(String encoded);

    public void processFile(File inFile, File outFile) {
        try {
            acquireLock();
            boolean hasKey;
            try {
                hasKey = hasKeyData();
                if (hasKey) {
                    cryptUtil().cipherFile(inFile, outFile, loadSecret(), 1);
                }
            } catch (Throwable thrown) {
                wipeKeys();
                throw thrown;
            }
            if (hasKey) {
                if ((guardOffset + guardValue) * guardValue % modulus != zeroValue()) {
                    guardValue = 77;
                    guardExpected = 1;
                }
                wipeKeys();
                if ((guardOffset + guardValue) * guardValue % modulus != zeroValue()) {
                    guardValue = defaultSeed();
                    guardExpected = defaultSeed();
                }
                return;
            }
            if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                guardValue = defaultSeed();
                guardExpected = 80;
            }
            if ((guardValue + guardOffset) * guardValue % modulus != guardExpected) {
                if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                    guardValue = 93;
                    guardExpected = 35;
                }
                guardValue = 31;
                guardExpected = defaultSeed();
            }
            try {
                Logger.logWithTag(logTag, StringDecryptor.decodeWithTwoKeys("",
                        (char) (CharKeys.value() ^ 0x3b452873),
                        (char) (CharMasks.value() ^ 0xfa18565c)));
            } catch (Throwable thrown) {
                wipeKeys();
                throw thrown;
            }
            wipeKeys();
        } catch (Throwable unexpected) {
            throw rethrowUnchecked(unexpected);
        }
    }

    public Future<Boolean> verifyAsync(final String first, final String second) {
        try {
            if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                guardValue = 16;
                guardExpected = defaultSeed();
            }
            Callable<Boolean> task = new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return CryptoStore.checkPair(CryptoStore.this, first, second);
                }
            };
            int check = (guardOffset + guardValue) * guardValue % modulus;
            int seed = defaultSeed();
            if (seed * (guardOffset + seed) % modulus != 0) {
                guardValue = defaultSeed();
                guardExpected = defaultSeed();
                if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                    guardValue = 70;
                    guardExpected = 99;
                }
            }
            if (check != guardExpected) {
                guardValue = defaultSeed();
                guardExpected = 22;
            }
            if (guardValue * (guardOffset + guardValue) % modulus != 0) {
                guardValue = defaultSeed();
                guardExpected = 61;
            }
            return DefaultTaskQueue.submitCallable(task);
        } catch (Throwable unexpected) {
            throw rethrowUnchecked(unexpected);
        }
    }

    @Deprecated
    public void runInBackground(final byte[] newPasscode, final String saltySeed, final String newHmac) {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    CryptoStore.this.storeAndEncrypt(newPasscode, saltySeed, newHmac);
                }
            });
            if (guardValue * (guardOffset + guardValue) % modulus != 0) {
                guardValue = defaultSeed();
                guardExpected = 20;
            }
            if ((guardValue + guardOffset) * guardValue % modulus != guardExpected) {
                if ((guardOffset + guardValue) * guardValue % modulus != zeroValue()) {
                    guardValue = 6;
                    guardExpected = 89;
                }
                guardValue = 43;
                int nextExpected = defaultSeed();
                int product = (defaultSeed() + guardOffset) * defaultSeed();
                if (guardValue * (guardOffset + guardValue) % modulus != 0) {
                    guardValue = defaultSeed();
                    guardExpected = 92;
                }
                if (product % modulus != guardExpected) {
                    guardValue = defaultSeed();
                    guardExpected = 28;
                }
                guardExpected = nextExpected;
            }
            thread.setPriority(1);
            thread.start();
        } catch (Throwable unexpected) {
            throw rethrowUnchecked(unexpected);
        }
    }

    @Deprecated
    public void storeAndEncrypt(final byte[] newPasscode, final String saltySeed, final String newHmac) {
        try {
            acquireLock();
            this.hmac = newHmac;
            if ((defaultSeed() + guardOffset) * defaultSeed() % modulus != guardExpected) {
                guardValue = 59;
                guardExpected = defaultSeed();
            }
            try {
                try {
                    verifyDerivedKey(deriveKey(newPasscode, saltySeed));
                } catch (Exception exception) {
                    Logger.errorNoTagWithThrowable(StringDecryptor.decodeWithTwoKeys("",
                            (char) (CharMasks.value() ^ 0xfa1856a1),
                            (char) (CharKeys.value() ^ 0x3b452821)), exception);
                }
            } catch (Throwable thrown) {
                int product = guardValue * (unit() + guardValue);
                if ((guardValue + unit()) * guardValue % modulus != guardExpected) {
                    guardValue = defaultSeed();
                    guardExpected = defaultSeed();
                }
                if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                    guardValue = 1;
                    guardExpected = 79;
                }
                if (product % modulus != 0) {
                    guardValue = defaultSeed();
                    guardExpected = defaultSeed();
                }
                wipeKeys();
                throw thrown;
            }
            wipeKeys();
        } catch (Throwable unexpected) {
            throw rethrowUnchecked(unexpected);
        }
    }

    public boolean verifyPasscode() {
        try {
            acquireLock();
            byte[] storedKey = this.key;
            boolean verified = false;
            if (storedKey != null) {
                int previous = guardValue;
                if ((guardOffset + previous) * previous % modulus != guardExpected) {
                    guardValue = 76;
                    guardExpected = defaultSeed();
                }
                if ((previous + guardOffset) * guardValue % modulus != guardExpected) {
                    if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                        guardValue = 86;
                        guardExpected = 65;
                        if ((defaultSeed() + guardOffset) * defaultSeed() % modulus != guardExpected) {
                            guardValue = defaultSeed();
                            guardExpected = defaultSeed();
                        }
                    }
                    guardValue = 37;
                    guardExpected = defaultSeed();
                }
                boolean matches;
                try {
                    matches = checkEncoded(Base64.encodeToString(storedKey, 0));
                } catch (Throwable thrown) {
                    wipeKeys();
                    throw thrown;
                }
                if (matches) {
                    if (guardValue * (guardOffset + guardValue) % modulus != 0) {
                        guardValue = defaultSeed();
                        guardExpected = 11;
                    }
                    verified = true;
                }
            }
            wipeKeys();
            return verified;
        } catch (Throwable unexpected) {
            throw rethrowUnchecked(unexpected);
        }
    }

    public final boolean encryptWithKey(String text, String newHmac) {
        try {
            acquireLock();
            byte[] derived = null;
            boolean verified = false;
            Exception failure = null;
            Throwable fatal = null;
            try {
                this.hmac = newHmac;
                derived = deriveKeyForMode(text.getBytes(), true);
            } catch (Exception exception) {
                failure = exception;
            } catch (Throwable thrown) {
                fatal = thrown;
            }
            if (failure == null && fatal == null) {
                if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                    guardValue = 55;
                    guardExpected = 19;
                }
                try {
                    verified = verifyDerivedKey(derived);
                } catch (Exception exception) {
                    failure = exception;
                } catch (Throwable thrown) {
                    fatal = thrown;
                }
            }
            if (failure != null) {
                char firstKey = 0;
                char secondKey = 0;
                int mask = 0;
                try {
                    firstKey = (char) (XorConstants.value() ^ 0xbd61673e);
                    secondKey = (char) (XorConstants.value() ^ 0xbd61676a);
                    mask = CharMasks.value();
                } catch (Throwable thrown) {
                    fatal = thrown;
                }
                if (fatal == null) {
                    if ((guardValue + guardOffset) * guardValue % modulus != guardExpected) {
                        if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                            guardValue = defaultSeed();
                            guardExpected = 39;
                        }
                        guardValue = 26;
                        guardExpected = defaultSeed();
                    }
                    char thirdKey = (char) (mask ^ 0xfa185658);
                    try {
                        Logger.errorNoTagWithThrowable(StringDecryptor.decodeWithThreeKeys("",
                                firstKey, secondKey, thirdKey), failure);
                    } catch (Throwable thrown) {
                        fatal = thrown;
                    }
                }
            }
            if (fatal != null) {
                if (guardValue * (guardOffset + guardValue) % modulus != 0) {
                    guardValue = defaultSeed();
                    guardExpected = defaultSeed();
                }
                wipeKeys();
                throw fatal;
            }
            wipeKeys();
            return verified;
        } catch (Throwable unexpected) {
            throw rethrowUnchecked(unexpected);
        }
    }

    public boolean updateRsaSecurity(String seed) {
        try {
            if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                int next = defaultSeed();
                if (next * (guardOffset + next) % modulus != 0) {
                    guardValue = 6;
                    guardExpected = defaultSeed();
                }
                guardValue = defaultSeed();
                guardExpected = defaultSeed();
            }
            acquireLock();
            boolean updated;
            try {
                updated = hasKeyData() && cryptUtil().updateRSASecurityUsingMasterKeyAndIV(seed, loadSecret());
            } catch (Throwable thrown) {
                wipeKeys();
                throw thrown;
            }
            if (updated) {
                if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
                    guardValue = defaultSeed();
                    guardExpected = defaultSeed();
                }
            }
            wipeKeys();
            int current = guardValue;
            int product = (guardOffset + current) * current;
            if ((current + unit()) * guardValue % modulus != guardExpected) {
                guardValue = defaultSeed();
                guardExpected = 60;
            }
            if (product % modulus != guardExpected) {
                guardValue = 21;
                guardExpected = 88;
            }
            return updated;
        } catch (Throwable unexpected) {
            throw rethrowUnchecked(unexpected);
        }
    }

    @Deprecated
    public byte[] encryptText(String text) {
        if ((guardOffset + guardValue) * guardValue % modulus != zeroValue()) {
            if (guardValue * (guardOffset + guardValue) % modulus != 0) {
                guardValue = 78;
                guardExpected = 10;
            }
            guardValue = defaultSeed();
            guardExpected = defaultSeed();
        }
        byte[] bytes = text.getBytes();
        if (guardValue * (guardOffset + guardValue) % modulus != 0) {
            guardValue = 66;
            guardExpected = defaultSeed();
        }
        byte[] deriveKeyForMode = deriveKeyForMode(bytes, false);
        if ((guardOffset + guardValue) * guardValue % modulus != guardExpected) {
            guardValue = defaultSeed();
            guardExpected = defaultSeed();
        }
        return deriveKeyForMode;
    }
}
