package com.lanrilor.crypto.openssl;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lanrilor.revocationcheck.CertificateChainAsList;
import com.lanrilor.revocationcheck.RevocationCheckResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;

/**
 * The app's one OpenSSL front end: made once by {@link #createInstance(Context)}, then handed out
 * by {@link #getInstance()}. Byte and file ciphers take mode {@link #ENCRYPT} or {@link #DECRYPT}.
 */
public class OpenSSLCryptUtil extends OpenSSLWrapper {

    public static final int DECRYPT = 0;
    public static final int ENCRYPT = 1;

    /** Key length, in bytes, of the keys the PBKDF2 derivations give. */
    public static final int DERIVED_KEY_LENGTH = 32;

    public static final String ROOT_CERTIFICATE_FILE = "lanrilor_root.pem";

    private static final String PREFERENCES = "openssl_crypt_util";
    private static final String KEY_PUZZLE_BOX_MK_CONFIGURED = "puzzle_box_mk_configured";

    private static OpenSSLCryptUtil instance;
    private static Context appContext;

    protected OpenSSLCryptUtil(Context context) {
        super(context);
    }

    public static synchronized OpenSSLCryptUtil createInstance(Context context) {
        if (instance == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new OpenSSLCryptUtil(appContext);
        }
        return instance;
    }

    /** Null until {@link #createInstance(Context)} has run. */
    public static synchronized OpenSSLCryptUtil getInstance() {
        return instance;
    }

    public static byte[] sha256Hash(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] sha256Hash(String data) {
        return sha256Hash(data.getBytes(StandardCharsets.UTF_8));
    }

    /** The root certificate the secure channel trusts, in the app's files folder. */
    public static File getLanriLorRootCertificate() {
        return new File(getAppDirPath(appContext), ROOT_CERTIFICATE_FILE);
    }

    public static boolean deleteLanriLorRootCertificate() {
        if (appContext == null) {
            return false;
        }
        File file = getLanriLorRootCertificate();
        return file.exists() && file.delete();
    }

    public int initializeCryptoLibrary() {
        return awInitializeCryptoLibrary();
    }

    public byte[] encryptByte(byte[] data, byte[] key) {
        return awByteCipher(data, key, ENCRYPT);
    }

    public byte[] encryptByte(byte[] data, String key) {
        return awByteCipher(data, key, ENCRYPT);
    }

    public byte[] decryptByte(byte[] data, byte[] key) {
        return awByteCipher(data, key, DECRYPT);
    }

    public byte[] decryptByte(byte[] data, String key) {
        return awByteCipher(data, key, DECRYPT);
    }

    /** Decrypts Base64 text (flags DEFAULT). */
    public byte[] decodeAndDecryptByte(String encoded, byte[] key) {
        return decryptByte(Base64.decode(encoded, Base64.DEFAULT), key);
    }

    public byte[] decodeAndDecryptByte(String encoded, String key) {
        return decryptByte(Base64.decode(encoded, Base64.DEFAULT), key);
    }

    /** Encrypts and gives the result as Base64 text (flags DEFAULT). */
    public String encryptAndEncodeByte(byte[] data, String key) {
        return Base64.encodeToString(encryptByte(data, key), Base64.DEFAULT);
    }

    public byte[] decryptByteKeyIV(byte[] data, byte[] key, byte[] iv) {
        return awDecryptSegKey(data, key, iv);
    }

    public int cipherFile(String inputPath, String outputPath, String key, int mode) {
        return awFileCipher(inputPath, outputPath, key, mode);
    }

    public int cipherFile(String inputPath, String outputPath, byte[] key, int mode) {
        return awFileCipher(inputPath, outputPath, key, mode);
    }

    public int decryptFile(String inputPath, String outputPath, String key) {
        return cipherFile(inputPath, outputPath, key, DECRYPT);
    }

    public int decryptFile(String inputPath, String outputPath, byte[] key) {
        return cipherFile(inputPath, outputPath, key, DECRYPT);
    }

    /** Makes and stores the app's RSA key pair, its private key protected by the secret. */
    public int createKeyStore(byte[] secret) {
        String dir = getAppDirPath(appContext);
        return awGenAndSaveRsaKeys(dir + "/private.pem", dir + "/public.pem", new String(secret, StandardCharsets.UTF_8));
    }

    public byte[] generateRandomBytes(int length, byte[] seed) {
        return awGenerateRandomByteArray(length, seed);
    }

    public byte[] generateSHA1(byte[] data) {
        return awGenerateSHA1(data);
    }

    public byte[] generateSHA256(byte[] data) {
        return sha256Hash(data);
    }

    public byte[] generateDerivedKey(char[] password, byte[] salt, int iterations) {
        return genPBKDF2_SHA1(new String(password).getBytes(StandardCharsets.UTF_8), salt, iterations, DERIVED_KEY_LENGTH);
    }

    public byte[] generateDerivedKey(byte[] password, byte[] salt, int iterations) {
        return genPBKDF2_SHA1(password, salt, iterations, DERIVED_KEY_LENGTH);
    }

    public byte[] generateDerivedKeySHA256(byte[] password, byte[] salt, int iterations) {
        return genPBKDF2_SHA256(password, salt, iterations, DERIVED_KEY_LENGTH);
    }

    public byte[] generateDerivedKeySHA512(byte[] password, byte[] salt, int iterations) {
        return genPBKDF2_SHA512(password, salt, iterations, DERIVED_KEY_LENGTH);
    }

    /** A wrapped key starts with the wrap header. */
    public boolean isWrappedKey(byte[] key) {
        return key != null && awBufferContainsHeader(key) == 1;
    }

    public native byte[] aesWrapKeyWithPadding(byte[] kek, byte[] key);

    public native byte[] aesUnWrapKeyWithPadding(byte[] kek, byte[] wrappedKey);

    public byte[] createEnvelopedCms(byte[] data, String certificatePath) {
        return awCreateEnvelopedCms(data, certificatePath);
    }

    public byte[] decryptEnvelopedCms(byte[] data, String keyPath) {
        return awCMSDecryptEnvelopedCms(data, keyPath);
    }

    public byte[] createSignedCms(byte[] data, String certificatePath, String keyPath) {
        return awCreateSignedCms(data, certificatePath, keyPath);
    }

    public byte[] createSignedCmsWithPKC12Data(byte[] data, byte[] pkcs12, String password, boolean detached) {
        return awCreateSignedCmsWithPKC12Data(data, pkcs12, password, detached);
    }

    public byte[] verifySignatureAndGetMessagePKCS7(byte[] data, String certificatePath, String caPath) {
        return awVerifySignatureAndGetMessage(data, certificatePath, caPath);
    }

    public native byte[] decryptPKCS7(byte[] data, PrivateKey privateKey);

    public native int doRevocationCheck(CertificateChainAsList chain, int flags, String backupUrl,
            RevocationCheckResponse.Envelope envelope, CertificateChainAsList trustedChain);

    public boolean validateCert(String certificatePath, String caCertificatePath) {
        return awValidateX509Certificate(certificatePath, caCertificatePath);
    }

    /** Makes the device identity: a certificate for the device and its private key. */
    public boolean generateX509Certificate(String certificatePath, String deviceUid, String keyPath) {
        return awCreateDeviceIdentity(certificatePath, keyPath, deviceUid) == 1;
    }

    public String[] getCertArrayFromPKCS12(byte[] pkcs12, String password) {
        return awCertArrayFromPKCS12(pkcs12, password);
    }

    /** The PKCS#12 data protected anew for this package, with FIPS mode on, as Base64 text. */
    public String rotateP12AndToggleFipsOn(String pkcs12, String packageName) {
        awFipsModeSet(1);
        byte[] rotated = awRotatePKCS12(Base64.decode(pkcs12, Base64.DEFAULT), packageName);
        return rotated == null ? null : Base64.encodeToString(rotated, Base64.DEFAULT);
    }

    public int verifyEcdsaSignature(byte[] certificate, byte[] data, byte[] signature, int digest) {
        return awVerifyEcdsaSignature(data, signature, awGetPubKeyOfGeneratedX509(certificate), digest);
    }

    public int getTrucerInAction() {
        return awDoRootDetection();
    }

    public boolean isPuzzleBoxMkConfigured(Context context) {
        return preferences(context).getBoolean(KEY_PUZZLE_BOX_MK_CONFIGURED, false);
    }

    public void updatePuzzleBoxMkConfig(Context context, boolean configured) {
        preferences(context).edit().putBoolean(KEY_PUZZLE_BOX_MK_CONFIGURED, configured).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
