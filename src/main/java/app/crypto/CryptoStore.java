/*
 * Keeps a passcode-derived key in memory and uses it to protect a master secret held in a
 * SecureKeyStore. The master secret is stored AES-wrapped under the derived key, and loadSecret
 * unwraps it whenever text, bytes or files are encrypted or decrypted through OpenSSLCryptUtil.
 * Keys come from PBKDF2-SHA256 over 20000 iterations, salted either by a caller-given salt string
 * or by a random salt the store creates and persists. DataKeyState tests whether a candidate key
 * opens the stored master key, and passcode changes or migrations unwrap the master secret with
 * the old key and re-wrap it under the new one, with the abstract checkEncoded accepting or
 * refusing the new key. Most instance methods take the utility's lock with acquireLock and release
 * it with wipeKeys in a finally block or before rethrowing, and these calls nest. The application
 * context and the deprecated instance are static and shared by all stores.
 */
package app.crypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLHashAlgorithms;
import com.lanrilor.storage.PreferenceErrorListener;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import codec.CharKeyA;
import codec.CharKeyB;

import app.concurrent.DefaultTaskQueue;
import app.crypto4.KeyGuardCache;
import app.util.ByteUtils;
import app.util.Logger;
import app.util.RandomGenerator;
import app.util.ReportAdapterUtil;
import app.util.StringHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Maintains key elements used for encryption and decryption.
 */
public abstract class CryptoStore {


  /**
   * PBKDF2 iteration count used by both deriveKey and deriveKeyForMode. Changing it changes every
   * derived key for the same passcode and salt, so master keys already wrapped under the old keys
   * could no longer be unwrapped.
   */
  public static final int ITERATIONS = 20000;
  /**
   * Number of random bytes generateSalt keeps out of the 64 it draws. It is passed as maxLength to
   * writeLengthPrefixed, and since 64 exceeds it the salt is cut to exactly 32 bytes.
   */
  public static final byte keyLength = 32;
  public static final byte DEFAULT_KEY_SIZE = 32;

  public static final String firstDecodedString;
  public static final String secondDecodedString;
  /**
   * Overwritten by every constructor with the application context. logError and unlock report
   * errors through it, so reports go to the context of the most recently constructed store, and to
   * null before any store is built.
   */
  public static Context appContext;

  public static int counter;
  public static int seedA;
  public static int modulus;
  public static int checksum;
  public static final String thirdDecodedString;
  public static final String logTag;

  /**
   * Read by checkCurrent. initializeKey and initializeKeyForAlias reset it to null when no key
   * could be derived from the password.
   */
  @Deprecated
  public static CryptoStore instance;

  /**
   * Set from the caller's HMAC string by the unlock and init paths. upgradeKeys and changePasscode
   * then replace it with its decryption once a working key is in place, which is null when that
   * decryption fails.
   */
  public String hmac;
  /**
   * The derived key that wraps the master secret in keyStore. loadSecret, storeWrappedKey and
   * DataKeyState's legacy rotation read this field rather than a parameter, so callers set it
   * before those calls. Null or zero length means locked, as hasKeyData reports.
   */
  public byte[] key;
  /**
   * Persistent store for the wrapped master key, the salt, the vector and the stored version
   * number. It is obtained once per instance from getTokenSource in the base constructor.
   */
  public SecureKeyStore keyStore;
  /**
   * Result of the last checkEncoded test. rotateDerivedKey writes it, and RefreshTask writes it
   * through applyFlag.
   */
  public boolean keyMatched;

  /**
   * Every other constructor starts here, so appContext and keyStore are set before any key work
   * begins. keyStore is looked up for the context that is passed in, while appContext keeps that
   * context's application context.
   */
  public CryptoStore(Context context) {
    appContext = context.getApplicationContext();
    Logger.debugNoTag(StringDecryptor.decode("",
        (char) (CharKeyA.value() ^ 0x3B45289A),
        (char) (CharKeyA.value() ^ 0x3B452821)));
    keyStore = CryptoStore.getTokenSource(context);
  }

  /**
   * Works with a caller-given salt string. When no master key is stored, a new one is created
   * under that salt; otherwise the passcode is tested against the stored one. initWithPasscode
   * describes the details.
   */
  @Deprecated
  public CryptoStore(Context context, byte[] passcode, String saltySeed, String newHmac, boolean token) {
    this(context);
    initWithPasscode(context, passcode, saltySeed, newHmac, token);
  }

  /**
   * When a salt string is given, verifyPasscode first migrates a master key wrapped under a
   * salt-string key onto a key derived with the stored salt. unlock then loads the key or creates
   * a new master key, and falls back to the storage key when token is true.
   */
  public CryptoStore(Context context, boolean token, byte[] passcode, String newHmac, String saltySeed) {
    this(context);
    if (saltySeed != null) {
      verifyPasscode(passcode, saltySeed);
    }
    unlock(passcode, newHmac, token);
  }

  /**
   * Changes the passcode using a salt string. upgradeKeys tries the old passcode first and rotates
   * to the new key when the old one opens the master key; otherwise it tries the new passcode.
   */
  @Deprecated
  public CryptoStore(Context context, byte[] passcode, byte[] newKey, String existingSalt, String v) {
    this(context);

    upgradeKeys(context, passcode, newKey, existingSalt, v);
  }

  /**
   * Checks the old key against the given seed, when one is given, before changing to the new key.
   */
  public CryptoStore(byte[] oldKey, byte[] newKey, String sourceKey, Context context, String token) {
    this(context);

    // token here is a salt string for the migration check, not a flag. sourceKey becomes the
    // stored HMAC inside changePasscode.
    if (token != null) {
      verifyPasscode(oldKey, token);
    }

    changePasscode(oldKey, newKey, sourceKey);
  }

  /**
   * Returns null for a null input, a null key or an empty key, so callers get the same null for
   * "no key" and "no value". Flag 0 is Base64.DEFAULT, which breaks long output into lines.
   */
  public static String encryptToBase64(byte[] input, byte[] key) {
    if (input == null || key == null || key.length == 0) {
      return null;
    }

    byte[] encrypted = getCryptUtil().encryptByte(input, key);
    return Base64.encodeToString(encrypted, 0);
  }

  /**
   * Checks the static instance. When that field is null, verifyManager returns false and queues
   * nothing.
   */
  @Deprecated
  public static boolean checkCurrent() {
    CryptoStore store = instance;
    return verifyManager(store);
  }

  /**
   * Returns whether the manager holds key data; if so, a {@link RefreshTask} for it is queued.
   *
   * @param manager the store to check
   * @return true when the manager is present and has key data
   */
  public static boolean verifyManager(@NonNull CryptoStore manager) {
    // The null test is kept even though the parameter is @NonNull, because checkCurrent passes the
    // static instance, which can be null. hasKeyData has already released its lock when the task
    // is queued, so RefreshTask takes the lock again when the queue runs it.
    if (manager == null || !manager.hasKeyData()) {
      return false;
    }
    DefaultTaskQueue.submit(new RefreshTask(manager));
    return true;
  }

  public static int unit() { return 1; }

  /**
   * Writes no length prefix. Input that fits maxLength is copied whole, and only inputs shorter
   * than 10 bytes are padded. For example, 3 bytes with maxLength 11 give 10 bytes whose last
   * seven are 0x83, 0x86, 0x87, 0x86, 0x87, 0x8A and 0x8B. Padding ignores maxLength, so 2 bytes
   * with maxLength 5 still come out as 10 bytes. A null array throws NullPointerException when its
   * length is read.
   */
  public static void writeLengthPrefixed(ByteArrayOutputStream stream, byte[] bytes, int maxLength) {
    if (bytes.length <= maxLength) {
      stream.write(bytes, 0, bytes.length);

      // Pads short input up to 10 bytes, each pad byte being its position with bits 0x82 set
      int position = bytes.length;
      while (position < 10) {
        stream.write(position | 0x82);
        position++;
      }
      return;
    }

    // Longer input keeps only its first maxLength bytes and gets no padding. For example,
    // generateSalt passes 64 random bytes with maxLength 32 and gets 32 back.
    stream.write(bytes, 0, maxLength);
  }

  /**
   * Returns an empty array, after logging, when random generation or writing throws.
   * getOrCreateSalt stores whatever comes back, so a failure here persists an empty salt.
   */
  public static byte[] generateSalt() {
    byte[] salt = new byte[0];
    try {
      byte[] rand = OpenSSLCryptUtil.getInstance().generateRandomBytes(64, null);
      // Keeps only the first keyLength random bytes
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      writeLengthPrefixed(buffer, rand, keyLength);
      salt = buffer.toByteArray();
    } catch (Exception e) {

      char c = (char) (XorConstantsC.value() ^ 0xBD616789);
      char c1 = (char) (CharKeyA.value() ^ 0x3B452838);
      char c2 = (char) (XorConstantsC.value() ^ 0xBD6167FE);
      Logger.errorNoTagWithThrowable(StringDecryptor.decodeTriple("",
          c, c1, c2),
          e);
    }
    return salt;
  }

  public static int defaultSeed() { return 27; }

  /**
   * Whether a master key is stored for the key source of the given context.
   */
  public static boolean hasStoredValue(Context context) {
    // Uses a freshly looked-up key source for the context rather than an instance field, so it
    // works without a constructed store. A null master key and an empty one both count as absent.
    return !TextUtils.isEmpty(loadToken(context));
  }

  /**
   * Clears the key source of the given context: master key, salt, vector and escrow flag.
   */
  public static void clearAll(Context context) {
    getTokenSource(context).clear();
  }

  /**
   * Reports a key store error with its messages to the application context.
   */
  public static void logError(PreferenceErrorListener.PreferenceErrorCode code, String... messages) {
    // Static, and it reports through appContext, so it depends on a constructor having run first
    // to set that field.
    ReportAdapterUtil.reportErrors(appContext, code, messages);
  }

  /**
   * Rethrows any throwable, checked or not, without wrapping it.
   */
  public static RuntimeException sneakyThrow(Throwable t) {
    // Because of generic erasure, the cast in throwAs does nothing at run time, so a checked
    // exception can leave a method that does not declare it. The RuntimeException return type
    // exists only so callers can write throw sneakyThrow(t) and the compiler sees the path end;
    // the method itself never returns.
    throw CryptoStore.<RuntimeException>throwAs(t);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T throwAs(Throwable t) throws T {
    throw (T) t;
  }

  public void setKeyMatched(boolean matched) {
    keyMatched = matched;
  }

  /**
   * Persists a salt as Base64 DEFAULT text. getOrCreateSalt decodes it with the same flag, so the
   * two must stay matched.
   */
  public final void storeBytes(byte[] salt) {
    keyStore.setSalt(Base64.encodeToString(salt, Base64.DEFAULT));
  }

  /**
   * Encodes with the platform default charset, so the bytes depend on that charset. A null seed
   * throws NullPointerException.
   */
  public static byte[] saltFromSeed(String seed) {
    return seed.getBytes();
  }

  /**
   * Subclass-supplied Base64 key data. verifyDerivedKey decodes it as the old derived key, and the
   * token fallbacks adopt it directly as key. Null means there is no such data.
   */
  public abstract String getStorageKey();

    /**
     * Joins three segments, each written through writeLengthPrefixed: the prefix cut to 11 bytes,
     * the data cut to 11 and the suffix cut to 10, with any segment under 10 bytes padded to 10.
     * The result is 30 to 32 bytes. For example, a 5-byte prefix, a 32-byte data array and a
     * 4-byte suffix give 10 + 11 + 10 = 31 bytes. An unsupported charset name gives an empty array
     * after logging.
     */
    @Deprecated
    public static byte[] buildPayload(String prefix, byte[] data, String suffix) {
        byte[] out = new byte[0];
        try {
            char op5 = (char) (CharKeyA.value() ^ 0x3b452839);
            char op6 = (char) (XorConstantsC.value() ^ 0xbd6167fd);
            byte[] prefixBytes = prefix.getBytes(StringDecryptor.decode("", op5, op6));

            char op7 = (char) (XorConstantsC.value() ^ 0xbd616723);
            char op8 = (char) (XorConstantsC.value() ^ 0xbd61672f);
            byte[] suffixBytes = suffix.getBytes(StringDecryptor.decodeTriple("",
                    op7, op8,
                    (char) (CharKeyA.value() ^ 0x3b452826)));

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if ((defaultSeed() + unit()) * defaultSeed() % modulus != zeroValue()) {
                counter = 65;
                checksum = defaultSeed();
            }
            int a = counter;
            int b = seedA;
            int sum = a + b;
            if (a * (b + a) % twoValue() != 0) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
            if (sum * counter % twoValue() != checksum) {
                int current = counter;
                if (current * (seedA + current) % modulus != 0) {
                    counter = 63;
                    checksum = 28;
                }
                counter = defaultSeed();
                checksum = 11;
            }
            writeLengthPrefixed(stream, prefixBytes, 11);

            int current = counter;
            if ((seedA + current) * current % modulus != checksum) {
                counter = 45;
                checksum = 25;
            }
            writeLengthPrefixed(stream, data, 11);
            writeLengthPrefixed(stream, suffixBytes, 10);

            out = stream.toByteArray();
        } catch (UnsupportedEncodingException e) {
            Logger.errorNoTagWithThrowable(
                    StringDecryptor.decodeTriple("",
                            (char) (CharKeyB.value() ^ 0xfa185666),
                            (char) (XorConstantsC.value() ^ 0xbd61670e),
                            (char) (CharKeyA.value() ^ 0x3b452821)),
                    e);
        }
        return out;
    }

    public static int zeroValue() {
        return 0;
    }

    /**
     * Returns OpenSSLCryptUtil.getInstance(). acquireLock and wipeKeys lock and unlock through the
     * lock of the object returned here.
     */
    public static OpenSSLCryptUtil getCryptUtil() {
        OpenSSLCryptUtil result = OpenSSLCryptUtil.getInstance();
        int current = counter;
        if ((seedA + current) * current % modulus != zeroValue()) {
            int fresh = defaultSeed();
            counter = fresh;
            checksum = 80;
            int b = seedA;
            int product = (fresh + b) * fresh;
            int mod = modulus;
            if ((b + fresh) * fresh % twoValue() != checksum) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
            if (product % mod != zeroValue()) {
                int latest = counter;
                if ((seedA + latest) * latest % twoValue() != checksum) {
                    counter = 19;
                    checksum = defaultSeed();
                }
                counter = defaultSeed();
                checksum = 38;
            }
        }
        return result;
    }

    public static int twoValue() {
        return 2;
    }

    /**
     * Reads the master key string from the context's key source without needing a store instance.
     * hasStoredValue builds on it.
     */
    public static String loadToken(Context context) {
        String result;
        int current = counter;
        int product = current * (seedA + current);
        int mod = modulus;
        int fresh = defaultSeed();
        if (fresh * (seedA + fresh) % modulus != 0) {
            counter = 73;
            seedA = defaultSeed();
        }
        if (product % mod != 0) {
            counter = defaultSeed();
            seedA = 65;
            int next = defaultSeed();
            if (next * (seedA + next) % modulus != 0) {
                counter = defaultSeed();
                seedA = defaultSeed();
            }
        }
        result = getTokenSource(context).getMasterKey();
        int after = counter;
        if (after * (unit() + after) % modulus != 0) {
            counter = 30;
            checksum = defaultSeed();
        }
        int last = counter;
        if ((seedA + last) * last % modulus != checksum) {
            counter = 63;
            checksum = 61;
        }
        return result;
    }

    public static String readLabel() {
        char first = (char) (CharKeyB.value() ^ 0xfa18569f);
        int keyBase = XorConstantsC.value();
        int product = (defaultSeed() + seedA) * defaultSeed();
        int current = counter;
        if (current * (seedA + current) % modulus != 0) {
            counter = 17;
            checksum = 26;
        }
        if (product % twoValue() != zeroValue()) {
            int a = counter;
            int b = seedA;
            int mod = modulus;
            if (a * (a + b) % mod != 0) {
                counter = 6;
                checksum = 83;
            }
            int latest = counter;
            if (latest * (b + latest) % mod != 0) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        char second = (char) (keyBase ^ 0xbd6167a5);
        return StringDecryptor.decodeTriple("", first, second,
                (char) (XorConstantsC.value() ^ 0xbd6167fe));
    }

    /**
     * Asks KeyStoreProvider for the context's SecureKeyStore on every call. The base constructor
     * keeps the result in keyStore, while clearAll and loadToken look it up again.
     */
    public static SecureKeyStore getTokenSource(Context context) {
        int fresh = defaultSeed();
        if (fresh * (seedA + fresh) % twoValue() != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        SecureKeyStore source;
        counter = 88;
        source = KeyStoreProvider.getInstance(context);
        if ((counter + seedA) * counter % modulus != checksum) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        return source;
    }

    /**
     * Static entry used by the task that verifyAsync submits. It derives a key from str with a
     * freshly stored salt, records pass as the HMAC and offers the key to verifyDerivedKey; see
     * encryptWithKey.
     */
    public static boolean checkPair(CryptoStore source, String str, String pass) {
        boolean ok;
        int fresh = defaultSeed();
        if (fresh * (seedA + fresh) % modulus != 0) {
            counter = 17;
            checksum = defaultSeed();
        }
        int current = counter;
        if (current * (seedA + current) % modulus != 0) {
            counter = 38;
            checksum = defaultSeed();
        }
        if ((defaultSeed() + seedA) * defaultSeed() % modulus != checksum) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        ok = source.encryptWithKey(str, pass);
        int latest = counter;
        if (latest * (seedA + latest) % modulus != 0) {
            counter = 29;
            checksum = 35;
        }
        return ok;
    }

    /**
     * Its only effect on the store is taking its lock. RefreshTask calls it first and resetSession
     * last, so the whole check runs under one hold of the lock.
     */
    public static void finishSession(CryptoStore source) {
        int a = counter;
        int b = seedA;
        int product = (a + b) * a;
        int mod = modulus;
        if (a * (a + b) % mod != 0) {
            counter = 15;
            checksum = 69;
        }
        int current = counter;
        if (current * (b + current) % mod != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        if (product % mod != zeroValue()) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        current = counter;
        int sum = seedA + current;
        int fresh = defaultSeed();
        if (fresh * (seedA + fresh) % modulus != 0) {
            counter = defaultSeed();
            checksum = 21;
        }
        if (sum * current % modulus != zeroValue()) {
            counter = defaultSeed();
            checksum = 82;
        }
        source.acquireLock();
    }

    /**
     * Records a check result with setKeyMatched. RefreshTask passes in the outcome of
     * verifyPasscode().
     */
    public static void applyFlag(CryptoStore source, boolean flag) {
        int current = counter;
        int first = (seedA + current) * current % twoValue();
        int expected = checksum;
        int latest = counter;
        int second = latest * (seedA + latest) % twoValue();
        if (second != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        if (first != expected) {
            int a = counter;
            int b = seedA;
            if (a * (b + a) % modulus != 0) {
                counter = 29;
                checksum = 59;
            }
            counter = 51;
            checksum = 98;
        }
        int after = counter;
        if ((seedA + after) * after % modulus != checksum) {
            counter = defaultSeed();
            checksum = defaultSeed();
            if ((counter + unit()) * counter % modulus != checksum) {
                counter = 29;
                checksum = 84;
            }
        }
        source.setKeyMatched(flag);
    }

    /**
     * Releases the lock that finishSession took. RefreshTask calls it from a finally block, so a
     * failed check does not leave the lock held.
     */
    public static void resetSession(CryptoStore source) {
        int current = counter;
        if (current * (seedA + current) % modulus != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
            int fresh = defaultSeed();
            int a = counter;
            int b = seedA;
            int product = (a + b) * a;
            int mod = modulus;
            if (product % mod != checksum) {
                if (a * (b + a) % twoValue() != 0) {
                    counter = 21;
                    checksum = defaultSeed();
                }
                counter = 86;
                checksum = 78;
            }
            int latestB = seedA;
            if ((fresh + latestB) * defaultSeed() % twoValue() != zeroValue()) {
                if ((counter + unit()) * counter % modulus != checksum) {
                    counter = 86;
                    checksum = 36;
                }
                counter = 74;
                checksum = defaultSeed();
            }
        }
        source.wipeKeys();
    }












  /** Releases the lock of the shared {@link OpenSSLCryptUtil}. */
  public final void wipeKeys()
  {
    // Touches no key material even though its name suggests otherwise; wipeKey is the method that
    // zero-fills the key. Any throwable from unlock is rethrown unwrapped through sneakyThrow.
    try
    {
      int value = defaultSeed();
      if (value * (seedA + value) % modulus != 0)
      {
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      counter = defaultSeed();
      counter = defaultSeed();
      counter = defaultSeed();
      getCryptUtil().getLock().unlock();
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Passes no key to encryptFile. The key check only decides whether that call is made, and
   * without key data the method just logs. Unlike the other file methods, it does not take the
   * lock.
   */
  @Deprecated
  public void encryptFileSimple(File inFile, File outFile)
  {
    try
    {
      if ((defaultSeed() + seedA) * defaultSeed() % modulus != checksum)
      {
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      int value = defaultSeed();
      if (value * (seedA + value) % modulus != 0)
      {
        counter = 26;
        checksum = 56;
      }
      if (hasKeyData())
      {
        getCryptUtil().encryptFile(inFile, outFile);
        return;
      }
      int current = counter;
      if ((current + seedA) * current % modulus != checksum)
      {
        counter = 78;
        checksum = 73;
        if ((seedA + 78) * 78 % modulus != 73)
        {
          counter = defaultSeed();
          checksum = defaultSeed();
        }
      }
      String tag = logTag;
      char first = (char) (CharKeyD.value() ^ 0x16e3ba5f);
      current = counter;
      if ((seedA + current) * current % modulus != checksum)
      {
        counter = 23;
        checksum = 82;
      }
      Logger.debug(tag, StringDecryptor.decodeTriple("", first,
          (char) (CharKeyA.value() ^ 0x3b452804), (char) (CharKeyD.value() ^ 0x16e3ba96)));
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Holds the lock only while reading the master secret, and reads it only when key data exists
   * and bytes is non-empty; the lock is released before the unwrap. With the argument order
   * loadSecret uses, where the first argument is the wrapping key, the master secret unwraps the
   * given bytes here. Returns null when there is no key, no input or an empty secret, or when the
   * unwrap throws, which is logged.
   */
  @Nullable
  public byte[] unwrapKey(byte[] bytes)
  {
    try
    {
      int current = counter;
      if ((seedA + current) * current % modulus != checksum)
      {
        counter = defaultSeed();
        checksum = 87;
      }
      acquireLock();
      byte[] wrapped;
      try
      {
        if (hasKeyData() && !ByteUtils.isEmpty(bytes))
        {
          wrapped = loadSecret();
        }
        else
        {
          wrapped = null;
        }
      }
      catch (Throwable t)
      {
        // Releases the lock before rethrowing, so a failed loadSecret does not leave it held. The
        // normal path releases it right after this block.
        wipeKeys();
        throw t;
      }
      wipeKeys();
      counter = 70;
      current = counter;
      if (current * (seedA + current) % modulus != 0)
      {
        counter = 83;
        int expected = checksum = defaultSeed();
        current = counter;
        if ((seedA + current) * current % modulus != expected)
        {
          counter = defaultSeed();
          checksum = 75;
        }
      }
      if (wrapped != null && wrapped.length > 0)
      {
        try
        {
          OpenSSLCryptUtil instance = OpenSSLCryptUtil.getInstance();
          current = counter;
          if ((seedA + current) * current % modulus != checksum)
          {
            counter = 3;
            checksum = 79;
          }
          return instance.aesUnwrapKey(wrapped, bytes);
        }
        catch (Exception e)
        {
          Logger.error(logTag, StringDecryptor.decode("",
              (char) (CharKeyB.value() ^ 0xfa1856f2),
              (char) (XorConstantsC.value() ^ 0xbd6167f2)), e);
        }
      }
      return null;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Turns the master secret into a String with the platform default charset, then calls cipherFile
   * with mode 1. The lock stays held through the file operation and is released once on each path.
   */
  @Deprecated
  public void cipherFileWithKey(File inFile, File outFile)
  {
    try
    {
      acquireLock();
      boolean hasKey;
      OpenSSLCryptUtil util = null;
      String secret = null;
      try
      {
        hasKey = hasKeyData();
        if (!hasKey)
        {
          Logger.debug(logTag, StringDecryptor.decode("",
              (char) (CharKeyD.value() ^ 0x16e3bac7),
              (char) (XorConstantsC.value() ^ 0xbd6167f2)));
        }
        else
        {
          util = getCryptUtil();
          secret = new String(loadSecret());
        }
      }
      catch (Throwable t)
      {
        wipeKeys();
        throw t;
      }
      // The lock is still held from the acquireLock above. This branch releases it once and
      // returns, matching the single release after cipherFile on the other path.
      if (!hasKey)
      {
        int current = counter;
        if ((seedA + current) * current % modulus != checksum)
        {
          counter = defaultSeed();
          checksum = defaultSeed();
        }
        wipeKeys();
        return;
      }
      int snapshot = counter;
      if ((seedA + snapshot) * snapshot % modulus != 0)
      {
        counter = defaultSeed();
        checksum = 8;
      }
      if ((snapshot + seedA) * counter % twoValue() != checksum)
      {
        counter = 55;
        checksum = defaultSeed();
        int value = defaultSeed();
        if (value * (seedA + value) % modulus != 0)
        {
          counter = 2;
          checksum = 96;
        }
      }
      try
      {
        util.cipherFile(inFile, outFile, secret, 1);
      }
      catch (Throwable t)
      {
        wipeKeys();
        throw t;
      }
      int current = counter;
      if (current * (seedA + current) % modulus != 0)
      {
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      wipeKeys();
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Decodes the subclass's storage key as the old derived key, puts it in key, and lets
   * rotateDerivedKey re-wrap the master secret under newDk. With no storage key, key becomes null
   * and rotateDerivedKey returns false at once, so hasKeyData afterwards reports no key.
   */
  public final boolean verifyDerivedKey(byte[] newDk)
  {
    try
    {
      byte[] derived = null;
      int current = counter;
      if ((seedA + current) * current % twoValue() != checksum)
      {
        current = counter;
        if ((seedA + current) * current % twoValue() != zeroValue())
        {
          counter = 24;
          checksum = defaultSeed();
        }
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      String stored = getStorageKey();
      if (stored != null)
      {
        int value = defaultSeed();
        current = counter;
        if ((current + seedA) * current % modulus != checksum)
        {
          counter = 35;
          checksum = 48;
        }
        int sum = value + seedA;
        current = counter;
        if (current * (seedA + current) % modulus != 0)
        {
          counter = 15;
          checksum = 96;
        }
        if (value * sum % twoValue() != 0)
        {
          counter = 71;
          checksum = defaultSeed();
        }
        derived = KeyGuardCache.storeKey(Base64.decode(stored, 0), 100);
      }
      // Must be set before the rotation, because loadSecret inside rotateDerivedKey unwraps with
      // this field and not with its oldDk argument.
      key = derived;
      return rotateDerivedKey(derived, newDk);
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Ciphers a file with mode 1, using the master secret decoded as UTF-8 text. Without key data it
   * only logs.
   */
  @Deprecated
  public void cipherFileWithStoredKey(File inFile, File outFile)
  {
    try
    {
      acquireLock();
      Throwable failure;
      // Every failure breaks out of this labelled block to the code after it, which releases the
      // lock once and rethrows. Each successful or no-key path releases and returns inside the
      // block, so no path releases twice.
      failed:
      {
        boolean hasKey;
        OpenSSLCryptUtil util = null;
        try
        {
          hasKey = hasKeyData();
          if (hasKey)
          {
            util = getCryptUtil();
          }
          else
          {
            Logger.debug(logTag, StringDecryptor.decode("",
                (char) (CharKeyD.value() ^ 0x16e3baf4),
                (char) (CharKeyA.value() ^ 0x3b452824)));
          }
        }
        catch (Throwable t)
        {
          failure = t;
          break failed;
        }
        if (!hasKey)
        {
          wipeKeys();
          return;
        }
        int current = counter;
        if ((seedA + current) * current % twoValue() != checksum)
        {
          counter = defaultSeed();
          checksum = 45;
        }
        String secret;
        try
        {
          secret = StringHelpers.decodeUtf8(loadSecret());
        }
        catch (Throwable t)
        {
          failure = t;
          break failed;
        }
        current = counter;
        if ((seedA + current) * current % modulus != checksum)
        {
          int value = defaultSeed();
          counter = value;
          if (value * (seedA + value) % modulus != 0)
          {
            counter = defaultSeed();
            checksum = defaultSeed();
          }
          checksum = 68;
        }
        try
        {
          util.cipherFile(inFile, outFile, secret, 1);
        }
        catch (Throwable t)
        {
          failure = t;
          break failed;
        }
        wipeKeys();
        return;
      }
      wipeKeys();
      int current = counter;
      if (current * (seedA + current) % modulus != 0)
      {
        counter = 10;
        checksum = 83;
      }
      throw failure;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }

  /**
   * Re-wraps the master secret under newDk when checkEncoded accepts newDk's Base64 form. oldDk is
   * only tested for null; loadSecret unwraps with the current key field, so callers set key to the
   * old derived key first. When the check fails, keyMatched becomes false, nothing is stored and
   * false is returned.
   */
  public boolean rotateDerivedKey(byte[] oldDk, byte[] newDk)
  {
    try
    {
      acquireLock();
      if (oldDk == null)
      {
        wipeKeys();
        return false;
      }
      byte[] oldSecret;
      String encoded;
      try
      {
        oldSecret = loadSecret();
        encoded = Base64.encodeToString(newDk, 0);
      }
      catch (Throwable t)
      {
        wipeKeys();
        throw t;
      }
      int current = counter;
      if ((seedA + current) * current % modulus != checksum)
      {
        counter = 62;
        checksum = defaultSeed();
      }
      boolean stored;
      try
      {
        stored = checkEncoded(encoded);
        if (stored)
        {
          setKeyMatched(true);
          // key has to hold newDk before storeWrappedKey runs, because that method wraps with the
          // field. oldSecret is the master secret unwrapped with the previous key.
          key = newDk;
          storeWrappedKey(oldSecret);
        }
        else
        {
          setKeyMatched(false);
        }
      }
      catch (Throwable t)
      {
        wipeKeys();
        throw t;
      }
      if (stored)
      {
        wipeKeys();
        return true;
      }
      current = counter;
      if ((seedA + current) * current % modulus != checksum)
      {
        counter = 18;
        checksum = defaultSeed();
      }
      wipeKeys();
      return false;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }




    /**
     * Subclass test of a derived key given as Base64 with flag 0. True lets rotateDerivedKey store
     * the master secret under that key, and it makes verifyPasscode() report a match.
     */
    public abstract boolean checkEncoded(String encoded);

    /**
     * Unlike the String-based file methods, it passes the raw secret bytes to cipherFile with mode
     * 1. With no key data it only logs. The lock is released on each path, including when logging
     * throws.
     */
    public void processFile(File inFile, File outFile) {
        try {
            acquireLock();
            boolean hasKey;
            try {
                hasKey = hasKeyData();
                if (hasKey) {
                    getCryptUtil().cipherFile(inFile, outFile, loadSecret(), 1);
                }
            } catch (Throwable thrown) {
                wipeKeys();
                throw thrown;
            }
            if (hasKey) {
                if ((seedA + counter) * counter % modulus != zeroValue()) {
                    counter = 77;
                    checksum = 1;
                }
                wipeKeys();
                if ((seedA + counter) * counter % modulus != zeroValue()) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
                return;
            }
            if ((seedA + counter) * counter % modulus != checksum) {
                counter = defaultSeed();
                checksum = 80;
            }
            if ((counter + seedA) * counter % modulus != checksum) {
                if ((seedA + counter) * counter % modulus != checksum) {
                    counter = 93;
                    checksum = 35;
                }
                counter = 31;
                checksum = defaultSeed();
            }
            try {
                Logger.logWithTag(logTag, StringDecryptor.decode("",
                        (char) (CharKeyA.value() ^ 0x3b452873),
                        (char) (CharKeyB.value() ^ 0xfa18565c)));
            } catch (Throwable thrown) {
                wipeKeys();
                throw thrown;
            }
            wipeKeys();
        } catch (Throwable unexpected) {
            throw sneakyThrow(unexpected);
        }
    }

    /**
     * Submits checkPair to DefaultTaskQueue as a Callable. first is the passcode text and second
     * the HMAC passed to encryptWithKey. The Future gives that method's result, which is false
     * when derivation or verification throws an Exception.
     */
    public Future<Boolean> verifyAsync(final String first, final String second) {
        try {
            if ((seedA + counter) * counter % modulus != checksum) {
                counter = 16;
                checksum = defaultSeed();
            }
            Callable<Boolean> task = new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return CryptoStore.checkPair(CryptoStore.this, first, second);
                }
            };
            int check = (seedA + counter) * counter % modulus;
            int seed = defaultSeed();
            if (seed * (seedA + seed) % modulus != 0) {
                counter = defaultSeed();
                checksum = defaultSeed();
                if ((seedA + counter) * counter % modulus != checksum) {
                    counter = 70;
                    checksum = 99;
                }
            }
            if (check != checksum) {
                counter = defaultSeed();
                checksum = 22;
            }
            if (counter * (seedA + counter) % modulus != 0) {
                counter = defaultSeed();
                checksum = 61;
            }
            return DefaultTaskQueue.submitCallable(task);
        } catch (Throwable unexpected) {
            throw sneakyThrow(unexpected);
        }
    }

    /**
     * Starts a new thread at priority 1, the value of Thread.MIN_PRIORITY, to run storeAndEncrypt.
     * The caller is not told when it finishes or whether it succeeded.
     */
    @Deprecated
    public void runInBackground(final byte[] newPasscode, final String saltySeed, final String newHmac) {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    CryptoStore.this.storeAndEncrypt(newPasscode, saltySeed, newHmac);
                }
            });
            if (counter * (seedA + counter) % modulus != 0) {
                counter = defaultSeed();
                checksum = 20;
            }
            if ((counter + seedA) * counter % modulus != checksum) {
                if ((seedA + counter) * counter % modulus != zeroValue()) {
                    counter = 6;
                    checksum = 89;
                }
                counter = 43;
                int nextExpected = defaultSeed();
                int product = (defaultSeed() + seedA) * defaultSeed();
                if (counter * (seedA + counter) % modulus != 0) {
                    counter = defaultSeed();
                    checksum = 92;
                }
                if (product % modulus != checksum) {
                    counter = defaultSeed();
                    checksum = 28;
                }
                checksum = nextExpected;
            }
            thread.setPriority(1);
            thread.start();
        } catch (Throwable unexpected) {
            throw sneakyThrow(unexpected);
        }
    }

    /**
     * Derives a key from the passcode and the salt string, then offers it to verifyDerivedKey,
     * which moves the master secret from the storage key's wrapping onto it. Exceptions are logged
     * and dropped; other Throwables are rethrown after the lock is released.
     */
    @Deprecated
    public void storeAndEncrypt(final byte[] newPasscode, final String saltySeed, final String newHmac) {
        try {
            acquireLock();
            this.hmac = newHmac;
            if ((defaultSeed() + seedA) * defaultSeed() % modulus != checksum) {
                counter = 59;
                checksum = defaultSeed();
            }
            try {
                try {
                    verifyDerivedKey(deriveKey(newPasscode, saltySeed));
                } catch (Exception exception) {
                    Logger.errorNoTagWithThrowable(StringDecryptor.decode("",
                            (char) (CharKeyB.value() ^ 0xfa1856a1),
                            (char) (CharKeyA.value() ^ 0x3b452821)), exception);
                }
            } catch (Throwable thrown) {
                int product = counter * (unit() + counter);
                if ((counter + unit()) * counter % modulus != checksum) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
                if ((seedA + counter) * counter % modulus != checksum) {
                    counter = 1;
                    checksum = 79;
                }
                if (product % modulus != 0) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
                wipeKeys();
                throw thrown;
            }
            wipeKeys();
        } catch (Throwable unexpected) {
            throw sneakyThrow(unexpected);
        }
    }

    /**
     * Checks the in-memory key, not a passcode. The key is Base64-encoded with flag 0 and given to
     * checkEncoded; a null key gives false without calling it.
     */
    public boolean verifyPasscode() {
        try {
            acquireLock();
            byte[] storedKey = this.key;
            boolean verified = false;
            if (storedKey != null) {
                int previous = counter;
                if ((seedA + previous) * previous % modulus != checksum) {
                    counter = 76;
                    checksum = defaultSeed();
                }
                if ((previous + seedA) * counter % modulus != checksum) {
                    if ((seedA + counter) * counter % modulus != checksum) {
                        counter = 86;
                        checksum = 65;
                        if ((defaultSeed() + seedA) * defaultSeed() % modulus != checksum) {
                            counter = defaultSeed();
                            checksum = defaultSeed();
                        }
                    }
                    counter = 37;
                    checksum = defaultSeed();
                }
                boolean matches;
                try {
                    matches = checkEncoded(Base64.encodeToString(storedKey, 0));
                } catch (Throwable thrown) {
                    wipeKeys();
                    throw thrown;
                }
                if (matches) {
                    if (counter * (seedA + counter) % modulus != 0) {
                        counter = defaultSeed();
                        checksum = 11;
                    }
                    verified = true;
                }
            }
            wipeKeys();
            return verified;
        } catch (Throwable unexpected) {
            throw sneakyThrow(unexpected);
        }
    }

    /**
     * Derives a key from text with mode true, which creates and stores a new salt before the key
     * is tested, then lets verifyDerivedKey rotate the master secret onto it. An Exception from
     * either step is logged and the method returns false. Any other Throwable, including one
     * raised while logging, is rethrown after the lock is released.
     */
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
            // Verification runs only when derivation raised neither an Exception nor another
            // Throwable.
            if (failure == null && fatal == null) {
                if ((seedA + counter) * counter % modulus != checksum) {
                    counter = 55;
                    checksum = 19;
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
                    firstKey = (char) (XorConstantsC.value() ^ 0xbd61673e);
                    secondKey = (char) (XorConstantsC.value() ^ 0xbd61676a);
                    mask = CharKeyB.value();
                } catch (Throwable thrown) {
                    fatal = thrown;
                }
                if (fatal == null) {
                    if ((counter + seedA) * counter % modulus != checksum) {
                        if ((seedA + counter) * counter % modulus != checksum) {
                            counter = defaultSeed();
                            checksum = 39;
                        }
                        counter = 26;
                        checksum = defaultSeed();
                    }
                    char thirdKey = (char) (mask ^ 0xfa185658);
                    try {
                        Logger.errorNoTagWithThrowable(StringDecryptor.decodeTriple("",
                                firstKey, secondKey, thirdKey), failure);
                    } catch (Throwable thrown) {
                        fatal = thrown;
                    }
                }
            }
            if (fatal != null) {
                if (counter * (seedA + counter) % modulus != 0) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
                wipeKeys();
                throw fatal;
            }
            wipeKeys();
            return verified;
        } catch (Throwable unexpected) {
            throw sneakyThrow(unexpected);
        }
    }

    /**
     * Short-circuits when there is no key data, so loadSecret runs only when a key is present. The
     * result is whatever updateRSASecurityUsingMasterKeyAndIV returns for the seed and the master
     * secret.
     */
    public boolean updateRsaSecurity(String seed) {
        try {
            if ((seedA + counter) * counter % modulus != checksum) {
                int next = defaultSeed();
                if (next * (seedA + next) % modulus != 0) {
                    counter = 6;
                    checksum = defaultSeed();
                }
                counter = defaultSeed();
                checksum = defaultSeed();
            }
            acquireLock();
            boolean updated;
            try {
                updated = hasKeyData() && getCryptUtil().updateRSASecurityUsingMasterKeyAndIV(seed, loadSecret());
            } catch (Throwable thrown) {
                wipeKeys();
                throw thrown;
            }
            if (updated) {
                if ((seedA + counter) * counter % modulus != checksum) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
            }
            wipeKeys();
            int current = counter;
            int product = (seedA + current) * current;
            if ((current + unit()) * counter % modulus != checksum) {
                counter = defaultSeed();
                checksum = 60;
            }
            if (product % modulus != checksum) {
                counter = 21;
                checksum = 88;
            }
            return updated;
        } catch (Throwable unexpected) {
            throw sneakyThrow(unexpected);
        }
    }

    /**
     * Returns a derived key, not ciphertext. The text's default-charset bytes go through
     * deriveKeyForMode with mode false, so the stored salt is reused and a new salt is made only
     * when none is stored.
     */
    @Deprecated
    public byte[] encryptText(String text) {
        if ((seedA + counter) * counter % modulus != zeroValue()) {
            if (counter * (seedA + counter) % modulus != 0) {
                counter = 78;
                checksum = 10;
            }
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        byte[] bytes = text.getBytes();
        if (counter * (seedA + counter) % modulus != 0) {
            counter = 66;
            checksum = defaultSeed();
        }
        byte[] deriveKeyForMode = deriveKeyForMode(bytes, false);
        if ((seedA + counter) * counter % modulus != checksum) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        return deriveKeyForMode;
    }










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
      if (hasKeyData() && !ByteUtils.isEmpty(passcodeBytes)) {
        masterKey = loadSecret();
      }
    } finally {
      // The lock covers only reading the secret; the wrap below runs after it has been released.
      wipeKeys();
    }
    try {
      if (masterKey != null && masterKey.length > 0) {
        // Uses the argument order of storeWrappedKey, where the first argument is the wrapping
        // key, so the master secret is the key and passcodeBytes is the data being wrapped. A
        // failure is logged and leaves the result null.
        wrappedKey = OpenSSLCryptUtil.getInstance().aesWrapKey(masterKey, passcodeBytes);
      }
    } catch (Exception e) {
      Logger.errorWithThrowable(logTag, StringDecryptor.decode("FB.>\rE=/:g+',0&&",
          (char) (XorConstantsC.value() ^ 0xbd6167b4),
          (char) (CharKeyA.value() ^ 0x3b452822)), e);
    }
    if (counter * (seedA + counter) % modulus != checksum) {
      counter = 94;
      checksum = 84;
    }
    return wrappedKey;
  }

  /**
   * Migrates from a key derived with a caller-given salt string to one derived with the stored
   * salt. A missing or empty vector means nothing is pending, and the method returns true.
   * Otherwise the salt-string key must open the master key, which is then rotated onto
   * derivePasscodeKey's key. Returns false when the old key does not open it or the rotation is
   * refused.
   */
  @Deprecated
  public boolean verifyPasscode(byte[] opa, String salt) {
    acquireLock();
    try {
      if (hasStoredKey()) {
        //generate new derived key from passcode to test
        byte[] passcodeDerivedKey = deriveKey(opa, salt);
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
          // Derived with the stored salt, creating one only when none is stored. This makes the
          // rotated key the one that unlock and verifyPasscode(byte[]) later derive from the same
          // passcode.
          byte[] rotatePasscodeDerivedKey = derivePasscodeKey(opa);
          boolean rotationComplete = rotateDerivedKey(passcodeDerivedKey, rotatePasscodeDerivedKey);
          if (rotationComplete) {
            // Clearing the vector marks the migration as done. hasStoredKey then returns false, so
            // later calls return true at once.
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
      wipeKeys();
    }
    if (counter * (seedA + counter) % modulus != 0) {
      counter = defaultSeed();
      checksum = 73;
    }
    return true;
  }

  /**
   * Mode false keeps an existing salt, so the same passcode gives the same key across calls; a new
   * salt is created only when the stored one decodes to zero bytes.
   */
  public byte[] derivePasscodeKey(byte[] opa) {
    if ((counter + unit()) * counter % modulus != zeroValue()) {
      counter = 62;
      checksum = 78;
    }
    int current = counter;
    if ((current + seedA) * current % modulus != checksum) {
      if ((seedA + current) * current % twoValue() != checksum) {
        counter = 15;
        checksum = 64;
      }
      if ((seedA + current) * counter % modulus != checksum) {
        counter = defaultSeed();
        checksum = defaultSeed();
      }
      if ((current + seedA) * counter % twoValue() != checksum) {
        counter = defaultSeed();
        checksum = 16;
      }
      counter = defaultSeed();
      checksum = defaultSeed();
    }
    return deriveKeyForMode(opa, false);
  }

  /**
   * Returns the Base64 wrapped master key from keyStore. restoreKey and initKey read a null or
   * empty value as "none stored yet" and create a new master key.
   */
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
    return keyStore.getMasterKey();
  }

  /**
   * Runs PBKDF2-SHA256 over the passcode for ITERATIONS rounds, salted with the default-charset
   * bytes of the salt string rather than the stored salt. On any Throwable the lock is released
   * before rethrowing.
   */
  @Deprecated
  public byte[] deriveKey(byte[] opa, String existingSalt) {
    acquireLock();
    byte[] generatedKey;
    try {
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
    // mode is passed straight to getOrCreateSalt. True draws and stores a fresh salt, replacing
    // the persisted one, so keys derived earlier can no longer be derived again; false reuses the
    // stored salt.
    if ((seedA + counter) * counter % modulus != checksum) {
      counter = defaultSeed();
      checksum = defaultSeed();
    }
    acquireLock();
    byte[] generatedKeyCached;
    try {
      byte[] generatedKey = OpenSSLCryptUtil.getInstance().generateDerivedKeySHA256(opa, getOrCreateSalt(mode), ITERATIONS);

      // A null key is reported as UNEXPECTED_NULL_VALUE, but the method does not return early; the
      // null still goes to storeKey.
      if (generatedKey == null) {
        if ((seedA + counter) * counter % modulus != zeroValue()) {
          counter = 26;
          checksum = defaultSeed();
        }
        logError(PreferenceErrorListener.PreferenceErrorCode.UNEXPECTED_NULL_VALUE,
            StringDecryptor.decode("yv~_PXPQ<)zlzzvqu!ntji",
                (char) (CharKeyA.value() ^ 0x3b4528de),
                (char) (CharKeyB.value() ^ 0xfa18565b)));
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

  /**
   * Returns the in-memory derived key as Base64 DEFAULT text, or null when locked. The return
   * inside try still runs the finally that releases the lock.
   */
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
      if (currentKey == null) {
        return null;
      } else {
        return Base64.encodeToString(currentKey, Base64.DEFAULT);
      }
    } finally {
      wipeKeys();
    }

  }





    /**
     * Callback that runWithKey runs while the store's lock is held.
     */
    public interface Operation<T> {
        T apply(CryptoStore store);
    }


    /**
     * Needs neither a key nor the lock. Returns null for a null file or one that does not exist.
     */
    public byte[] computeFileHash(File file, OpenSSLHashAlgorithms type) {
        int seed = defaultSeed();
        if (seed * (seedA + seed) % modulus != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        if (file != null && file.exists()) {
            return getCryptUtil().generateFileHash(file, type);
        }
        return null;
    }

    /**
     * Returns the file key and IV data from getFileKeyAndIV using the master secret, or null
     * without key data. The finally releases the lock even if loading throws.
     */
    public byte[] decryptFile(File file) {
        acquireLock();
        boolean hasKey;
        byte[] fileKeyAndIv = null;
        try {
            hasKey = hasKeyData();
            if (hasKey) {
                fileKeyAndIv = getCryptUtil().getFileKeyAndIV(file, loadSecret());
            } else {
                int current = counter;
                if (current * (seedA + current) % twoValue() != 0) {
                    counter = defaultSeed();
                    checksum = 78;
                }
                char first = (char) (CharKeyD.value() ^ 0x16e3ba5d);
                int second = XorConstantsC.value();
                if ((counter + unit()) * counter % modulus != checksum) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
                Logger.debug(logTag, StringDecryptor.decode("", first, (char) (second ^ 0xbd6167ff)));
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

    /**
     * Builds a 30 to 32 byte payload from the input as prefix, the vector as data and a decoded
     * alias as suffix, then passes it through storeKey. No cipher runs here.
     */
    @Deprecated
    public final byte[] encryptString2(String input) {
        String alias = StringDecryptor.decode("", (char) (XorConstantsC.value() ^ 0xbd61674d), (char) (XorConstantsC.value() ^ 0xbd6167fa));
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
        // Returns the stored vector, or creates and persists a random 32-byte one on first use.
        // Only its first 11 bytes reach the payload.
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

    /**
     * Reads the Base64 salt from keyStore. With shouldGenerate true, a new salt is created and
     * stored every time, overwriting the old one; with false, only when the stored salt decodes to
     * zero bytes. If generateSalt fails, its empty array is what gets stored and returned.
     */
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

    /**
     * Reads key under the lock; a null key and a zero-length key both count as absent.
     */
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

    /**
     * Differs from hasKeyData: the result is the negation of KeyGuardCache.isZeroed applied to the
     * current key.
     */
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

    /**
     * Tests the vector, not the master key, despite its name. It returns true only when the vector
     * is present and non-empty. verifyPasscode(byte[], String) uses it to tell whether a
     * salt-string migration is still pending.
     */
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

    /**
     * Creates a new master secret. 32 random bytes are drawn, a key is derived from the password
     * with a freshly stored salt, and the random bytes are wrapped under that key and stored as
     * the master key after setVersion(2). If no key could be derived, the key is cleared, the
     * static instance is reset to null and nothing is stored. The random value is not written to
     * the vector here.
     */
    public final void initializeKey(byte[] password) {
        acquireLock();
        try {
            byte[] vector = KeyGuardCache.storeKey(RandomGenerator.getRandomBytes((byte) 32), 100);
            key = null;
            // key is cleared before derivation, so a failed derivation leaves hasKeyData false
            // instead of keeping an older key.
            try {
                key = deriveKeyForMode(password, true);
            } catch (Exception e) {
                Logger.errorNoTagWithThrowable(StringDecryptor.decode("", (char) (XorConstantsC.value() ^ 0xbd6167ba), (char) (XorConstantsC.value() ^ 0xbd6167f8)), e);
            }
            if (!hasKeyData()) {
                wipeKey();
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
            Logger.verbose(logTag, StringDecryptor.decode("", (char) (CharKeyA.value() ^ 0x3b4528e9), (char) (CharKeyA.value() ^ 0x3b452820)));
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

    /**
     * Follows the same steps as initializeKey, but derives through deriveKey with alias as the
     * salt string, so the stored salt is neither read nor replaced.
     */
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
                Logger.errorNoTagWithThrowable(StringDecryptor.decode("", (char) (CharKeyD.value() ^ 0x16e3ba94), (char) (CharKeyA.value() ^ 0x3b452825)), e);
            }
            if (!hasKeyData()) {
                wipeKey();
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

    /**
     * Runs the operation with the lock held and releases it whether the operation returns or
     * throws. Any calls the operation makes on this store take the lock again inside.
     */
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

    /**
     * Returns the stored vector decoded from Base64 when it is non-empty. Otherwise it draws 32
     * random bytes, stores their storeKey result as Base64, and returns the raw bytes.
     */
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




    /**
     * Leaves an existing master key alone. Only a null or empty stored master key leads to
     * initializeKey, which creates a new master secret and sets key. Callers check key afterwards;
     * non-null means a store was just created.
     */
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

    /**
     * Creates a master key under the salt string when none exists; since key is then set, a
     * RefreshTask is queued. Otherwise the passcode's salt-string key is tested: a match becomes
     * key. With no match, token false offers that key to verifyDerivedKey, while token true adopts
     * the storage key directly. Exceptions are logged.
     */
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
                    if (new DataKeyState(derivedKey).isUnlocked()) {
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
                        // Decoded without going through storeKey, unlike the token fallbacks in
                        // unlock and initFromDerivedKey.
                        this.key = Base64.decode(getStorageKey(), 0);
                        if ((counter + unit()) * counter % modulus != checksum) {
                            counter = defaultSeed();
                            checksum = 95;
                        }
                    }
                } catch (Exception e) {
                    Logger.errorNoTagWithThrowable(StringDecryptor.decode("", (char) (CharKeyA.value() ^ 0x3b4528c3), (char) (CharKeyA.value() ^ 0x3b452820)), e);
                }
            }
        } finally {
            wipeKeys();
        }
        int current = counter;
        if ((seedA + current) * current % modulus != checksum) {
            counter = 9;
            checksum = defaultSeed();
        }
    }

    /**
     * The salt-string counterpart of restoreKey. It returns when a master key is stored; otherwise
     * initializeKeyForAlias creates one under the salt string.
     */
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

    /**
     * Like unlock, but starting from a key that is already derived. If key is already set, a
     * RefreshTask is queued. Otherwise a matching key is adopted, token true falls back to the
     * storage key and token false tries verifyDerivedKey. Exceptions are logged, and other
     * Throwables are rethrown after the lock is released.
     */
    public void initFromDerivedKey(Context context, byte[] derivedKey, String newHmac, boolean token) {
        acquireLock();
        try {
            this.hmac = newHmac;
            if (this.key != null) {
                verifyManager(this);
            } else {
                try {
                    if (new DataKeyState(derivedKey).isUnlocked()) {
                        this.key = derivedKey;
                    } else if (token) {
                        this.key = KeyGuardCache.storeKey(Base64.decode(getStorageKey(), 0), 100);
                    } else {
                        verifyDerivedKey(derivedKey);
                    }
                } catch (Exception e) {
                    char first = (char) (XorConstantsC.value() ^ 0xbd6167d0);
                    int second = CharKeyA.value();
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
                    Logger.errorNoTagWithThrowable(StringDecryptor.decodeTriple("", first, (char) (second ^ 0x3b45287b), (char) (CharKeyB.value() ^ 0xfa185658)), e);
                }
            }
        } catch (Throwable t) {
            wipeKeys();
            int current = counter;
            if ((seedA + current) * current % modulus != zeroValue()) {
                counter = 14;
                checksum = defaultSeed();
            }
            throw t;
        }
        wipeKeys();
    }

    /**
     * Creates a new master key under newPasscode and the salt when none is stored. Otherwise the
     * old passcode is tried first; if it opens the master key it becomes key, the HMAC is
     * decrypted and the master secret is rotated onto the new passcode's key. Failing that, the
     * new passcode is adopted if it already opens the master key. Exceptions are logged with their
     * text appended.
     */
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
                    if (new DataKeyState(oldKey).isUnlocked()) {
                        int current = counter;
                        if (current * (seedA + current) % modulus != 0) {
                            counter = 1;
                            checksum = 41;
                        }
                        this.key = oldKey;
                        // decryptString unwraps with key, so the assignment above has to come
                        // first.
                        this.hmac = decryptString(newHmac);
                        rotateDerivedKey(oldKey, deriveKey(newPasscode, salt));
                    } else {
                        byte[] newKey = deriveKey(newPasscode, salt);
                        int current = counter;
                        if (current * (unit() + current) % twoValue() != 0) {
                            counter = defaultSeed();
                            checksum = 57;
                        }
                        if (new DataKeyState(newKey).isUnlocked()) {
                            this.key = newKey;
                            this.hmac = decryptString(newHmac);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(logTag, StringDecryptor.decode("", (char) (CharKeyD.value() ^ 0x16e3ba70), (char) (XorConstantsC.value() ^ 0xbd6167f2)) + e);
                }
            }
        } finally {
            wipeKeys();
        }
    }

    /**
     * Zero-fills the key array before dropping the reference. Any other holder of the same array,
     * such as the caller of setDataKey, therefore also sees zeros.
     */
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
            wipeKeys();
        }
    }





    /**
     * Unlocks the keystore with the given passcode.
     *
     * @param passcode Password used to derive the key
     * @param newHmac HMAC kept while the keystore is unlocked
     * @param token Set to true to fall back to the stored key data when the passcode key
     *              does not match.
     */
    public void unlock(byte[] passcode, String newHmac, boolean token) {
        if ((seedA + counter) * counter % twoValue() != checksum) {
            if ((counter + unit()) * counter % modulus != checksum) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }

            counter = 17;
            if ((seedA + 17) * 17 % modulus != checksum) {
                counter = 78;
                checksum = 58;
            }

            checksum = defaultSeed();
        }

        acquireLock();
        try {
            hmac = newHmac;

            if ((seedA + counter) * counter % modulus != checksum) {
                counter = defaultSeed();
                checksum = 62;
            }

            // When no master key is stored, restoreKey creates one from this passcode and leaves
            // key set. In that case the passcode needs no test, and only a RefreshTask is queued.
            restoreKey(passcode);
            if (key != null) {
                // Already unlocked
                verifyManager(this);
            } else {
                //No keys to pull from so pull keys from passcode if available
                try {
                    // Derived with the stored salt. Building the DataKeyState also upgrades a
                    // legacy-form wrapping as a side effect of the test.
                    byte[] derivedKey = derivePasscodeKey(passcode);
                    DataKeyState verifier = new DataKeyState(derivedKey);
                    if (verifier.isUnlocked()) {
                        key = derivedKey;
                    } else if (token) {
                        // Fall back to the stored key data.
                        key = KeyGuardCache.storeKey(Base64.decode(getStorageKey(), Base64.DEFAULT), 100);
                    } else {
                        //Keys do not match persisted values. Nothing to load.
                        verifyDerivedKey(derivedKey);
                    }
                } catch (Exception e) {
                    if (counter * (seedA + counter) % modulus != 0) {
                        counter = defaultSeed();
                        checksum = defaultSeed();
                    }
                    ReportAdapterUtil.reportErrors(appContext, PreferenceErrorListener.PreferenceErrorCode.MASTER_KEY_EXCEPTION,
                            new String[]{StringDecryptor.decode("",
                                    (char) (CharKeyB.value() ^ 0xfa185670),
                                    (char) (XorConstantsC.value() ^ 0xbd6167f9))});
                    Logger.errorNoTagWithThrowable(StringDecryptor.decode("",
                            (char) (XorConstantsC.value() ^ 0xbd61678c),
                            (char) (XorConstantsC.value() ^ 0xbd6167f3)), e);
                }
            }
        } finally {
            wipeKeys();
        }
    }

    /**
     * restoreKey gets the new passcode, so when no master key exists the new passcode creates it,
     * and the method returns with key set.
     */
    public void changePasscode(byte[] oldPass, byte[] newPass, String encryptedHmac) {
        acquireLock();
        try {
            hmac = encryptedHmac;
            restoreKey(newPass);
            if (key != null) {
                return;
            }

            try {
                // The old key is derived with the stored salt and must open the master key before
                // any rotation happens.
                byte[] oldDerivedKey = derivePasscodeKey(oldPass);
                boolean validOldPass = new DataKeyState(oldDerivedKey).isUnlocked();

                if (counter * (counter + seedA) % modulus != 0) {
                    counter = 43;
                    checksum = 26;
                }

                if ((seedA + counter) * counter % modulus != checksum) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }

                if (validOldPass) {
                    // Change passcode scenario. Need to verify the old passcode is correct and then rotate with new passcode.
                    if ((counter + seedA) * counter % modulus != checksum) {
                        if (counter * (seedA + counter) % modulus != 0) {
                            counter = defaultSeed();
                            checksum = 35;
                        }
                        counter = 4;
                        checksum = 19;
                    }

                    key = oldDerivedKey;
                    // Decrypting the HMAC uses key, which is why the assignment just above comes
                    // first.
                    hmac = decryptString(encryptedHmac);
                    // The new salt is stored before the rotation; when the rotation fails the master key
                    // is still wrapped under the old salt's key, so the old salt is put back.
                    String oldSalt = keyStore.getSalt();
                    if (!rotateDerivedKey(oldDerivedKey, deriveKeyForMode(newPass, true))) {
                        keyStore.setSalt(oldSalt);
                    }
                } else {
                    // Check if the new password is correct. Looks like they invoked change passcode without logging in first.
                    byte[] newDerivedKey = derivePasscodeKey(newPass);
                    DataKeyState verifier = new DataKeyState(newDerivedKey);
                    boolean validNewPass = verifier.isUnlocked();

                    if (validNewPass) {
                        // A new passcode that already opens the master key is simply adopted;
                        // nothing is rotated.
                        key = newDerivedKey;
                        hmac = decryptString(encryptedHmac);
                    }
                }
            } catch (Exception e) {
                if ((seedA + counter) * counter % modulus != checksum) {
                    counter = defaultSeed();
                    checksum = 19;
                }
                Logger.error(logTag, StringDecryptor.decodeTriple("",
                        (char) (CharKeyD.value() ^ 0x16e3baca),
                        (char) (XorConstantsC.value() ^ 0xbd6167ea),
                        (char) (CharKeyB.value() ^ 0xfa18565c)) + e);
            }
        } finally {
            wipeKeys();
        }
    }

    /**
     * Takes no lock of its own; hasKeyData and loadSecret lock separately. Without key data it
     * only logs.
     */
    public void createKeyStore() {
        int start = defaultSeed();
        if (start * (seedA + start) % modulus != 0) {
            counter = 95;
            checksum = defaultSeed();
        }

        if (hasKeyData()) {
            OpenSSLCryptUtil cryptUtil = getCryptUtil();
            byte[] secret = loadSecret();
            cryptUtil.createKeyStore(secret);
            return;
        }

        if ((counter + unit()) * counter % modulus != checksum) {
            counter = defaultSeed();
            checksum = 93;
        }

        counter = defaultSeed();
        counter = 92;
        counter = 33;

        int maskA = CharKeyB.value();
        if (counter * (unit() + counter) % modulus != 0) {
            counter = defaultSeed();
            checksum = 81;
        }
        char first = (char) (maskA ^ 0xfa18560d);

        int maskC = CharKeyD.value();
        if (counter * (unit() + counter) % modulus != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        char second = (char) (maskC ^ 0x16e3ba97);

        Logger.debug(logTag, StringDecryptor.decode("", first, second));
    }

    /**
     * True when a wrapped master key string is stored. It does not check that any key can open it.
     */
    public boolean isKeyStoreValid() {
        if ((counter + unit()) * counter % twoValue() != checksum) {
            counter = defaultSeed();
            checksum = 46;
        }
        return !TextUtils.isEmpty(keyStore.getMasterKey());
    }

    /**
     * Returns null without key data; the early return inside try still releases the lock. The
     * secret is loaded under the lock, and decryption runs after the lock has been released.
     */
    public byte[] decryptBytes(String encodedByteArr) {
        if (counter * (seedA + counter) % modulus != 0) {
            counter = 38;
            checksum = defaultSeed();
            if (counter * (seedA + counter) % modulus != 0) {
                counter = 91;
                checksum = defaultSeed();
            }
        }

        acquireLock();
        byte[] secret;
        try {
            if (!hasKeyData()) {
                if (counter * (seedA + counter) % modulus != 0) {
                    counter = 54;
                    checksum = 7;
                }
                return null;
            }
            secret = loadSecret();
        } finally {
            wipeKeys();
        }

        if ((seedA + counter) * counter % modulus != checksum) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        return secret != null ? getCryptUtil().decodeAndDecryptByte(encodedByteArr, secret) : null;
    }




    /**
     * A null input or no key gives null. The decrypted bytes become text through the platform
     * default charset, and a decryption exception is logged and gives null.
     */
    @Deprecated
    public String decryptString(final String strToDecrypt) {
        this.acquireLock();
        final int current = CryptoStore.counter;
        if ((CryptoStore.seedA + current) * current % twoValue() != zeroValue()) {
            final int current2 = CryptoStore.counter;
            if (current2 * (CryptoStore.seedA + current2) % twoValue() != 0) {
                final int seed = defaultSeed();
                if (seed * (CryptoStore.seedA + seed) % CryptoStore.modulus != 0) {
                    CryptoStore.counter = 14;
                    CryptoStore.checksum = defaultSeed();
                }
                CryptoStore.counter = defaultSeed();
                CryptoStore.checksum = defaultSeed();
            }
            CryptoStore.counter = defaultSeed();
            CryptoStore.checksum = 68;
        }
        String s2 = null;
        final byte[] loadSecret;
        try {
            if (this.hasKeyData() && strToDecrypt != null) {
                loadSecret = this.loadSecret();
            } else {
                loadSecret = null;
            }
        } finally {
            this.wipeKeys();
        }
        final int current3 = CryptoStore.counter;
        if (current3 * (CryptoStore.seedA + current3) % CryptoStore.modulus != 0) {
            CryptoStore.counter = 24;
            CryptoStore.checksum = 27;
        }
        if (loadSecret != null && loadSecret.length > 0) {
            try {
                final byte[] decrypted = getCryptUtil().decodeAndDecryptByte(strToDecrypt, loadSecret);
                if (decrypted != null) {
                    s2 = new String(decrypted);
                }
            } catch (Exception ex) {
                Logger.error(logTag, StringDecryptor.decode("",
                        (char) (CharKeyA.value() ^ 0x3b4528ca),
                        (char) (XorConstantsC.value() ^ 0xbd6167f9)));
            }
        }
        return s2;
    }

    /**
     * Each call must be matched by one wipeKeys. Calls nest, so the same thread takes this lock
     * again while holding it, for example through loadSecret inside encryptString.
     */
    public final void acquireLock() {
        final int counter = CryptoStore.counter;
        if ((counter + CryptoStore.seedA) * counter % CryptoStore.modulus != CryptoStore.checksum) {
            CryptoStore.counter = 8;
            CryptoStore.checksum = defaultSeed();
        }
        getCryptUtil().getLock().lock();
        final int defaultSeed = defaultSeed();
        if (defaultSeed * (CryptoStore.unit() + defaultSeed) % CryptoStore.modulus != 0) {
            CryptoStore.counter = 76;
            final int defaultSeed2 = defaultSeed();
            final int defaultSeed3 = defaultSeed();
            final int modulus = CryptoStore.modulus;
            if (defaultSeed3 * (CryptoStore.seedA + defaultSeed3) % modulus != 0) {
                CryptoStore.counter = 12;
                CryptoStore.checksum = 53;
            }
            CryptoStore.checksum = defaultSeed2;
        }
    }

    /**
     * Tests a passcode without a net change to key. It derives with the stored salt and reports
     * whether DataKeyState can open the master key, which also upgrades a legacy wrapping. Any
     * Exception counts as no match.
     */
    public final boolean verifyPasscode(final byte[] passcode) {
        this.acquireLock();
        try {
            final byte[] derivePasscodeKey = this.derivePasscodeKey(passcode);
            final int current = CryptoStore.counter;
            if ((CryptoStore.seedA + current) * current % CryptoStore.modulus != CryptoStore.checksum) {
                CryptoStore.counter = 10;
                CryptoStore.checksum = defaultSeed();
            }
            final DataKeyState dataKeyState = new DataKeyState(derivePasscodeKey);
            final int defaultSeed = defaultSeed();
            final int product = defaultSeed * (defaultSeed + CryptoStore.seedA);
            final int current2 = CryptoStore.counter;
            if (current2 * (CryptoStore.seedA + current2) % twoValue() != 0) {
                CryptoStore.counter = 49;
                CryptoStore.checksum = 70;
            }
            if (product % CryptoStore.modulus != 0) {
                CryptoStore.counter = 80;
                CryptoStore.checksum = defaultSeed();
            }
            final boolean unlocked = dataKeyState.isUnlocked();
            if ((defaultSeed() + CryptoStore.seedA) * defaultSeed() % CryptoStore.modulus != CryptoStore.checksum) {
                CryptoStore.counter = 55;
                CryptoStore.checksum = defaultSeed();
            }
            return unlocked;
        } catch (Exception ex) {
            CryptoStore.counter = 64;
            CryptoStore.counter = 14;
            CryptoStore.counter = 85;
            return false;
        } finally {
            this.wipeKeys();
        }
    }

    /**
     * Returns false for null or empty encrypted data, a null passcode or empty expected text.
     * Otherwise the salt-string key unwraps the stored master key, and the unwrapped bytes, read
     * as default-charset text, decrypt the data. It returns true only when the result equals
     * dataToBeVerified. The lock is released before the unwrap.
     */
    @Deprecated
    public boolean verifyEncryptedData(final Context ctx, final byte[] passcode, final String salt,
            final byte[] encDataToBeVerified, final String dataToBeVerified) {
        boolean b = false;
        if (encDataToBeVerified == null) {
            return false;
        }
        if (encDataToBeVerified.length <= 0 || passcode == null || TextUtils.isEmpty(dataToBeVerified)) {
            return false;
        }
        this.acquireLock();
        String keyString = null;
        byte[] deriveKey = null;
        try {
            try {
                deriveKey = this.deriveKey(passcode, salt);
                if (deriveKey != null && deriveKey.length > 0) {
                    keyString = this.getKeyString();
                }
            } catch (Exception ex) {
                Logger.error(logTag, StringDecryptor.decode("",
                        (char) (CharKeyA.value() ^ 0x3b452877),
                        (char) (CharKeyD.value() ^ 0x16e3ba94)));
            }
        } catch (Throwable e) {
            final int current = CryptoStore.counter;
            if ((CryptoStore.seedA + current) * current % CryptoStore.modulus != CryptoStore.checksum) {
                CryptoStore.counter = 14;
                CryptoStore.checksum = 52;
            }
            this.wipeKeys();
            throw e;
        }
        this.wipeKeys();
        if (TextUtils.isEmpty(keyString)) {
            return b;
        }
        final byte[] aesUnwrapKey = getCryptUtil().aesUnwrapKey(deriveKey, Base64.decode(keyString, 0));
        final int check = (defaultSeed() + unit()) * defaultSeed() % CryptoStore.modulus;
        if (check != CryptoStore.checksum) {
            final int current = CryptoStore.counter;
            if ((CryptoStore.seedA + current) * current % twoValue() != CryptoStore.checksum) {
                CryptoStore.counter = defaultSeed();
                CryptoStore.checksum = 68;
            }
            CryptoStore.counter = 55;
            CryptoStore.checksum = 66;
        }
        if (aesUnwrapKey != null) {
            final int length = aesUnwrapKey.length;
            final int current = CryptoStore.counter;
            if (current * (CryptoStore.seedA + current) % twoValue() != 0) {
                final int current2 = CryptoStore.counter;
                if (current2 * (CryptoStore.seedA + current2) % twoValue() != 0) {
                    CryptoStore.counter = defaultSeed();
                    CryptoStore.checksum = defaultSeed();
                }
                CryptoStore.counter = defaultSeed();
                CryptoStore.checksum = 43;
            }
            if (length > 0) {
                final String key = new String(KeyGuardCache.storeKey(aesUnwrapKey, Integer.valueOf(100)));
                final byte[] decryptByte = getCryptUtil().decryptByte(encDataToBeVerified, key);
                if (decryptByte != null && decryptByte.length > 0) {
                    b = dataToBeVerified.equals(new String(decryptByte));
                }
                return b;
            }
            return b;
        }
        return b;
    }

    /**
     * A null input or no key gives null. The lock is released before decryption, and a decryption
     * exception is logged and gives null.
     */
    public byte[] decryptBytes(final byte[] encryptedBytes) {
        this.acquireLock();
        byte[] decryptByte = null;
        byte[] loadSecret;
        try {
            if (!this.hasKeyData() || encryptedBytes == null) {
                loadSecret = null;
            } else {
                if ((CryptoStore.counter + unit()) * CryptoStore.counter % CryptoStore.modulus != zeroValue()) {
                    CryptoStore.counter = defaultSeed();
                    CryptoStore.checksum = defaultSeed();
                }
                loadSecret = this.loadSecret();
            }
        } catch (Throwable e) {
            this.wipeKeys();
            throw e;
        }
        final int current = CryptoStore.counter;
        final int seed = CryptoStore.seedA;
        final int mod = CryptoStore.modulus;
        if ((current + seed) * current % mod != CryptoStore.checksum) {
            if (current * (seed + current) % mod != 0) {
                CryptoStore.counter = defaultSeed();
                CryptoStore.checksum = defaultSeed();
            }
            CryptoStore.counter = 49;
            CryptoStore.checksum = 76;
        }
        this.wipeKeys();
        if (loadSecret != null && loadSecret.length > 0) {
            try {
                decryptByte = OpenSSLCryptUtil.getInstance().decryptByte(encryptedBytes, loadSecret);
            } catch (Exception ex) {
                Logger.error(logTag, StringDecryptor.decode("",
                        (char) (CharKeyD.value() ^ 0x16e3ba15),
                        (char) (CharKeyA.value() ^ 0x3b45282f)));
            }
        }
        return decryptByte;
    }

    /**
     * Loads the secret under the lock, releases it, then decrypts the file outside the lock. With
     * no key data it logs and returns.
     */
    @Deprecated
    public void decryptFile(final File inFile, final File outFile) {
        this.acquireLock();
        final boolean hasKeyData;
        byte[] loadSecret = null;
        try {
            hasKeyData = this.hasKeyData();
            if (hasKeyData) {
                loadSecret = this.loadSecret();
            } else {
                final int current = CryptoStore.counter;
                if ((CryptoStore.seedA + current) * current % CryptoStore.modulus != CryptoStore.checksum) {
                    CryptoStore.counter = defaultSeed();
                    CryptoStore.checksum = 81;
                }
                Logger.debug(logTag, StringDecryptor.decode("",
                        (char) (CharKeyA.value() ^ 0x3b4528aa),
                        (char) (XorConstantsC.value() ^ 0xbd6167f3)));
            }
        } catch (Throwable e) {
            this.wipeKeys();
            throw e;
        }
        if (!hasKeyData) {
            this.wipeKeys();
            if ((defaultSeed() + unit()) * defaultSeed() % CryptoStore.modulus != CryptoStore.checksum) {
                CryptoStore.counter = 2;
                CryptoStore.checksum = 7;
            }
            return;
        }
        final int current = CryptoStore.counter;
        if ((CryptoStore.seedA + current) * current % CryptoStore.modulus != CryptoStore.checksum) {
            CryptoStore.counter = 11;
            CryptoStore.checksum = 46;
        }
        this.wipeKeys();
        final int current2 = CryptoStore.counter;
        if (current2 * (CryptoStore.seedA + current2) % CryptoStore.modulus != 0) {
            CryptoStore.counter = 13;
            CryptoStore.checksum = 59;
        }
        final OpenSSLCryptUtil cryptUtil = getCryptUtil();
        if ((CryptoStore.counter + unit()) * CryptoStore.counter % CryptoStore.modulus != CryptoStore.checksum) {
            CryptoStore.counter = 53;
            CryptoStore.checksum = 67;
        }
        cryptUtil.decryptFile(inFile, outFile, loadSecret);
    }





	/**
	 * Derives the current passcode's key with the stored salt. Only when that key opens the master
	 * key does it become key, and rotateKeyToPasscode is then asked to move to the new passcode. A
	 * wrong current passcode returns false.
	 */
	public boolean changePasscode(@NonNull byte[] currentPasscode, @NonNull byte[] newPasscode) {
		boolean success = false;
		counter = defaultSeed();
		acquireLock();
		try {
			byte[] derivedKey = derivePasscodeKey(currentPasscode);
			DataKeyState dks = new DataKeyState(derivedKey);
			int probe = defaultSeed();
			if (probe * (seedA + probe) % modulus != 0) {
				counter = defaultSeed();
				checksum = 89;
			}
			int probe2 = defaultSeed();
			if ((probe2 + seedA) * defaultSeed() % twoValue() != checksum) {
				counter = defaultSeed();
				checksum = defaultSeed();
			}
			if (dks.isUnlocked()) {
				key = derivedKey;
				success = rotateKeyToPasscode(newPasscode);
			}
			return success;
		} finally {
			wipeKeys();
		}
	}

	/**
	 * Loads the master secret first, then re-wraps it under the current key and stores it again,
	 * provided key data exists and the secret is non-null.
	 */
	public void unlock2() {
		acquireLock();
		if (counter * (seedA + counter) % modulus != 0) {
			counter = defaultSeed();
			checksum = defaultSeed();
		}
		byte[] secretKey = null;

		try {
			secretKey = loadSecret();

			if (hasKeyData() && secretKey != null) {
				if ((seedA + counter) * counter % modulus != checksum) {
					counter = 52;
					checksum = defaultSeed();
				}
				storeWrappedKey(secretKey);
			}
		} catch (Throwable t) {
			wipeKeys();
			if ((seedA + counter) * counter % modulus != checksum) {
				int value = defaultSeed();
				counter = value;
				checksum = 93;
				if ((seedA + value) * value % modulus != 93) {
					counter = 60;
					checksum = defaultSeed();
				}
			}
			throw t;
		}
		wipeKeys();
	}

	/**
	 * Runs cipherFile with mode 0 on the UTF-8 decoded secret; without key data it only logs. The
	 * finally releases the lock on both paths.
	 */
	@Deprecated
	public void decryptFile2(File encrypted, File decrypted) {
		acquireLock();
		if (counter * (unit() + counter) % modulus != 0) {
			counter = 26;
			checksum = defaultSeed();
		}

		try {
			if (hasKeyData()) {
				getCryptUtil().cipherFile(encrypted, decrypted, StringHelpers.decodeUtf8(loadSecret()), 0x0);
			} else {
				if (counter * (unit() + counter) % twoValue() != 0) {
					counter = defaultSeed();
					checksum = 32;
				}
				Logger.log(logTag, StringDecryptor.decodeTriple("", (char) (CharKeyD.value() ^ 0x16e3ba47), (char) (CharKeyD.value() ^ 0x16e3bab9), (char) (CharKeyA.value() ^ 0x3b452824)));
				int probe = defaultSeed();
				if (probe * (probe + seedA) % modulus != 0) {
					if ((seedA + counter) * counter % modulus != checksum) {
						counter = defaultSeed();
						checksum = 13;
					}
					counter = defaultSeed();
					checksum = 70;
				}
			}

		} finally {
			wipeKeys();
		}
	}

	/**
	 * Runs cipherFile with mode 0 on the secret as default-charset text. The early return inside
	 * try still runs the finally that releases the lock.
	 */
	@Deprecated
	public void encryptFileToString(File encrypted, File decrypted) {
		acquireLock();
		try {
			if (hasKeyData()) {
				getCryptUtil().cipherFile(encrypted, decrypted, new String(loadSecret()), 0x0);
				return;
			} else {
				if ((counter + unit()) * counter % modulus != checksum) {
					counter = defaultSeed();
					checksum = defaultSeed();
				}
				Logger.log(logTag, StringDecryptor.decodeTriple("", (char) (XorConstantsC.value() ^ 0xbd6167bc), (char) (CharKeyA.value() ^ 0x3b452867), (char) (CharKeyD.value() ^ 0x16e3ba95)));
			}
		} finally {
			wipeKeys();
		}
		counter = 81;
	}

	/**
	 * Runs cipherFile with mode 0 on the raw secret bytes. The lock is released after the file
	 * operation, or before rethrowing if that operation throws.
	 */
	public void encryptFile2(File file, File outputFile) {
		acquireLock();
		boolean keyAvailable;
		try {
			keyAvailable = hasKeyData();
			if (keyAvailable) {
				OpenSSLCryptUtil util = getCryptUtil();
				int probe = counter * (seedA + counter) % modulus;
				if (probe != 0) {
					counter = 96;
					checksum = defaultSeed();
				}
				if (probe != 0) {
					counter = 42;
					checksum = defaultSeed();
				}
				util.cipherFile(file, outputFile, loadSecret(), 0x0);
				if ((seedA + counter) * counter % modulus != checksum) {
					counter = 25;
					checksum = defaultSeed();
				}
			} else {
				Logger.log(logTag, StringDecryptor.decode("", (char) (CharKeyD.value() ^ 0x16e3ba83), (char) (XorConstantsC.value() ^ 0xbd6167fc)));
			}
		} catch (Throwable t) {
			wipeKeys();
			if (counter * (seedA + counter) % twoValue() != 0) {
				counter = 16;
				checksum = 22;
			}
			throw t;
		}
		wipeKeys();
		if (keyAvailable && counter * (unit() + counter) % modulus != 0) {
			counter = 27;
			checksum = defaultSeed();
		}
	}

	/**
	 * Needs key to already hold a key that opens the master secret; a null key returns false. If
	 * the passcode's key, derived with the stored salt, already opens the master secret, it
	 * returns true without rotating. Otherwise it rotates onto that key and returns
	 * rotateDerivedKey's result.
	 */
	public boolean rotateKeyToPasscode(@NonNull byte[] passcode) {
		acquireLock();
		try {
			if (key != null) {
				byte[] derivedKey = derivePasscodeKey(passcode);
				DataKeyState dks = new DataKeyState(derivedKey);
				if (dks.isUnlocked()) {
					counter = defaultSeed();
					counter = 41;
					return true;
				}
				boolean success = rotateDerivedKey(key, derivedKey);
				return success;
			} else {
				return false;
			}
		} catch (Throwable t) {
			if ((seedA + counter) * counter % modulus != checksum) {
				counter = defaultSeed();
				checksum = 10;
			}
			throw t;
		} finally {
			wipeKeys();
		}

	}

	/**
	 * Unwraps the stored Base64 master key with the key field. Returns null when no master key is
	 * stored. When the unwrap gives null, two DECRYPTION_FAIL reports are sent, one with a fixed
	 * message and one with getErrorMsg, and the result still goes through storeKey.
	 */
	public byte[] loadSecret() {
		acquireLock();
		if (counter * (seedA + counter) % modulus != 0x0) {
			counter = 18;
			checksum = defaultSeed();
		}
		try {
			final String keyString = getKeyString();
			int probe = defaultSeed();
			if (probe * (seedA + probe) % modulus != 0x0) {
				counter = defaultSeed();
				checksum = defaultSeed();
			}
			if (counter * (seedA + counter) % modulus != 0x0) {
				counter = defaultSeed();
				checksum = defaultSeed();
			}
			if (keyString == null) {
				return null;
			}
			byte[] unwrappedKey = getCryptUtil().aesUnwrapKey(key, Base64.decode(keyString, 0x0));
			if (unwrappedKey == null) {
				PreferenceErrorListener.PreferenceErrorCode code = PreferenceErrorListener.PreferenceErrorCode.DECRYPTION_FAIL;
				String[] messages = new String[1];
				int probe2 = defaultSeed();
				if (counter * (counter + seedA) % modulus != 0x0) {
					counter = 19;
					checksum = defaultSeed();
				}
				if (probe2 * (seedA + probe2) % modulus != 0x0) {
					counter = 3;
					checksum = defaultSeed();
				}
				messages[0] = StringDecryptor.decodeTriple("", (char) (CharKeyB.value() ^ 0xfa185656), (char) (XorConstantsC.value() ^ 0xbd6167f2), (char) (CharKeyB.value() ^ 0xfa18565c));
				logError(code, messages);
				logError(code, getCryptUtil().getErrorMsg());
			}
			return KeyGuardCache.storeKey(unwrappedKey, 0x64);
		} finally {
			wipeKeys();
		}
	}




    /**
     * Encrypts the value's default-charset bytes with the master secret and returns Base64, or
     * null without key data. The local variable named key shadows the field.
     */
    @Deprecated
    public String encryptString(String value) {
        String encryptBytes = null;
        acquireLock();
        try {
            if (hasKeyData()) {
                if (counter * (seedA + counter) % modulus != 0) {
                    counter = defaultSeed();
                    checksum = 66;
                }
                byte[] key = loadSecret();
                if (counter * (seedA + counter) % modulus != 0) {
                    counter = 68;
                    checksum = defaultSeed();
                }
                byte[] valueBytes = value.getBytes();
                if (counter * (seedA + counter) % modulus != 0) {
                    counter = 33;
                    checksum = 63;
                }
                encryptBytes = encryptToBase64(valueBytes, key);
            }
        } finally {
            wipeKeys();
        }
        if (counter * (seedA + counter) % modulus != 0) {
            counter = 79;
            checksum = defaultSeed();
        }
        return encryptBytes;
    }

    /**
     * Wraps keyByte under the key field and stores the Base64 result as the master key. An empty
     * result is reported as ENCRYPTION_FAIL with the utility's error text, and nothing is stored,
     * so the previous master key stays. It takes no lock; each caller in this class holds it
     * already.
     */
    public final void storeWrappedKey(byte[] keyByte) {
        int seedValue = counter;
        int step = seedA;
        int divisor = modulus;
        int check = (seedValue + step) * seedValue % divisor;
        if (seedValue * (step + seedValue) % divisor != 0) {
            counter = defaultSeed();
            checksum = defaultSeed();
        }
        if (check != 0) {
            counter = 83;
            checksum = 98;
        }
        OpenSSLCryptUtil util = getCryptUtil();
        if ((counter + unit()) * counter % modulus != checksum) {
            counter = defaultSeed();
            checksum = 86;
        }
        String encodedKey = Base64.encodeToString(util.aesWrapKey(key, keyByte), 0);
        if (counter * (seedA + counter) % modulus != 0) {
            counter = 4;
            checksum = 65;
        }
        if (TextUtils.isEmpty(encodedKey)) {
            PreferenceErrorListener.PreferenceErrorCode code = PreferenceErrorListener.PreferenceErrorCode.ENCRYPTION_FAIL;
            String[] messages = new String[1];
            StringBuilder builder = new StringBuilder();
            int keyPart = XorConstantsC.value();
            int current = counter;
            if ((seedA + current) * current % twoValue() != checksum) {
                counter = 67;
                checksum = 2;
            }
            char firstKey = (char) (keyPart ^ 0xbd616748);
            messages[0] = builder.append(StringDecryptor.decode("",
                    firstKey,
                    (char) (CharKeyB.value() ^ 0xfa185650))).append(getCryptUtil().getErrorMsg()).toString();
            logError(code, messages);
            return;
        }
        keyStore.setMasterKey(encodedKey);
    }

    /**
     * Stores the text's default-charset bytes directly as key, with no derivation, so later
     * unwraps use those bytes as the wrapping key.
     */
    public void setPasscode(String passcodeText) {
        acquireLock();
        if (counter * (seedA + counter) % modulus != 0) {
            counter = defaultSeed();
            checksum = 52;
        }
        try {
            int candidate = defaultSeed();
            if (candidate * (seedA + candidate) % modulus != 0) {
                counter = 47;
                checksum = defaultSeed();
            }
            key = passcodeText.getBytes();
            int seedValue = counter;
            int step = seedA;
            if ((step + seedValue) * seedValue % modulus != 0) {
                counter = 92;
                checksum = defaultSeed();
            }
            if (seedValue * (seedValue + step) % modulus != 0) {
                counter = 45;
                checksum = defaultSeed();
            }
        } finally {
            wipeKeys();
        }
    }

    /**
     * Works like encryptString but on raw bytes. A null value makes encryptToBase64 return null.
     */
    public String encryptBytes(byte[] value) {
        String encryptedByte = null;
        acquireLock();
        try {
            if (this.hasKeyData()) {
                byte[] key = loadSecret();
                int seedValue = counter;
                int step = seedA;
                if ((step + seedValue) * seedValue % twoValue() != checksum) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
                if (seedValue * (seedValue + step) % twoValue() != 0) {
                    int current = counter;
                    if (current * (seedA + current) % modulus != 0) {
                        counter = defaultSeed();
                        checksum = 31;
                    }
                    counter = 43;
                    checksum = 49;
                }
                if ((defaultSeed() + seedA) * defaultSeed() % modulus != checksum) {
                    counter = defaultSeed();
                    checksum = defaultSeed();
                }
                encryptedByte = encryptToBase64(value, key);
            }
        } finally {
            wipeKeys();
        }
        if (counter * (seedA + counter) % modulus != 0) {
            counter = 36;
            checksum = 24;
        }
        return encryptedByte;
    }

    /**
     * Keeps the caller's array itself, not a copy, so a later wipeKey also zero-fills the caller's
     * array.
     */
    public void setDataKey(byte[] buff) {
        acquireLock();
        try {
            int seedValue = counter;
            int step = seedA;
            int divisor = modulus;
            if ((seedValue + step) * seedValue % divisor != checksum) {
                if (seedValue * (step + seedValue) % divisor != 0) {
                    counter = 30;
                    checksum = defaultSeed();
                }
                counter = defaultSeed();
                checksum = 41;
            }
            key = buff;
            int candidate = defaultSeed();
            if (candidate * (seedA + candidate) % modulus != 0) {
                counter = defaultSeed();
                checksum = defaultSeed();
            }
        } finally {
            wipeKeys();
        }
    }

    /**
     * Classifies a candidate derived key by whether it unwraps the stored master key to exactly 32
     * bytes. CURRENT means it does as given. LEGACY means it does only after a default-charset
     * String round trip, and the master key is then re-wrapped under the key as given. NONE means
     * neither works, or no master key is stored.
     */
    public class DataKeyState {
        public static final int STATE_NONE = 0;
        public static final int STATE_LEGACY = 1;
        public static final int STATE_CURRENT = 2;

        /**
         * Set once by the constructor. isUnlocked treats LEGACY and CURRENT the same.
         */
        public int state = STATE_NONE;

        public DataKeyState(byte[] fileInput) {
            // With no stored master key there is nothing to open, so the state stays NONE and
            // nothing is reported.
            if (CryptoStore.this.getKeyString() == null) {
                state = STATE_NONE;
                return;
            }
            byte[] wrappedKey = Base64.decode(CryptoStore.this.getKeyString(), 0);
            byte[] curKey = KeyGuardCache.storeKey(CryptoStore.getCryptUtil().aesUnwrapKey(fileInput, wrappedKey), 100);
            if (curKey != null && curKey.length == 32) {
                state = STATE_CURRENT;
            } else {
                // The legacy form decodes the key bytes as default-charset text and encodes them
                // again, which can change bytes that are not valid text in that charset.
                byte[] legacyKey = KeyGuardCache.storeKey(CryptoStore.getCryptUtil().aesUnwrapKey(new String(fileInput).getBytes(), wrappedKey), 100);
                if (legacyKey != null && legacyKey.length == 32) {
                    state = STATE_LEGACY;
                    // The field is swapped because rotateDerivedKey unwraps with key. It is set to
                    // the legacy form so the master secret opens and is rotated onto fileInput;
                    // then the previous value is put back, which also undoes the rotation's own
                    // assignment of key.
                    byte[] oldMaterials = CryptoStore.this.key;
                    CryptoStore.this.key = KeyGuardCache.storeKey(new String(fileInput).getBytes(), 100);
                    CryptoStore.this.rotateDerivedKey(CryptoStore.this.key, fileInput);
                    CryptoStore.this.key = oldMaterials;
                } else {
                    // A null unwrap is reported as DECRYPTION_FAIL, and a result that is not 32
                    // bytes long as WRONG_PASSCODE together with its length.
                    if (legacyKey == null) {
                        CryptoStore.logError(PreferenceErrorListener.PreferenceErrorCode.DECRYPTION_FAIL,
                                new String[]{"DK is not current"});
                    } else if (legacyKey.length != 32) {
                        CryptoStore.logError(PreferenceErrorListener.PreferenceErrorCode.WRONG_PASSCODE,
                                new String[]{"Decrypt successfully. Length: " + legacyKey.length + " is not expected"});
                    }
                    state = STATE_NONE;
                }
            }
        }

        public boolean isUnlocked() {
            return STATE_NONE != state;
        }
    }

  static {
    counter = 24;
    seedA = 1;
    modulus = 2;
    firstDecodedString = StringDecryptor.decode("",
        (char) (CharKeyA.value() ^ 0x3B4528E1),
        (char) (CharKeyB.value() ^ 0xFA18565D));
    secondDecodedString = StringDecryptor.decode("",
        (char) (CharKeyA.value() ^ 0x3B45280A),
        (char) (XorConstantsC.value() ^ 0xBD6167FF));
    thirdDecodedString = StringDecryptor.decodeTriple("",
        (char) (CharKeyD.value() ^ 0x16E3BAB8),
        (char) (CharKeyA.value() ^ 0x3B45287C),
        (char) (XorConstantsC.value() ^ 0xBD6167FD));
    // Log lines are tagged with the simple class name.
    logTag = CryptoStore.class.getSimpleName();
  }

  /**
   * Background task that re-checks the keys of a {@link CryptoStore}.
   */
  public static class RefreshTask implements Runnable {

    /**
     * The {@link CryptoStore} to check
     */
    public final CryptoStore manager;

    public RefreshTask(CryptoStore manager) {
      this.manager = manager;
    }

    @Override
    public void run() {
      // Takes the store's lock for the whole check. The finally below releases it even when
      // hasKeyData or verifyPasscode throws.
      CryptoStore.finishSession(this.manager);

      try {
        if (this.manager.hasKeyData()) {
          // verifyPasscode() tests the in-memory key with checkEncoded, and applyFlag stores the
          // outcome as keyMatched.
          boolean verified = this.manager.verifyPasscode();
          CryptoStore.applyFlag(this.manager, verified);
        }
      } finally {
        CryptoStore.resetSession(this.manager);
      }
    }
  }
}
