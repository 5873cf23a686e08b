/*
 * Gives Java code access to a set of native cryptographic routines. Building an instance loads
 * three native libraries, whose names are decoded at run time, and deletes files in the app's
 * files directory whose names begin with either of two decoded prefixes. Nearly every member is a
 * native declaration. The few Java bodies convert a key and delegate to a native overload, copy a
 * stream, or return a decoded string or the files directory path. Those bodies also run remainder
 * tests on four public static fields shared by all callers; with the starting values every test is
 * false, and no returned value depends on them.
 */
package com.lanrilor.crypto.openssl;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

import app.codec2.WellRandom;
import app.codec2.XoroshiroRandom;
import app.codec2.SplitMixRandom;
import app.codec2.XorShiftRandom;
import app.codec.StringDecoder;

public class OpenSSLWrapper
{
  /**
   * Static, so each new instance replaces the context seen by all instances. It is assigned first
   * because the file sweep in the constructor reads it.
   */
  private static Context mAppContext = null;
  
  /**
   * The native methods can be used only after these libraries are loaded, so an instance must be
   * constructed before any native call on it.
   */
  public OpenSSLWrapper(Context context)
  {
    mAppContext = context;
    // Each library name is put together by StringDecoder from characters computed as a generator's
    // nextInt() XORed with a constant. Java evaluates arguments left to right, so the generator
    // calls run in the order written here and in the lines that follow.
    System.loadLibrary(StringDecoder.decodePair("", (char) (XoroshiroRandom.nextInt() ^ 0x16e3bae0), (char) (WellRandom.nextInt() ^ 0xbd6167ff)));
    System.loadLibrary(StringDecoder.decodePair("", (char) (SplitMixRandom.nextInt() ^ 0x3b4528ad), (char) (XoroshiroRandom.nextInt() ^ 0x16e3ba9f)));
    
    System.loadLibrary(StringDecoder.decodeString("", (char) (XoroshiroRandom.nextInt() ^ 0x16e3ba75), (char) (XorShiftRandom.nextInt() ^ 0xfa1856d5), (char) (XorShiftRandom.nextInt() ^ 0xfa18565f)));
    
    File filesDir = mAppContext.getFilesDir();
    // When the directory is missing, the constructor returns only after all three libraries are
    // loaded, so loading never depends on the directory.
    if (!filesDir.exists()) {
      return;
    }
    for (File file : filesDir.listFiles()) {
      // A file is removed when its name starts with either of the two decoded prefixes, which are
      // decoded again for every file. The result of delete() is ignored, so a file that cannot be
      // removed stays and no error is reported.
      if ((file.getName().startsWith(StringDecoder.decodeString("", (char) (XoroshiroRandom.nextInt() ^ 0x16e3ba55), (char) (SplitMixRandom.nextInt() ^ 0x3b45282f), (char) (XoroshiroRandom.nextInt() ^ 0x16e3ba97)))) || (file.getName().startsWith(StringDecoder.decodeString("", (char) (XorShiftRandom.nextInt() ^ 0xfa1856c2), (char) (SplitMixRandom.nextInt() ^ 0x3b452867), (char) (XoroshiroRandom.nextInt() ^ 0x16e3ba91))))) {
        file.delete();
      }
    }
  }
  
  /**
   * Synchronized natives lock this instance, so calls to them on one object run one at a time. The
   * natives without the modifier, such as awRSAEncrypt or awDoRootDetection, take no lock.
   */
  public synchronized native void rewriteDeviceCertificate(String certificatePath, String keyPath, String password);
  
  /**
   * Not synchronized, so it can run at the same moment as a synchronized call on the same
   * instance.
   */
  public native int awGetDigestAlgoNid(byte[] data);
  
  public native byte[][] awGetX509FromPkcs7(byte[] pkcs7);
  
  public native int awGetAlgoNid(String algorithm);
  
  public synchronized native int awCreateDeviceIdentity(String certificatePath, String keyPath, String password);
  
  public native byte[] awRSAEncrypt(byte[] data, byte[] key);
  
  public native byte[] awRSADecrypt(byte[] data, byte[] key);
  
  public synchronized native int awFileEncrypt(String inputPath, String outputPath, String key);
  
  public synchronized native int awFileDecrypt(String inputPath, String outputPath, String key, String iv);
  
  public synchronized native int awFileDecryptUsingKeyIV(String inputPath, String outputPath, String mode, byte[] key, byte[] iv);
  
  /**
   * Turns the text key into bytes with the platform default charset, then hands off to the byte[]
   * overload. The nested synchronized call does not block, because Java monitors are reentrant for
   * the thread that already holds them.
   */
  public synchronized byte[] awByteCipher(byte[] data, String key, int mode)
  {
    byte[] bytes = key.getBytes();
    // With cursor 62, offset 1 and modulus 2, 62 * 63 = 3906 and 3906 % 2 = 0, so this block is
    // skipped; data and mode pass through unchanged.
    if (cursor * (offset + cursor) % modulus != 0)
    {
      cursor = 67;
      int value = getConstantFifteen();
      if (cursor * (offset + cursor) % modulus != 0)
      {
        cursor = 42;
        expectedRemainder = getConstantFifteen();
      }
      expectedRemainder = value;
      if (cursor * (getConstantOne() + cursor) % modulus != 0)
      {
        cursor = 24;
        expectedRemainder = getConstantFifteen();
      }
    }
    return awByteCipher(data, bytes, mode);
  }
  
  /**
   * The byte[] overload that the String-key version above forwards to.
   */
  public synchronized native byte[] awByteCipher(byte[] data, byte[] key, int mode);
  
  public synchronized native byte[] awByteCipherRandomIV(byte[] data, byte[] key, int mode);
  
  public synchronized native byte[] awByteCipherMasterkey(byte[] data, byte[] key, byte[] masterKey, int mode);
  
  public synchronized native byte[] awGenerateSeedHash(byte[] seed, String value);
  
  public synchronized native byte[] awDecryptSegKey(byte[] data, byte[] key, byte[] iv);
  
  /**
   * The V2 chunk calls take an int version, while awFileChunkEncrypt and awFileChunkDecrypt below
   * take a String version.
   */
  public synchronized native byte[] awFileChunkEncryptV2(String path, int chunkIndex, byte[] chunk, int length, boolean finalChunk, byte[] key, byte[] iv, int version);
  
  public synchronized native byte[] awFileChunkDecryptV2(int version, byte[] chunk, byte[] key, long position, int length);
  
  public synchronized native byte[] awGenerateHMACSHA(byte[] data, byte[] key, int algorithm);
  
  public synchronized native String awFetchOCSPUrl(byte[] certificate);
  
  /**
   * The String-key native that the byte[] overload below still calls.
   */
  @Deprecated
  public synchronized native int awFileCipher(String inputPath, String outputPath, String key, int mode);
  
  /**
   * new String(key) decodes the key bytes with the platform default charset, so the native side
   * gets the key as text. The native result i is computed before the tests and returned unchanged.
   */
  public synchronized int awFileCipher(String inputPath, String outputPath, byte[] key, int mode)
  {
    int i = awFileCipher(inputPath, outputPath, new String(key), mode);
    int startCursor = cursor;
    int startOffset = offset;
    int product = (startCursor + startOffset) * startCursor;
    if (startCursor * (startOffset + startCursor) % modulus != 0)
    {
      cursor = 72;
      expectedRemainder = getConstantFifteen();
    }
    int currentModulus = modulus;
    // product is (62 + 1) * 62 = 3906, and 3906 % 2 = 0 equals the default expectedRemainder of 0,
    // so this branch is not taken.
    if (product % currentModulus != expectedRemainder)
    {
      if (cursor * (offset + cursor) % currentModulus != 0)
      {
        cursor = 50;
        expectedRemainder = getConstantFifteen();
      }
      cursor = getConstantFifteen();
      expectedRemainder = getConstantFifteen();
      if ((offset + cursor) * cursor % modulus != expectedRemainder)
      {
        cursor = 42;
        expectedRemainder = 36;
      }
    }
    return i;
  }
  
  /**
   * The long returned here is the value that cipherUpdate and cipherFinal take as their first
   * argument, so a context comes from this call before either of those is used.
   */
  public synchronized native long initCipherContext(int mode, byte[] key);
  
  public synchronized native byte[] cipherUpdate(long context, byte[] data, int length);
  
  public synchronized native byte[] cipherFinal(long context);
  
  public synchronized native byte[] awFileReturnKeyAndIV(String inputPath, String outputPath, byte[] key, byte[] iv);
  
  public synchronized native byte[] awFileChunkEncrypt(String path, int chunkIndex, byte[] chunk, int length, boolean finalChunk, byte[] key, byte[] iv, String version);
  
  public synchronized native byte[] awFileChunkDecrypt(String version, byte[] chunk, byte[] key, long position, int length);
  
  /**
   * These master-key calls take a Context argument and do not read mAppContext.
   */
  public synchronized native byte[] generateMasterKeyN(byte[] passcode, Context context);
  
  public synchronized native byte[] retrieveMasterKeyN(Context context);
  
  public synchronized native byte[] retrieveMasterKeyByPinN(byte[] pin, Context context);
  
  public synchronized native boolean handleAppUpgradeN(byte[] oldKey, byte[] newKey, Context context);
  
  public synchronized native boolean changePasscodeN(byte[] oldPasscode, byte[] newPasscode, Context context);
  
  public synchronized native boolean zeroizePuzzleBoxFiles(Context context);
  
  /**
   * The three PBKDF2 variants share one parameter order: password, salt, iteration count, then key
   * length.
   */
  public synchronized native byte[] genPBKDF2_SHA1(byte[] password, byte[] salt, int iterations, int keyLength);
  
  public synchronized native byte[] genPBKDF2_SHA256(byte[] password, byte[] salt, int iterations, int keyLength);
  
  public synchronized native byte[] genPBKDF2_SHA512(byte[] password, byte[] salt, int iterations, int keyLength);
  
  public synchronized native boolean awValidateX509Certificate(String certificate, String caCertificate);
  
  public synchronized native byte[] awSMIMESign(byte[] message, byte[] certificate, byte[] privateKey, byte[] chain);
  
  public synchronized native byte[] awVerifySignatureAndGetMessageSMIME(byte[] message, byte[] signerCertificate, byte[] caCertificate, String certificatePath, String password);
  
  public synchronized native byte[] awSMIMESign(byte[] message, byte[] certificate, byte[] privateKey, byte[] chain, int flags);
  
  public synchronized native byte[] awCreateEnvelopedCms(byte[] data, String certificatePath);
  
  public synchronized native byte[] awCreateSignedCmsPKC12(byte[] data, String pkcs12Path, String password);
  
  public synchronized native byte[] awCreateSignedCms(byte[] data, String certificatePath, String keyPath);
  
  public synchronized native byte[] awDecryptEnvelopedCms(byte[] data, String certificatePath, String keyPath);
  
  public synchronized native byte[] awVerifySignatureAndGetMessage(byte[] data, String certificatePath, String caPath);
  
  public synchronized native String awGetSMIMEType(String message);
  
  public synchronized native String awGetSMIMEType(ByteBuffer message);
  
  public synchronized native String[] awCertArrayFromPKCS12(byte[] pkcs12, String password);
  
  public synchronized native int awGenAndSaveRsaKeys(String privateKeyPath, String publicKeyPath, String password);
  
  public synchronized native int awNewGenAndSaveRsaKeys(String privateKeyPath, String publicKeyPath, byte[] password, byte[] salt);
  
  public synchronized native int awUpdateRSAProtection(String keyPath, String oldPassword, String newPassword);
  
  public synchronized native int awNewUpdateRSAProtection(String keyPath, String outputPath, byte[] oldPassword, byte[] newPassword, String algorithm);
  
  @Nullable
  public synchronized native byte[] awGetCertificateData(byte[] certificate, int field);
  
  public synchronized native byte[] awDecryptAndVerifySMIME(String message, byte[] certificate, byte[] privateKey);
  
  public synchronized native byte[] awDecryptAndVerifySMIME(byte[] message, byte[] certificate, byte[] privateKey);
  
  @WorkerThread
  public synchronized native int awSMIMECertValidityCheck(Object certificate, int purpose, String time, Object chain, Object store);
  
  @Nullable
  public synchronized native byte[] awGetSubjectKeyIdentifier(byte[] certificate);
  
  @Nullable
  public synchronized native byte[] awGetAuthorityKeyIdentifier(byte[] certificate);
  
  @Nullable
  public synchronized native byte[] awGetKeyIdentifierFromAuthorityKeyIdentifier(byte[] authorityKeyIdentifier);
  
  public synchronized native byte[] awCMSVerifySignatureAndGetMessage(byte[] data, String certificatePath, String caPath);
  
  public synchronized native Object[] awCMSVerifySignatureAndGetMessageAndCert(byte[] data);
  
  public synchronized native byte[] awCMSDecryptEnvelopedCms(byte[] data, String pkcs12Path);
  
  public native byte[] awGenerateFileHash(String path, String algorithm);
  
  public synchronized native byte[] awGetPubKeyOfGeneratedX509(byte[] certificate);
  
  public synchronized native int awDeinitializeCryptoLibrary();
  
  public synchronized native int awInitializeCryptoLibrary();
  
  /**
   * awGetErrorCode returns a long that awGetErrorMessage takes as its argument.
   */
  public synchronized native long awGetErrorCode();
  
  public synchronized native String awGetErrorMessage(long errorCode);
  
  public synchronized native String awGetErrorMsg();
  
  public synchronized native int awVerifyEcdsaSignature(byte[] data, byte[] signature, byte[] publicKey, int digest);
  
  public native byte[] createRSAKeyPairWithSelfSignedCertificate(String subject, int keySize);
  
  public native byte[] decryptUsingRSAKey(byte[] data, byte[] privateKey);
  
  public synchronized native byte[] awRotatePKCS12(byte[] pkcs12, String password);
  
  public synchronized native byte[] awCreateSignedCmsWithPKC12Data(byte[] data, byte[] pkcs12, String password, boolean detached);
  
  public synchronized native byte[] awDecryptAWSEC(byte[] data, byte[] key, byte[] iv, int mode, String algorithm);
  
  public synchronized native byte[] awEncryptSMIME(byte[] message, Object certificates);
  
  public synchronized native byte[] awEncryptSMIME(byte[] message, Object certificates, int cipher);
  
  public synchronized native byte[] awGenAWSECKeyHash(byte[] key, String value);
  
  public synchronized native byte[] awReturnRandomKeyAndIV();
  
  public synchronized native byte[] awGenerateRandomByteArray(int length, byte[] seed);
  
  public synchronized native byte[] awGenerateSHA1(byte[] data);
  
  public synchronized native int awFipsModeSet(int mode);
  
  public synchronized native int awFipsMode();
  
  public synchronized native int awSizeofInt();
  
  public native int awDoRootDetection();
  
  public synchronized native byte[] aesWrapKey(byte[] kek, byte[] key);
  
  public synchronized native byte[] aesUnwrapKey(byte[] kek, byte[] wrappedKey);
  
  @Nullable
  public native String awASN1Decode(byte[] data);
  
  public native int awGetContentEncryptionAlgoNid(byte[] data);
  
  public synchronized native int awBufferContainsHeader(byte[] buffer);
  
  public synchronized native int checkX509CertificateVersion(String certificate);
  
  /**
   * Reads up to 4096 bytes at a time and writes exactly the count read, so a 10000-byte input is
   * written as 4096, 4096 and 1808 bytes. It stops at -1 and neither flushes nor closes either
   * stream; both stay with the caller.
   */
  public static void copyFileStream(InputStream in, OutputStream out)
    throws IOException
  {
    byte[] buffer = new byte[4096];
    int read;
    while ((read = in.read(buffer)) != -1)
    {
      int startCursor = cursor;
      int shifted = getConstantOne() + startCursor;
      if (cursor * (offset + cursor) % modulus != 0)
      {
        cursor = getConstantFifteen();
        expectedRemainder = getConstantFifteen();
      }
      // startCursor * shifted is 62 * 63 = 3906, which is even, so offset stays 1 and keeps its
      // part in the later tests.
      if (startCursor * shifted % modulus != 0)
      {
        cursor = getConstantFifteen();
        offset = 99;
      }
      if (cursor * (offset + cursor) % modulus != 0)
      {
        cursor = 93;
        offset = getConstantFifteen();
      }
      // (15 + 1) * 15 = 240, and 240 % 2 = 0 matches expectedRemainder 0, so nothing is
      // reassigned.
      if ((getConstantFifteen() + offset) * getConstantFifteen() % modulus != expectedRemainder)
      {
        cursor = getConstantFifteen();
        expectedRemainder = getConstantFifteen();
      }
      int value = getConstantFifteen();
      // 15 * 16 = 240 is even, so modulus stays 2 for the next pass and for every other method
      // that reads it.
      if (value * (getConstantOne() + value) % modulus != 0)
      {
        modulus = getConstantFifteen();
      }
      // Only the first read bytes are written, because the rest of buffer can still hold bytes
      // from an earlier, longer read.
      out.write(buffer, 0, read);
    }
  }
  
  /**
   * Returns a three-character string decoded from XorShiftRandom.nextInt() values XORed with
   * constants. The first two characters are taken before the tests and the third inside the
   * return; the tests make no generator calls, so they do not change which call yields which
   * character.
   */
  public static String getAWSeedV2Key()
  {
    char first = (char) (XorShiftRandom.nextInt() ^ 0xfa18564e);
    if ((offset + cursor) * cursor % modulus != expectedRemainder)
    {
      int value = getConstantFifteen();
      if ((offset + cursor) * cursor % modulus != expectedRemainder)
      {
        cursor = getConstantFifteen();
        expectedRemainder = 69;
      }
      cursor = value;
      expectedRemainder = getConstantFifteen();
    }
    char second = (char) (XorShiftRandom.nextInt() ^ 0xfa185676);
    if ((cursor + offset) * cursor % modulus != expectedRemainder)
    {
      if ((offset + cursor) * cursor % modulus != expectedRemainder)
      {
        cursor = 53;
        expectedRemainder = getConstantFifteen();
      }
      cursor = getConstantFifteen();
      expectedRemainder = getConstantFifteen();
    }
    if (cursor * (offset + cursor) % modulus != 0)
    {
      cursor = getConstantFifteen();
      expectedRemainder = getConstantFifteen();
    }
    // The third character is computed here, after the first two, keeping the same order of
    // generator calls as the separate first and second assignments.
    return StringDecoder.decodeString("", first, second, (char) (XorShiftRandom.nextInt() ^ 0xfa18565d));
  }
  
  /**
   * Returns the absolute path of context.getFilesDir(), the same directory the constructor sweeps,
   * though here the caller passes the Context.
   */
  public static String getAppDirPath(Context context)
  {
    int startCursor = cursor;
    int one = getConstantOne();
    // This test divides by getConstantTwo() rather than reading modulus; with the starting values
    // both give 2.
    if (cursor * (offset + cursor) % getConstantTwo() != 0)
    {
      if ((cursor + getConstantOne()) * cursor % modulus != expectedRemainder)
      {
        cursor = 71;
        expectedRemainder = 67;
      }
      cursor = 63;
      expectedRemainder = 93;
    }
    int current = cursor;
    // product is (62 + 1) * 62 = 3906, taken before any reassignment. 3906 % 2 = 0 matches
    // expectedRemainder 0, so the test below it is false.
    int product = (startCursor + one) * current;
    int currentModulus = modulus;
    if ((offset + current) * current % currentModulus != expectedRemainder)
    {
      cursor = 70;
      expectedRemainder = 32;
    }
    if (product % currentModulus != expectedRemainder)
    {
      cursor = 67;
      expectedRemainder = getConstantFifteen();
      if (cursor * (offset + cursor) % modulus != 0)
      {
        cursor = 42;
        expectedRemainder = 25;
      }
    }
    return context.getFilesDir().getAbsolutePath();
  }
  
  /**
   * These three methods return fixed values that the remainder tests use in place of literals.
   */
  public static int getConstantOne()
  {
    return 1;
  }
  
  public static int getConstantFifteen()
  {
    return 15;
  }
  
  public static int getConstantTwo()
  {
    return 2;
  }
  
  // State for the arithmetic checks above; the checks only shuffle these values.
  public static int cursor = 62;
  /**
   * With offset at 1, offset + cursor is cursor + 1, so cursor * (offset + cursor) is a product of
   * two consecutive integers and always even.
   */
  public static int offset = 1;
  /**
   * Because that product is always even, each cursor * (offset + cursor) % modulus test gives 0
   * while modulus stays 2.
   */
  public static int modulus = 2;
  /**
   * No initializer, so it starts at 0, the value the remainder tests compare against.
   */
  public static int expectedRemainder;
}
