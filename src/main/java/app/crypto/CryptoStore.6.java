package app.crypto;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLHashAlgorithms;

import app.codec.StringDecryptor;
import strings.CharKeyC;
import app.codec.CharKeyD;
import strings.CharKeyA;
import app.crypto4.KeyGuardCache;
import java.io.File;
import util.AppLogger;
import app.util.RandomGenerator;

public abstract class CryptoStore {
    @Deprecated
    public static CryptoStore instance;
    public static Context appContext;
    public static final byte DEFAULT_KEY_SIZE = 32;
    // Bookkeeping values updated by the integrity checks throughout the class.
    public static int seedA;
    public static int modulus;
    public static final String secondaryTag;
    public static int counter;
    public static int checksum;
    public static final String logTag;
    public String name;
    public byte[] key;
    public SecureKeyStore keyStore;

    public interface Operation<T> {
        T apply(CryptoStore store);
    }

    public abstract String getStoreName();

    public byte[] computeFileHash(File file, OpenSSLHashAlgorithms type) {
        int seed = defaultSeed();
        if (seed * (seedA + seed) % modulus != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        if (file != null && file.exists()) {
            return cryptUtil().generateFileHash(file, type);
        }
        return null;
    }

    public byte[] decryptFile(File file) {
        acquireLock();
        boolean hasKey;
        byte[] fileKeyAndIv = null;
        try {
            hasKey = hasKeyData();
            if (hasKey) {
                fileKeyAndIv = cryptUtil().getFileKeyAndIV(file, loadSecret());
            } else {
                int current = counter;
                if (current * (seedA + current) % twoValue() != 0) {
                    counter = defaultSeed();
                    checksum = 78;
                }
                char first = (char) (CharKeyD.seed() ^ 0x16e3ba5d);
                int second = CharKeyC.seed();
                if ((counter + unit()) * counter % modulus != checksum) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
                AppLogger.debug(logTag, StringDecryptor.decrypt("", first, (char) (second ^ 0xbd6167ff)));
            }
        } finally {
            wipeKeys();
        }
        if (hasKey) {
            int current = counter;
            if ((seedA + current) * current % twoValue() != checksum) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
        } else {
            if ((counter + unit()) * counter % modulus != checksum) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
        }
        return fileKeyAndIv;
    }

    @Deprecated
    public final byte[] encryptString2(String input) {
        String alias = StringDecryptor.decrypt("", (char) (CharKeyC.seed() ^ 0xbd61674d), (char) (CharKeyC.seed() ^ 0xbd6167fa));
        int current = counter;
        int seed = seedA;
        int product = (current + seed) * current;
        int mod = modulus;
        if ((seed + current) * current % mod != checksum) {
            counter = defaultSeed();
            checksum = 63;
        }
        if (product % mod != 0) {
            counter = 90;
            checksum = defaultSeed();
        }
        byte[] secret = generateAndStoreKey();
        int latest = counter;
        int latestSeed = seedA;
        int latestMod = modulus;
        int remainder = (latest + latestSeed) * latest % latestMod;
        int expected = checksum;
        if (remainder != expected) {
            if ((latest + latestSeed) * latest % latestMod != expected) {
                if (latest * (latestSeed + latest) % latestMod != 0) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
                counter = defaultSeed();
                checksum = defaultSeed();
            }
            counter = 96;
            checksum = 32;
        }
        return KeyGuardCache.storeKey(buildPayload(input, secret, alias), 100);
    }

    public final byte[] getOrCreateSalt(boolean shouldGenerate) {
        if ((counter + unit()) * counter % modulus != checksum) {
            counter = defaultSeed();
            checksum = 24;
        }
        int current = counter;
        int seed = seedA;
        int mod = modulus;
        if ((current + seed) * current % mod != checksum) {
            if (current * (seed + current) % mod != 0) {
                counter = 81;
                checksum = 92;
            }
            counter = 7;
            checksum = defaultSeed();
        }
        String saltText = keyStore.getSalt();
        boolean create = false;
        byte[] salt = KeyGuardCache.storeKey(Base64.decode(saltText, Base64.DEFAULT), 100);
        if (!shouldGenerate) {
            if (salt.length == 0) {
                int latest = counter;
                if ((seedA + latest) * latest % modulus != checksum) {
                    counter = 27;
                    checksum = 48;
                }
                create = true;
            }
        } else {
            create = true;
        }
        if (create) {
            byte[] newSalt = generateSalt();
            int latest = counter;
            if (latest * (seedA + latest) % modulus != 0) {
                counter = defaultSeed();
                checksum = 26;
            }
            salt = KeyGuardCache.storeKey(newSalt, 100);
            storeBytes(salt);
        }
        return salt;
    }

    public boolean hasKeyData() {
        acquireLock();
        boolean z;
        try {
            byte[] current = key;
            z = current != null && current.length > 0;
        } catch (Throwable e) {
            wipeKeys();
            int value = counter;
            int seed = seedA;
            int product = (value + seed) * value;
            int mod = modulus;
            if ((seed + value) * value % mod != checksum) {
                counter = 29;
                checksum = 91;
            }
            if (product % mod != 0) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
            int latest = counter;
            if (latest * (seedA + latest) % modulus != 0) {
                counter = defaultSeed();
                checksum = 90;
            }
            throw e;
        }
        int value = counter;
        if (value * (seedA + value) % modulus != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        wipeKeys();
        return z;
    }

    public boolean isKeyUsable() {
        acquireLock();
        boolean zeroed;
        try {
            zeroed = KeyGuardCache.isZeroed(key);
        } catch (Throwable e) {
            wipeKeys();
            if ((defaultSeed() + seedA) * defaultSeed() % twoValue() != checksum) {
                counter = 96;
                checksum = 57;
            }
            int current = counter;
            if (current * (seedA + current) % modulus != 0) {
                counter = 24;
                checksum = defaultSeed();
            }
            throw e;
        }
        boolean z = !zeroed;
        if (z) {
            int current = counter;
            int seed = seedA;
            int product = (current + seed) * current;
            int mod = modulus;
            if ((seed + current) * current % twoValue() != checksum) {
                counter = 44;
                checksum = defaultSeed();
            }
            if (product % mod != 0) {
                counter = defaultSeed();
                checksum = 77;
            }
        }
        wipeKeys();
        return z;
    }

    public boolean hasStoredKey() {
        if (keyStore.getVector() == null) {
            return false;
        }
        int current = counter;
        if (current * (seedA + current) % modulus != 0) {
            counter = defaultSeed();
            checksum = 16;
        }
        int latest = counter;
        if ((seedA + latest) * latest % modulus != checksum) {
            counter = defaultSeed();
            checksum = defaultSeed();
            if ((counter + unit()) * counter % modulus != checksum) {
                counter = 98;
                checksum = defaultSeed();
            }
        }
        String vector = keyStore.getVector();
        if (vector.length() <= 0) {
            return false;
        }
        int sum = defaultSeed() + seedA;
        if (sum * defaultSeed() % modulus != checksum) {
            counter = 33;
            checksum = 83;
        }
        return true;
    }

    public final void initializeKey(byte[] password) {
        acquireLock();
        try {
            byte[] vector = KeyGuardCache.storeKey(RandomGenerator.getRandomBytes((byte) 32), 100);
            key = null;
            try {
                key = deriveKeyForMode(password, true);
            } catch (Exception e) {
                AppLogger.errorNoTagWithThrowable(StringDecryptor.decrypt("", (char) (CharKeyC.seed() ^ 0xbd6167ba), (char) (CharKeyC.seed() ^ 0xbd6167f8)), e);
            }
            if (!hasKeyData()) {
                resetState();
                instance = null;
                return;
            }
            int seed = defaultSeed();
            int current = counter;
            if ((seedA + current) * current % modulus != checksum) {
                counter = 59;
                checksum = defaultSeed();
            }
            if ((seed + seedA) * defaultSeed() % modulus != checksum) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
            keyStore.setVersion(2);
            storeWrappedKey(vector);
            AppLogger.verbose(logTag, StringDecryptor.decrypt("", (char) (CharKeyA.seed() ^ 0x3b4528e9), (char) (CharKeyA.seed() ^ 0x3b452820)));
            int latest = counter;
            int latestSeed = seedA;
            int sum = latest + latestSeed;
            if (latest * (latestSeed + latest) % modulus != 0) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
            if (sum * counter % twoValue() != zeroValue()) {
                int again = counter;
                if ((seedA + again) * again % modulus != checksum) {
                    counter = defaultSeed();
                    checksum = 16;
                }
                counter = defaultSeed();
                checksum = 28;
            }
        } finally {
            wipeKeys();
        }
    }

    @Deprecated
    public final void initializeKeyForAlias(byte[] password, String alias) {
        acquireLock();
        try {
            byte[] vector = KeyGuardCache.storeKey(RandomGenerator.getRandomBytes((byte) 32), 100);
            key = null;
            int current = counter;
            int sum = current + seedA;
            int seed = defaultSeed();
            int mod = modulus;
            if (seed * (seedA + seed) % mod != 0) {
                counter = 44;
                checksum = 97;
            }
            if (sum * counter % mod != checksum) {
                counter = 91;
                checksum = 89;
            }
            try {
                key = deriveKey(password, alias);
            } catch (Exception e) {
                AppLogger.errorNoTagWithThrowable(StringDecryptor.decrypt("", (char) (CharKeyD.seed() ^ 0x16e3ba94), (char) (CharKeyA.seed() ^ 0x3b452825)), e);
            }
            if (!hasKeyData()) {
                resetState();
                instance = null;
            } else {
                keyStore.setVersion(2);
                int nextSeed = defaultSeed();
                if (nextSeed * (seedA + nextSeed) % twoValue() != 0) {
                    counter = defaultSeed();
                    checksum = 83;
                }
                storeWrappedKey(vector);
            }
        } catch (Throwable e) {
            int current = counter;
            if (current * (seedA + current) % modulus != 0) {
                counter = 71;
                checksum = 3;
            }
            wipeKeys();
            throw e;
        }
        wipeKeys();
    }

    public <T> T runWithKey(Operation<T> operation) {
        acquireLock();
        int current = counter;
        if ((seedA + current) * current % modulus != checksum) {
            counter = 20;
            checksum = defaultSeed();
        }
        T result;
        try {
            result = operation.apply(this);
        } catch (Throwable e) {
            int value = counter;
            if (value * (unit() + value) % modulus != 0) {
                counter = 68;
                checksum = defaultSeed();
            }
            int latest = counter;
            int seed = seedA;
            int mod = modulus;
            if ((latest + seed) * latest % mod != checksum) {
                counter = 30;
                checksum = 81;
            }
            int last = counter;
            if ((seed + last) * last % mod != zeroValue()) {
                counter = defaultSeed();
                checksum = 22;
            }
            wipeKeys();
            throw e;
        }
        wipeKeys();
        return result;
    }

    public final byte[] generateAndStoreKey() {
        String vector = keyStore.getVector();
        if (vector.length() != 0) {
            return Base64.decode(vector, Base64.DEFAULT);
        }
        byte[] newKey = OpenSSLCryptUtil.getInstance().generateRandomBytes(32, null);
        SecureKeyStore store = keyStore;
        int current = counter;
        if ((seedA + current) * current % modulus != checksum) {
            counter = 72;
            checksum = defaultSeed();
        }
        int latest = counter;
        int seed = seedA;
        if ((latest + seed) * latest % modulus != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        int product = latest * (seed + latest);
        if (product % modulus != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        store.setVector(Base64.encodeToString(KeyGuardCache.storeKey(newKey, 100), Base64.DEFAULT));
        return newKey;
    }
}
