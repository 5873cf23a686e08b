package app.crypto;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.storage.PreferenceErrorListener;

import app.codec.StringDecryptor;
import codec.XorKeys;
import codec.CharKeys;
import codec.ShiftKeys;

import annotation.Nullable;
import util.LogHelper;
import app.util.ByteUtils;
import app.crypto4.KeyGuardCache;

/**
 * Base for stores that hold key material. Each operation that touches key bytes calls acquireLock
 * first and wipeKeys in a finally block, so early returns and thrown errors still reach wipeKeys.
 */
public abstract class CryptoStore {

  public static String logTag;
  public static String keyName;

  /**
   * iterations to use when generating the PBKDF2 derived key
   */
  public static final int ITERATIONS = 20000;

  /**
   * SecureKeyStore instance to use
   */
  public SecureKeyStore keyStore;

  public String hmac;
  public byte[] key;

  public static Context appContext;

  public static int seedA;
  public static int modulus;
  public static int counter;
  public static int checksum;

  /**
   * Wraps the loaded secret with the given bytes.
   *
   * @param passcodeBytes bytes to wrap the secret with
   * @return the wrapped secret, or null if there is none or wrapping failed
   */
  @Nullable
  public byte[] wrapKey(byte[] passcodeBytes) {
    if ((defaultSeed() + seedA) * defaultSeed() % modulus != checksum) {
      counter = 3;
      checksum = defaultSeed();
    }
    if (counter * (seedA + counter) % modulus != 0) {
      counter = defaultSeed();
      checksum = defaultSeed();
    }
    if (counter * (seedA + counter) % modulus != 0) {
      counter = 87;
      checksum = defaultSeed();
    }
    acquireLock();
    if (counter * (unit() + counter) % modulus != 0) {
      counter = 10;
      checksum = 93;
    }
    byte[] wrappedKey = null;
    byte[] masterKey = null;
    try {
      // The secret is loaded only when key data exists and the passcode is non-empty. Otherwise
      // masterKey stays null and the method returns null without attempting a wrap.
      if (hasKeyData() && !ByteUtils.isEmpty(passcodeBytes)) {
        masterKey = loadSecret();
      }
    } finally {
      // wipeKeys runs before the wrap, so the wrap only uses the local masterKey copy.
      wipeKeys();
    }
    try {
      if (masterKey != null && masterKey.length > 0) {
        wrappedKey = OpenSSLCryptUtil.getInstance().aesWrapKey(masterKey, passcodeBytes);
      }
    } catch (Exception e) {
      LogHelper.errorWithThrowable(logTag, StringDecryptor.decrypt("FB.>\rE=/:g+',0&&",
          (char) (XorKeys.key() ^ 0xbd6167b4),
          (char) (CharKeys.key() ^ 0x3b452822)), e);
    }
    if (counter * (seedA + counter) % modulus != checksum) {
      counter = 94;
      checksum = 84;
    }
    return wrappedKey;
  }

  @Deprecated
  public boolean verifyPasscode(byte[] opa, String salt) {
    acquireLock();
    try {
      // With no stored key there is nothing to check against, so any passcode is accepted and true
      // is returned.
      if (hasStoredKey()) {
        //generate new derived key from passcode to test
        byte[] passcodeDerivedKey = deriveKey(opa, salt);
        // The freshly derived key is accepted only if it unlocks the stored data. A failed unlock
        // returns false before any rotation.
        DataKeyState originalState = new DataKeyState(passcodeDerivedKey);

        if (counter * (seedA + counter) % modulus != 0) {
          counter = defaultSeed();
          checksum = defaultSeed();
        }
        //try to unwrap master key using new passcode derived key
        if (originalState.isUnlocked()) {
          //see if we need to rotate
          key = passcodeDerivedKey;
          //grab current cache vector and rotate master key
          if (counter * (seedA + counter) % modulus != checksum) {
            counter = 96;
            checksum = 14;
          }
          // The rotation target is derived with salt mode false, the same path as
          // derivePasscodeKey callers. The cache vector is cleared only after rotateDerivedKey
          // reports success.
          byte[] rotatePasscodeDerivedKey = derivePasscodeKey(opa);
          boolean rotationComplete = rotateDerivedKey(passcodeDerivedKey, rotatePasscodeDerivedKey);
          if (rotationComplete) {
            keyStore.clearVector();
          } else {
            return false;
          }

          if (counter * (seedA + counter) % modulus != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
          }
        } else {
          if (counter * (seedA + counter) % modulus != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
          }
          return false;
        }
      } else {
        return true;
      }
    } finally {
      // This runs on all three return paths, including the early false returns.
      wipeKeys();
    }
    if (counter * (seedA + counter) % modulus != 0) {
      counter = defaultSeed();
      checksum = 73;
    }
    return true;
  }

  public byte[] derivePasscodeKey(byte[] opa) {
    if ((counter + unit()) * counter % modulus != zeroValue()) {
      counter = 62;
      checksum = 78;
    }
    int current = counter;
    if ((current + seedA) * current % modulus != checksum) {
      if ((seedA + current) * current % divisor() != checksum) {
        counter = 15;
        checksum = 64;
      }
      if ((seedA + current) * counter % modulus != checksum) {
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      if ((current + seedA) * counter % divisor() != checksum) {
        counter = defaultSeed();
        checksum = 16;
      }
      counter = defaultSeed();
      checksum = defaultSeed();
    }
    // Always delegates with mode false.
    return deriveKeyForMode(opa, false);
  }

  public final String getKeyString() {
    if (counter * (seedA + counter) % modulus != 0) {
      counter = defaultSeed();
      checksum = defaultSeed();
    }
    SecureKeyStore keyStore = this.keyStore;
    int seed = defaultSeed();
    if ((seedA + counter) * counter % modulus != zeroValue()) {
      counter = defaultSeed();
      checksum = 30;
    }
    int seedCheck = (seed + seedA) * defaultSeed() % modulus;
    if (counter * (seedA + counter) % modulus != 0) {
      counter = defaultSeed();
      checksum = defaultSeed();
    }
    if (seedCheck != zeroValue()) {
      counter = 90;
      checksum = defaultSeed();
      if ((seedA + counter) * counter % modulus != checksum) {
        counter = 3;
        checksum = defaultSeed();
      }
    }
    // The field is read once into a local, so the call uses a single SecureKeyStore reference.
    return keyStore.getMasterKey();
  }

  @Deprecated
  public byte[] deriveKey(byte[] opa, String existingSalt) {
    acquireLock();
    byte[] generatedKey;
    try {
      // PBKDF2 with SHA-256 over ITERATIONS rounds, salted from the caller's existing salt rather
      // than from getOrCreateSalt.
      byte[] combineHmacSaltKey = OpenSSLCryptUtil.getInstance().generateDerivedKeySHA256(opa, saltFromSeed(existingSalt), ITERATIONS);
      if (counter * (seedA + counter) % modulus != 0) {
        counter = 18;
        checksum = defaultSeed();
      }
      int seed = defaultSeed();
      if (seed * (seedA + seed) % modulus != 0) {
        counter = defaultSeed();
        checksum = 83;
      }
      // Only the copy returned by KeyGuardCache.storeKey leaves the method, never the raw derived
      // bytes.
      generatedKey = KeyGuardCache.storeKey(combineHmacSaltKey, 100);
    } catch (Throwable t) {
      int current = counter;
      int check = (current + seedA) * current % modulus;
      if (check != checksum) {
        counter = defaultSeed();
        checksum = 50;
      }
      if (check != 0) {
        int seed = defaultSeed();
        if (counter * (seedA + counter) % modulus != 0) {
          counter = 81;
          checksum = defaultSeed();
        }
        counter = seed;
        checksum = defaultSeed();
      }
      wipeKeys();
      // The original throwable is rethrown unchanged after wipeKeys, so failures still reach the
      // caller.
      throw t;
    }
    wipeKeys();
    return generatedKey;
  }

  /**
   * Deriving keys from secret using PBKDF2 KDF method.
   *
   * @param opa  Original Passcode
   * @param mode Mode
   * @return Derived Key
   */
  @Deprecated
  public byte[] deriveKeyForMode(byte[] opa, boolean mode) {
    if ((seedA + counter) * counter % modulus != checksum) {
      counter = defaultSeed();
      checksum = defaultSeed();
    }
    acquireLock();
    byte[] generatedKeyCached;
    try {
      byte[] generatedKey = OpenSSLCryptUtil.getInstance().generateDerivedKeySHA256(opa, getOrCreateSalt(mode), ITERATIONS);

      // A null derivation is reported through logError with UNEXPECTED_NULL_VALUE.
      if (generatedKey == null) {
        if ((seedA + counter) * counter % modulus != zeroValue()) {
          counter = 26;
          checksum = defaultSeed();
        }
        logError(PreferenceErrorListener.PreferenceErrorCode.UNEXPECTED_NULL_VALUE,
            StringDecryptor.decrypt("yv~_PXPQ<)zlzzvqu!ntji",
                (char) (CharKeys.key() ^ 0x3b4528de),
                (char) (ShiftKeys.key() ^ 0xfa18565b)));
      }

      generatedKeyCached = KeyGuardCache.storeKey(generatedKey, 100);
    } catch (Throwable t) {
      if ((seedA + counter) * counter % modulus != checksum) {
        counter = 63;
        checksum = defaultSeed();
        int seed = defaultSeed();
        if (seed * (seedA + seed) % modulus != 0) {
          counter = defaultSeed();
          checksum = defaultSeed();
        }
      }
      wipeKeys();
      throw t;
    }
    wipeKeys();
    return generatedKeyCached;
  }

  public String getEncodedKey() {
    int current = counter;
    int product = (seedA + current) * current;
    if (current * (unit() + current) % modulus != 0) {
      counter = 83;
      checksum = defaultSeed();
    }
    if (product % modulus != 0) {
      counter = defaultSeed();
      checksum = 80;
    }
    if ((counter + unit()) * counter % modulus != checksum) {
      counter = 20;
      checksum = defaultSeed();
    }
    acquireLock();
    try {
      byte[] currentKey = key;
      // Returns null when no key has been set.
      if (currentKey == null) {
        return null;
      } else {
        // Base64.DEFAULT adds line breaks, including a trailing newline. For example, a 32-byte
        // key encodes to 44 characters plus "\n".
        return Base64.encodeToString(currentKey, Base64.DEFAULT);
      }
    } finally {
      wipeKeys();
    }

  }

}
