package app.crypto;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;
import codec.CharKeyA;
import codec.CharKeyB;

import app.concurrent.DefaultTaskQueue;

import annotation.NonNull;

import java.io.ByteArrayOutputStream;
import logging.LogUtil;

/**
 * Maintains key elements used for encryption and decryption.
 */
public abstract class CryptoStore {

  public static final int ITERATIONS = 20000;
  public static final byte keyLength = 32;
  public static final byte DEFAULT_KEY_SIZE = 32;

  public static final String firstDecodedString;
  public static final String secondDecodedString;
  public static Context appContext;

  public static int counter;
  public static int seedA;
  public static int modulus;
  public static int checksum;
  public static final String thirdDecodedString;
  public static final String logTag;

  @Deprecated
  public static CryptoStore instance;

  public String hmac;
  public byte[] key;
  public SecureKeyStore keyStore;

  public CryptoStore(Context context) {
    appContext = context.getApplicationContext();
    LogUtil.debugNoTag(StringDecryptor.decode("",
        (char) (CharKeyA.value() ^ 0x3B45289A),
        (char) (CharKeyA.value() ^ 0x3B452821)));
    keyStore = CryptoStore.getTokenSource(context);
  }

  @Deprecated
  public CryptoStore(Context context, byte[] passcode, String saltySeed, String newHmac, boolean token) {
    this(context);
    initialize(context, passcode, saltySeed, newHmac, token);
  }

  public CryptoStore(Context context, boolean token, byte[] passcode, String newHmac, String saltySeed) {
    this(context);
    if (saltySeed != null) {
      verifySeed(passcode, saltySeed);
    }
    setPasscode(passcode, newHmac, token);
  }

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

    if (token != null) {
      verifySeed(oldKey, token);
    }

    changePasscode(oldKey, newKey, sourceKey);
  }

  public static String encryptToBase64(byte[] input, byte[] key) {
    if (input == null || key == null || key.length == 0) {
      return null;
    }

    byte[] encrypted = cryptUtil().encryptByte(input, key);
    return Base64.encodeToString(encrypted, 0);
  }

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
    if (manager == null || !manager.hasKeyData()) {
      return false;
    }
    DefaultTaskQueue.submit(new RefreshTask(manager));
    return true;
  }

  public static int unit() { return 1; }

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

    stream.write(bytes, 0, maxLength);
  }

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
      LogUtil.errorNoTagWithThrowable(StringDecryptor.decodeTriple("",
          c, c1, c2),
          e);
    }
    return salt;
  }

  public static int defaultSeed() { return 27; }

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
      CryptoStore.finishSession(this.manager);

      try {
        if (this.manager.hasKeyData()) {
          boolean verified = this.manager.verifyPasscode();
          CryptoStore.applyFlag(this.manager, verified);
        }
      } finally {
        CryptoStore.resetSession(this.manager);
      }
    }
  }
}
