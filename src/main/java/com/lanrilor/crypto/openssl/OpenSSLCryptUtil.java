/*
 * Implements CryptoApi mostly by forwarding each call to an OpenSSLWrapper built in the
 * constructor. It keeps one process-wide instance and the application context, which later calls
 * use to find the app's files folder and the puzzle box. Calls that use the master key fetch it
 * from the wrapper on every use. SHA-256 and AES-CBC with an explicit key and IV run through the
 * Java security providers instead. createInstance must run before getInstance returns anything,
 * and before the static certificate helpers can find the folder.
 */
package com.lanrilor.crypto.openssl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import crypto2.CryptoApi;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's one OpenSSL front end, over the native calls of {@link OpenSSLWrapper}: made once by
 * {@link #createInstance(Context)}, then handed out by {@link #getInstance()}. Byte and file ciphers
 * take mode {@link #ENCRYPT} or {@link #DECRYPT}; calls that take no key use the master key the
 * puzzle box keeps for this app.
 */
public class OpenSSLCryptUtil implements CryptoApi {

    /**
     * These are the mode values the wrapper's cipher calls take, and cipherFile(..., mode) passes
     * them straight through. Callers must use these values, not Cipher.ENCRYPT_MODE and
     * Cipher.DECRYPT_MODE, which are 1 and 2.
     */
    public static final int DECRYPT = 0;
    public static final int ENCRYPT = 1;

    /** Key length, in bytes, of the keys the PBKDF2 derivations give. */
    public static final int DERIVED_KEY_LENGTH = 32;

    /**
     * This is only the file name; the full path is built under OpenSSLWrapper.getAppDirPath.
     */
    public static final String ROOT_CERTIFICATE_FILE = "lanrilor_root.pem";

    /** SHA-256 of the 8-byte header that starts an AES-wrapped key (the RFC 3394 initial value). */
    public static final byte[] WRAP_HEADER = sha256Hash(new byte[]{(byte) 0xA6, (byte) 0xA6, (byte) 0xA6, (byte) 0xA6,
            (byte) 0xA6, (byte) 0xA6, (byte) 0xA6, (byte) 0xA6});

    /**
     * Names the preferences file and the key that hold the puzzle box master key flag.
     */
    private static final String PREFERENCES = "openssl_crypt_util";
    private static final String KEY_PUZZLE_BOX_MK_CONFIGURED = "puzzle_box_mk_configured";

    /**
     * Both are set once by createInstance under the class lock. The static certificate helpers
     * treat a null appContext as "not initialised".
     */
    private static OpenSSLCryptUtil instance;
    private static Context appContext;

    /**
     * Every native operation goes through this wrapper. createInstance treats an
     * UnsatisfiedLinkError raised while building it as a load failure.
     */
    private final OpenSSLWrapper wrapper;
    /**
     * getLock hands this lock out for callers to guard their own sequences of calls; no method
     * here takes it itself.
     */
    private final Lock lock = new ReentrantLock();

    protected OpenSSLCryptUtil(Context context) {
        wrapper = new OpenSSLWrapper(context);
    }

    /**
     * Throws OpenSSLLoadException when the native OpenSSL libraries cannot be loaded.
     */
    public static synchronized OpenSSLCryptUtil createInstance(Context context) throws OpenSSLLoadException {
        // A second call returns the first instance and ignores the context it is given, so the
        // context from the first call stays in use.
        if (instance == null) {
            // The application context outlives any activity that is passed in. A context with no
            // application context is kept as given.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            try {
                instance = new OpenSSLCryptUtil(appContext);
            } catch (UnsatisfiedLinkError e) {
                // instance stays null here, so a later call tries the load again.
                throw new OpenSSLLoadException(LibLoadState.LIB_LOAD_EXCEPTION, e);
            }
        }
        return instance;
    }

    /** Null until {@link #createInstance(Context)} has run. */
    public static synchronized OpenSSLCryptUtil getInstance() {
        return instance;
    }

    /**
     * Every Java platform must support SHA-256, so a missing algorithm is thrown as
     * IllegalStateException rather than declared.
     */
    public static byte[] sha256Hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text is hashed as UTF-8, so "é" counts as two bytes.
     */
    public static byte[] sha256Hash(String data) {
        return sha256Hash(data.getBytes(StandardCharsets.UTF_8));
    }

    /** The SHA-256 hash of the file's content; an unreadable file throws UncheckedIOException. */
    public static byte[] sha256Hash(File file) {
        // The whole file is read into memory before it is hashed.
        try {
            return sha256Hash(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The root certificate the secure channel trusts, in the app's files folder. Throws
     * IOException while no instance has been created, as the folder is then unknown.
     */
    public static File getLanriLorRootCertificate() throws IOException {
        if (appContext == null) {
            throw new IOException("OpenSSL is not initialized");
        }
        // The path is rebuilt on every call, and nothing checks that the file exists.
        return new File(OpenSSLWrapper.getAppDirPath(appContext), ROOT_CERTIFICATE_FILE);
    }

    public static boolean deleteLanriLorRootCertificate() {
        if (appContext == null) {
            return false;
        }
        File file = new File(OpenSSLWrapper.getAppDirPath(appContext), ROOT_CERTIFICATE_FILE);
        // Returns false both when the file is absent and when the delete fails.
        return file.exists() && file.delete();
    }

    private byte[] masterKey() {
        // Fetched from the wrapper on every use, with the context saved by createInstance.
        return wrapper.retrieveMasterKeyN(appContext);
    }

    @Override
    public Lock getLock() {
        return lock;
    }

    /**
     * Returns the native status code unchanged; it is the same call as awInitializeCryptoLibrary.
     */
    public int initializeCryptoLibrary() {
        return wrapper.awInitializeCryptoLibrary();
    }

    /** The native library's own names, for callers that use them. */
    public int awInitializeCryptoLibrary() {
        return wrapper.awInitializeCryptoLibrary();
    }

    public int awDeinitializeCryptoLibrary() {
        return wrapper.awDeinitializeCryptoLibrary();
    }

    @Override
    public String getErrorMsg() {
        return wrapper.awGetErrorMsg();
    }

    public void rewriteDeviceCertificate(String certificatePath, String keyPath, String password) {
        wrapper.rewriteDeviceCertificate(certificatePath, keyPath, password);
    }

    /**
     * The returned long is the native handle that cipherUpdate and cipherFinal take as their
     * context.
     */
    public long initCipherContext(int mode, byte[] key) {
        return wrapper.initCipherContext(mode, key);
    }

    public byte[] cipherUpdate(long context, byte[] data, int length) {
        return wrapper.cipherUpdate(context, data, length);
    }

    public byte[] cipherFinal(long context) {
        return wrapper.cipherFinal(context);
    }

    public byte[] generateRandomBytes(int length, byte[] seed) {
        return wrapper.awGenerateRandomByteArray(length, seed);
    }

    @Override
    public byte[] generateSHA1(byte[] inData) {
        return wrapper.awGenerateSHA1(inData);
    }

    @Override
    public byte[] generateSHA256(byte[] inData) {
        // Runs in Java through MessageDigest, whereas generateSHA1 runs natively.
        return sha256Hash(inData);
    }

    /** Null when the key's hash is the expected one, otherwise why it is not. */
    @Override
    public String verifyEncryptionKeyHash(byte[] inData, byte[] expectedKey, short transportKeyType) {
        // The transport key type reaches the native hash as decimal text, so type 3 becomes "3".
        byte[] hash = wrapper.awGenAWSECKeyHash(inData, String.valueOf(transportKeyType));
        // Arrays.equals treats two nulls as equal, so a null hash matches only a null expected
        // key.
        return Arrays.equals(hash, expectedKey) ? null : "Encryption key hash mismatch";
    }

    @Override
    public byte[] generateHMACSHA256(byte[] text, byte[] key) {
        // Both HMAC methods share one native call and differ only in the algorithm code they pass.
        return wrapper.awGenerateHMACSHA(text, key, OpenSSLHashAlgorithms.FIPS_SHA_256.code);
    }

    @Override
    public byte[] generateHMACSHA1(final byte[] text, final byte[] key) {
        return wrapper.awGenerateHMACSHA(text, key, OpenSSLHashAlgorithms.FIPS_SHA1_LEGACY.code);
    }

    /** The puzzle box master key, or the key derived from it for the given name. */
    @Override
    public byte[] generateKeyFromPuzzleBox(String keyName, Context context) {
        // A null name returns the master key itself. Any other name returns the seed hash of the
        // master key salted with that name.
        byte[] masterKey = wrapper.retrieveMasterKeyN(context);
        return keyName == null ? masterKey : wrapper.awGenerateSeedHash(masterKey, keyName);
    }

    @Override
    @Deprecated
    public String getAwUniqueUidFromPuzzleBoxLegacy(Context context) {
        // Gives exactly the same result as getAwUniqueUidFromPuzzleBox.
        return getAwUniqueUidFromPuzzleBox(context);
    }

    @Override
    @Deprecated
    public String getAwUniqueUidFromPuzzleBox(Context activeContext) {
        // NO_WRAP keeps the Base64 text on a single line.
        return Base64.encodeToString(wrapper.retrieveMasterKeyN(activeContext), Base64.NO_WRAP);
    }

    /** Makes and stores the app's RSA key pair, its private key protected by the secret. */
    @Override
    public void createKeyStore(byte[] keyStorePass) {
        // Writes private.pem and the file named by PUBLIC_KEY_FILE, which is inherited from
        // CryptoApi, into the app directory. The secret's bytes are read as UTF-8 text for the
        // native call.
        String dir = OpenSSLWrapper.getAppDirPath(appContext);
        wrapper.awGenAndSaveRsaKeys(dir + "/private.pem", dir + "/" + PUBLIC_KEY_FILE, new String(keyStorePass, StandardCharsets.UTF_8));
    }

    @Override
    public byte[] createRSAKeyPairWithSelfSignedCertificate(String certificateString, int keySizeInBits) {
        return wrapper.createRSAKeyPairWithSelfSignedCertificate(certificateString, keySizeInBits);
    }

    /** Makes the device identity: a certificate and its private key, protected by the password. */
    @Override
    public boolean generateX509Certificate(String certificatePath, String password, String keyPath) {
        // The native call reports success as 1; any other value gives false.
        return wrapper.awCreateDeviceIdentity(certificatePath, keyPath, password) == 1;
    }

    @Override
    @Deprecated
    public byte[] basicDecryptByte(byte[] inData, String key) {
        // One native byte cipher serves both string and byte keys, and the mode constant picks the
        // direction.
        return wrapper.awByteCipher(inData, key, DECRYPT);
    }

    @Override
    public byte[] decryptByte(byte[] data, byte[] key) {
        return wrapper.awByteCipher(data, key, DECRYPT);
    }

    @Override
    @Deprecated
    public byte[] decryptByte(byte[] data, String masterPass) {
        return wrapper.awByteCipher(data, masterPass, DECRYPT);
    }

    @Override
    @Deprecated
    public byte[] encryptByte(byte[] data, String masterPass) {
        return wrapper.awByteCipher(data, masterPass, ENCRYPT);
    }

    @Override
    public byte[] encryptByte(byte[] data, byte[] wrappedKeyWithPadding) {
        return wrapper.awByteCipher(data, wrappedKeyWithPadding, ENCRYPT);
    }

    @Override
    public byte[] decryptByteKeyIV(byte[] data, byte[] key, byte[] iv) {
        return aesCbc(Cipher.DECRYPT_MODE, data, key, iv);
    }

    @Override
    public byte[] encryptByteKeyIV(byte[] data, byte[] key, byte[] iv) {
        return aesCbc(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    /**
     * An AES key must be 16, 24 or 32 bytes long and the IV 16 bytes. A wrong length, a bad
     * padding block or a wrong key on decryption gives null instead of an exception, so callers
     * must check for null.
     */
    private static byte[] aesCbc(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    @Override
    public byte[] encryptBytesRandomIV(byte[] data, byte[] key) {
        // Uses a separate native call from awByteCipher; the mode constant picks the direction.
        return wrapper.awByteCipherRandomIV(data, key, ENCRYPT);
    }

    @Override
    public byte[] decryptBytesRandomIV(byte[] data, byte[] wrappedKeyWithPadding) {
        return wrapper.awByteCipherRandomIV(data, wrappedKeyWithPadding, DECRYPT);
    }

    /** Decrypts Base64 text (flags DEFAULT). */
    @Override
    @Deprecated
    public byte[] decodeAndDecryptByte(String encodedString, String masterPass) {
        // Base64.decode throws IllegalArgumentException on malformed text rather than returning
        // null.
        return decryptByte(Base64.decode(encodedString, Base64.DEFAULT), masterPass);
    }

    @Override
    @Deprecated
    public byte[] decodeAndDecryptByte(String encodedString, byte[] wrappedKeyWithPadding) {
        return decryptByte(Base64.decode(encodedString, Base64.DEFAULT), wrappedKeyWithPadding);
    }

    @Override
    @Deprecated
    public String decodeAndDecryptString(String encodedString, String masterPass) {
        byte[] decrypted = decodeAndDecryptByte(encodedString, masterPass);
        // A failed decryption yields null here rather than an exception.
        return decrypted == null ? null : new String(decrypted, StandardCharsets.UTF_8);
    }

    /** Encrypts and gives the result as Base64 text (flags DEFAULT). */
    @Override
    @Deprecated
    public String encryptAndEncodeByte(byte[] data, String masterPass) {
        // DEFAULT flags break the text into lines of 76 characters, each ending in a newline,
        // unlike the NO_WRAP output of the unique id.
        return Base64.encodeToString(encryptByte(data, masterPass), Base64.DEFAULT);
    }

    @Override
    @Deprecated
    public String encryptAndEncodeString(String data, String masterPass) {
        return encryptAndEncodeByte(data.getBytes(StandardCharsets.UTF_8), masterPass);
    }

    /** Encrypts with the master key and gives Base64 text. */
    @Override
    @Deprecated
    public String encrypt(byte[] data) {
        // Calls the byte-array overload, so the master key is used as a raw key.
        return Base64.encodeToString(encryptByte(data, masterKey()), Base64.DEFAULT);
    }

    @Override
    @Deprecated
    public String encrypt(String data) {
        return encrypt(data.getBytes(StandardCharsets.UTF_8));
    }

    /** Decrypts Base64 text made by {@link #encrypt(String)}. */
    @Override
    @Deprecated
    public String decrypt(String data) {
        // Pairs with encrypt: both use the master key and DEFAULT Base64.
        byte[] decrypted = decryptBytes(data);
        return decrypted == null ? null : new String(decrypted, StandardCharsets.UTF_8);
    }

    @Override
    @Deprecated
    public byte[] decryptBytes(String data) {
        return decryptByte(Base64.decode(data, Base64.DEFAULT), masterKey());
    }

    @Override
    public byte[] decryptEnvelopedCms(byte[] encryptedData, String keyPath) {
        return wrapper.awCMSDecryptEnvelopedCms(encryptedData, keyPath);
    }

    @Override
    public byte[] createEnvelopedCms(byte[] data, String certificatePath) {
        return wrapper.awCreateEnvelopedCms(data, certificatePath);
    }

    @Override
    public byte[] decryptEnvelopedCmsPKCS7(byte[] encryptedData, String certificatePath, String keyPath) {
        return wrapper.awDecryptEnvelopedCms(encryptedData, certificatePath, keyPath);
    }

    @Override
    public native byte[] decryptPKCS7(byte[] encryptedCMS, PrivateKey decryptKey);

    @Override
    public byte[] fetchPubKey(byte[] data) {
        return wrapper.awGetPubKeyOfGeneratedX509(data);
    }

    @Override
    public String fetchOCSPUrl(byte[] certData) {
        return wrapper.awFetchOCSPUrl(certData);
    }

    @Override
    public byte[] createSignedCms(byte[] signedData, String certificatePath, String keyPath) {
        return wrapper.awCreateSignedCms(signedData, certificatePath, keyPath);
    }

    @Override
    public byte[] createSignedCmsWithPKC12Data(byte[] signedData, byte[] pkcs12Data, String keyPass, boolean detachedSignature) {
        return wrapper.awCreateSignedCmsWithPKC12Data(signedData, pkcs12Data, keyPass, detachedSignature);
    }

    @Override
    public byte[] createSignedCmsWithPKC12Data(byte[] signedData, byte[] pkcs12Data, String keyPass) {
        // Defaults to an attached signature, with detachedSignature set to false.
        return createSignedCmsWithPKC12Data(signedData, pkcs12Data, keyPass, false);
    }

    @Override
    public byte[] createSignedCmsPKC12(byte[] signedData, String pkcs12Path, String keyPass) {
        return wrapper.awCreateSignedCmsPKC12(signedData, pkcs12Path, keyPass);
    }

    @Override
    public byte[] verifySignatureAndGetMessage(byte[] signature, String certificatePath, String caPath) {
        return wrapper.awVerifySignatureAndGetMessage(signature, certificatePath, caPath);
    }

    @Override
    public byte[] verifySignatureAndGetMessagePKCS7(byte[] signature, String certificatePath, String caPath) {
        return wrapper.awCMSVerifySignatureAndGetMessage(signature, certificatePath, caPath);
    }

    @Override
    public Object[] verifySignatureAndGetMessageAndCert(byte[] signature) {
        return wrapper.awCMSVerifySignatureAndGetMessageAndCert(signature);
    }

    @Override
    public void zeroizePuzzleBoxFiles(Context context) {
        wrapper.zeroizePuzzleBoxFiles(context);
    }

    /** Whether the file starts with the header this library writes before encrypted data. */
    @Override
    public boolean isEncrypted(String path) {
        // Only the first eight bytes are tested. A file shorter than that, or one that cannot be
        // opened, counts as not encrypted.
        byte[] header = new byte[8];
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            return in.read(header) == header.length && bufferContainsHeader(header);
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @Override
    public boolean updateRSASecurity(String newKeyStorePwd, String oldKeyStorePwd) {
        String dir = OpenSSLWrapper.getAppDirPath(appContext);
        // The native call takes the old password before the new one, the reverse of this method's
        // parameters, and reports success as 1.
        return wrapper.awUpdateRSAProtection(dir + "/private.pem", oldKeyStorePwd, newKeyStorePwd) == 1;
    }

    @Override
    public boolean updateRSASecurityUsingMasterKeyAndIV(String newKeyStorePwd, byte[] oldKeyStorePwd) {
        String keyPath = OpenSSLWrapper.getAppDirPath(appContext) + "/private.pem";
        // Reads and writes the same key file, protecting it anew with AES-256-CBC under the UTF-8
        // bytes of the new password.
        return wrapper.awNewUpdateRSAProtection(keyPath, keyPath, oldKeyStorePwd,
                newKeyStorePwd.getBytes(StandardCharsets.UTF_8), "AES-256-CBC") == 1;
    }

    /** Encrypts the file with the master key. */
    @Override
    public void encryptFile(File src, File dst) {
        // Encryption here always uses the master key fetched at call time.
        wrapper.awFileCipher(src.getPath(), dst.getPath(), masterKey(), ENCRYPT);
    }

    @Override
    @Deprecated
    public void decryptFile(File path, File dest, String keyStorePwd) {
        wrapper.awFileCipher(path.getPath(), dest.getPath(), keyStorePwd, DECRYPT);
    }

    @Override
    public void decryptFile(File path, File dest, byte[] wrappedKeyWithPadding) {
        wrapper.awFileCipher(path.getPath(), dest.getPath(), wrappedKeyWithPadding, DECRYPT);
    }

    @Override
    @Deprecated
    public void cipherFile(File src, File dst, String masterPass, int mode) {
        wrapper.awFileCipher(src.getPath(), dst.getPath(), masterPass, mode);
    }

    @Override
    public void cipherFile(File src, File dst, byte[] wrappedKeyWithPadding, int mode) {
        wrapper.awFileCipher(src.getPath(), dst.getPath(), wrappedKeyWithPadding, mode);
    }

    /**
     * The String-path overloads return the native status code, whereas the File overloads drop it.
     */
    public int cipherFile(String inputPath, String outputPath, String key, int mode) {
        return wrapper.awFileCipher(inputPath, outputPath, key, mode);
    }

    public int cipherFile(String inputPath, String outputPath, byte[] key, int mode) {
        return wrapper.awFileCipher(inputPath, outputPath, key, mode);
    }

    public int decryptFile(String inputPath, String outputPath, String key) {
        return cipherFile(inputPath, outputPath, key, DECRYPT);
    }

    public int decryptFile(String inputPath, String outputPath, byte[] key) {
        return cipherFile(inputPath, outputPath, key, DECRYPT);
    }

    /** The file's key and IV, taken from the file's encryption under the given key. */
    public byte[] getFileKeyAndIV(File file, byte[] key) {
        // Passes the same path as both input and output, and null as the last argument.
        return wrapper.awFileReturnKeyAndIV(file.getPath(), file.getPath(), key, null);
    }

    @Override
    public byte[] decryptChunkFromFile(File file, byte[] base64Key, byte[] base64IV, long chunkNumber, int chunkSize) {
        // The chunk's offset is computed in long, as chunkNumber * chunkSize: chunk 3 of 4096-byte
        // chunks starts at byte 12288. The native decryptor receives format 2, the chunk, the key
        // and that offset.
        byte[] chunk = readChunk(file, chunkNumber * chunkSize, chunkSize);
        // The last chunk may be shorter than chunkSize, so the length passed on is that of the
        // bytes actually read.
        return chunk == null ? null : wrapper.awFileChunkDecryptV2(2, chunk, base64Key, chunkNumber * chunkSize, chunk.length);
    }

    @Override
    public byte[] decryptChunkFromFile(int fileHandle, byte[] base64Key, byte[] base64IV, long chunkNumber, int chunkSize) {
        // Reading by file handle is not offered; the File overload does the work.
        throw new UnsupportedOperationException("Chunks are read from files, not file handles");
    }

    @Override
    public byte[] encryptFileChunk(int fileHandle, byte[] key, int chunkNumber, boolean isLast, byte[] iv, byte[] tag, int offset) {
        throw new UnsupportedOperationException("Chunks are written to files, not file handles");
    }

    @Override
    public byte[] encryptFileChunk(int fileHandle, byte[] key, int chunkNumber, boolean isLast, byte[] iv, byte[] tag, File file) {
        // A missing tag is passed with length 0, and the chunk is written through the file's path
        // with format 2.
        return wrapper.awFileChunkEncryptV2(file.getPath(), chunkNumber, tag, tag == null ? 0 : tag.length, isLast, key, iv, 2);
    }

    private static byte[] readChunk(File file, long position, int size) {
        try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(file, "r")) {
            // Reading at or past the end of the file returns -1, so a chunk beyond the file gives
            // null.
            in.seek(position);
            byte[] chunk = new byte[size];
            int read = in.read(chunk);
            // The array is trimmed to the bytes read: 100 bytes left in a 4096-byte chunk give a
            // 100-byte array.
            return read <= 0 ? null : Arrays.copyOf(chunk, read);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    @Override
    public byte[] getChunkEncryptRandomKeyAndIV() {
        return wrapper.awReturnRandomKeyAndIV();
    }

    @Override
    @Deprecated
    public byte[] decryptSegKey(String wrappedSegKey, String wrappingKey, String salt) {
        // Decodes the Base64 first, then hands the bytes to the byte overload.
        return decryptSegKey(Base64.decode(wrappedSegKey, Base64.DEFAULT), wrappingKey, salt);
    }

    @Override
    public byte[] decryptSegKey(byte[] pbeKey, String wrappingKey, String salt) {
        // The wrapping key and salt reach the native call as their UTF-8 bytes.
        return wrapper.awDecryptSegKey(pbeKey, wrappingKey.getBytes(StandardCharsets.UTF_8), salt.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public byte[] generateFileHash(File fin, OpenSSLHashAlgorithms hashAlgo) {
        return wrapper.awGenerateFileHash(fin.getPath(), OpenSSLHashAlgorithms.toName(hashAlgo));
    }

    /** A wrapped key starts with the wrap header. */
    @Override
    public boolean isWrappedKey(byte[] data) {
        // Null data is never a wrapped key. The header test is the same native one that
        // isEncrypted uses.
        return data != null && bufferContainsHeader(data);
    }

    @Override
    public boolean bufferContainsHeader(byte[] buffer) {
        return wrapper.awBufferContainsHeader(buffer) == 1;
    }

    /** The callers pass the wrapping key first, then the data, as the native calls take them. */
    @Override
    public byte[] aesWrapKey(byte[] wrappingKey, byte[] dataToWrap) {
        return wrapper.aesWrapKey(wrappingKey, dataToWrap);
    }

    @Override
    public byte[] aesUnwrapKey(byte[] wrappingKey, byte[] dataToUnWrap) {
        return wrapper.aesUnwrapKey(wrappingKey, dataToUnWrap);
    }

    @Override
    public native byte[] aesWrapKeyWithPadding(byte[] wrappingKey, byte[] dataToWrap);

    @Override
    public native byte[] aesUnWrapKeyWithPadding(byte[] wrappingKey, byte[] dataToUnWrap);

    @Override
    public String[] getCertArrayFromPKCS12(byte[] encryptedKeyStore, String keystorePwd) {
        return wrapper.awCertArrayFromPKCS12(encryptedKeyStore, keystorePwd);
    }

    @Override
    public boolean validateCert(String userCert, String caCert) {
        return wrapper.awValidateX509Certificate(userCert, caCert);
    }

    @Override
    @Deprecated
    public byte[] generateDerivedKey(String data, byte[] salt, int iterations) {
        // PBKDF2 with SHA-1 over the string's UTF-8 bytes gives a 32-byte key.
        return wrapper.genPBKDF2_SHA1(data.getBytes(StandardCharsets.UTF_8), salt, iterations, DERIVED_KEY_LENGTH);
    }

    @Override
    public byte[] generateDerivedKey(char[] password, byte[] salt, int iterations) {
        // Same derivation as the String overload, run over the UTF-8 bytes of the chars.
        return wrapper.genPBKDF2_SHA1(new String(password).getBytes(StandardCharsets.UTF_8), salt, iterations, DERIVED_KEY_LENGTH);
    }

    /** PBKDF2-SHA1 over raw password bytes (callers in app.auth.wrap, SQLCipherKeyManager). */
    public byte[] generateDerivedKey(byte[] password, byte[] salt, int iterations) {
        return wrapper.genPBKDF2_SHA1(password, salt, iterations, DERIVED_KEY_LENGTH);
    }

    @Override
    public byte[] generateDerivedKeySHA256(byte[] data, byte[] salt, int iterations) {
        // Every PBKDF2 variant here returns DERIVED_KEY_LENGTH bytes (32); only the digest
        // differs.
        return wrapper.genPBKDF2_SHA256(data, salt, iterations, DERIVED_KEY_LENGTH);
    }

    @Override
    public byte[] generateDerivedKeySHA512(byte[] data, byte[] salt, int iterations) {
        return wrapper.genPBKDF2_SHA512(data, salt, iterations, DERIVED_KEY_LENGTH);
    }

    @Override
    public String generateSeedHash(byte[] plainText, String salt) {
        // Returns the native seed hash as one-line Base64.
        return Base64.encodeToString(wrapper.awGenerateSeedHash(plainText, salt), Base64.NO_WRAP);
    }

    @Override
    @Deprecated
    public String generateSeedHash(String plainText, String salt) {
        return generateSeedHash(plainText.getBytes(StandardCharsets.UTF_8), salt);
    }

    /** OCSP check of the chain against the trusted chain; the envelope collects the responses. */
    public native int doRevocationCheck(Object chain, int flags, String backupUrl, Object envelope, Object trustedChain);

    /** The PKCS#12 data protected anew for this package, with FIPS mode on, as Base64 text. */
    public String rotateP12AndToggleFipsOn(String pkcs12, String packageName) {
        // FIPS mode is switched on natively before the rotation, and nothing here switches it off
        // afterwards.
        wrapper.awFipsModeSet(1);
        byte[] rotated = wrapper.awRotatePKCS12(Base64.decode(pkcs12, Base64.DEFAULT), packageName);
        // A failed rotation returns null; otherwise the new data comes back as DEFAULT Base64.
        return rotated == null ? null : Base64.encodeToString(rotated, Base64.DEFAULT);
    }

    public int verifyEcdsaSignature(byte[] certificate, byte[] data, byte[] signature, int digest) {
        // The public key is taken from the certificate natively before the ECDSA check, and the
        // digest code is passed through unchanged.
        return wrapper.awVerifyEcdsaSignature(data, signature, wrapper.awGetPubKeyOfGeneratedX509(certificate), digest);
    }

    public int getTrucerInAction() {
        // Returns the native root-detection result code unchanged.
        return wrapper.awDoRootDetection();
    }

    public boolean isPuzzleBoxMkConfigured(Context context) {
        // Reads false until updatePuzzleBoxMkConfig has stored true.
        return preferences(context).getBoolean(KEY_PUZZLE_BOX_MK_CONFIGURED, false);
    }

    public void updatePuzzleBoxMkConfig(Context context, boolean configured) {
        // apply saves to disk in the background, but a read right after this still sees the new
        // value from memory.
        preferences(context).edit().putBoolean(KEY_PUZZLE_BOX_MK_CONFIGURED, configured).apply();
    }

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
