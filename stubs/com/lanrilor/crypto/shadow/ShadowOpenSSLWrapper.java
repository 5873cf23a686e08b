// Stand-in for the app's native OpenSSL library (the JNI side of OpenSSLWrapper), which is not in
// the tree: a Robolectric shadow whose methods do, with javax.crypto, the native calls the program's
// jobs make. Byte and file ciphers: OpenSSL's "Salted__" format (AES-256-CBC, key and IV from the
// passphrase by EVP_BytesToKey over SHA-256); cipher contexts: AES-CBC under the raw key, the IV
// leading the output; key wraps (the wrapping key first): RFC 3394 / RFC 5649 after the 8-byte wrap
// header, a wrapping key longer than 32 bytes read as AES-256 reads it (its first 32); the master key
// in the app's files folder. Registered in src/test/resources/robolectric.properties.
package com.lanrilor.crypto.shadow;

import android.content.Context;

import com.lanrilor.crypto.openssl.OpenSSLHashAlgorithms;
import com.lanrilor.crypto.openssl.OpenSSLWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Implements(OpenSSLWrapper.class)
public class ShadowOpenSSLWrapper {
    static final byte[] WRAP_HEADER = {(byte) 0xA6, (byte) 0xA6, (byte) 0xA6, (byte) 0xA6,
            (byte) 0xA6, (byte) 0xA6, (byte) 0xA6, (byte) 0xA6};
    private static final byte[] SALTED = "Salted__".getBytes();
    private static final String CBC = "AES/CBC/PKCS5Padding";
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/sd/xbin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/bin/failsafe/su", "/system/app/Superuser.apk"};

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<Long, CipherContext> CONTEXTS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_CONTEXT = new AtomicLong(1);
    private static volatile String lastError = "";
    /** The device's file system root: an empty folder of the test's own, made when first looked at; a test puts files in it. */
    private static File deviceRoot;

    /** An open cipher context: its IV is made on the first encrypted output, read from the first input. */
    private static final class CipherContext {
        final boolean encrypt;
        final SecretKeySpec key;
        Cipher cipher;
        final ByteArrayOutputStream pendingIv = new ByteArrayOutputStream();

        CipherContext(boolean encrypt, SecretKeySpec key) {
            this.encrypt = encrypt;
            this.key = key;
        }
    }

    @Implementation
    protected int awInitializeCryptoLibrary() {
        try {
            Cipher.getInstance(CBC);
            MessageDigest.getInstance("SHA-256");
            return 1;
        } catch (GeneralSecurityException e) {
            return fail(e, 0);
        }
    }

    @Implementation
    protected int awDeinitializeCryptoLibrary() {
        CONTEXTS.clear();
        return 1;
    }

    @Implementation
    protected String awGetErrorMsg() {
        return lastError;
    }

    /** 1 when a su binary or Superuser app lies where rooted devices keep one. */
    @Implementation
    protected int awDoRootDetection() {
        return suFound() ? 1 : 0;
    }

    /** Whether one of SU_PATHS exists under the device's root (the host's own su is not the device's). */
    static boolean suFound() {
        for (String path : SU_PATHS) {
            if (new File(deviceRoot(), path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static synchronized File deviceRoot() {
        if (deviceRoot == null) {
            try {
                deviceRoot = Files.createTempDirectory("device").toFile();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return deviceRoot;
    }

    /** After each test, the device root and what the test put there go; the next test's is empty again. */
    @Resetter
    public static synchronized void reset() {
        if (deviceRoot != null) {
            try (Stream<Path> files = Files.walk(deviceRoot.toPath())) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            deviceRoot = null;
        }
    }

    @Implementation
    protected byte[] awByteCipher(byte[] data, byte[] key, int mode) {
        try {
            if (mode == 1) {
                byte[] salt = randomBytes(8, null);
                Cipher cipher = saltedCipher(Cipher.ENCRYPT_MODE, key, salt);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(SALTED);
                out.write(salt);
                out.write(cipher.doFinal(data));
                return out.toByteArray();
            }
            boolean salted = data.length >= 16 && Arrays.equals(Arrays.copyOf(data, 8), SALTED);
            byte[] salt = salted ? Arrays.copyOfRange(data, 8, 16) : null;
            int start = salted ? 16 : 0;
            return saltedCipher(Cipher.DECRYPT_MODE, key, salt).doFinal(data, start, data.length - start);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            return fail(e, null);
        }
    }

    /** The file version of {@link #awByteCipher}, the passphrase given as text; 1 on success. */
    @Implementation
    protected int awFileCipher(String inputPath, String outputPath, String key, int mode) {
        File output = new File(outputPath);
        File temp = new File(outputPath + ".part");
        try (InputStream in = new FileInputStream(inputPath)) {
            byte[] passphrase = key.getBytes();
            Cipher cipher;
            try (OutputStream out = new FileOutputStream(temp)) {
                if (mode == 1) {
                    byte[] salt = randomBytes(8, null);
                    out.write(SALTED);
                    out.write(salt);
                    cipher = saltedCipher(Cipher.ENCRYPT_MODE, passphrase, salt);
                } else {
                    byte[] header = in.readNBytes(16);
                    boolean salted = header.length == 16 && Arrays.equals(Arrays.copyOf(header, 8), SALTED);
                    cipher = saltedCipher(Cipher.DECRYPT_MODE, passphrase, salted ? Arrays.copyOfRange(header, 8, 16) : null);
                    if (!salted) {
                        out.write(nonNull(cipher.update(header)));
                    }
                }
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(nonNull(cipher.update(buffer, 0, read)));
                }
                out.write(nonNull(cipher.doFinal()));
            }
            Files.move(temp.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 1;
        } catch (GeneralSecurityException | IOException e) {
            temp.delete();
            return fail(e, 0);
        }
    }

    @Implementation
    protected long initCipherContext(int mode, byte[] key) {
        try {
            long handle = NEXT_CONTEXT.getAndIncrement();
            CONTEXTS.put(handle, new CipherContext(mode == 1, aesKey(key)));
            return handle;
        } catch (GeneralSecurityException e) {
            return fail(e, 0L);
        }
    }

    @Implementation
    protected byte[] cipherUpdate(long context, byte[] data, int length) {
        CipherContext state = CONTEXTS.get(context);
        if (state == null) {
            return fail(new IllegalStateException("no cipher context " + context), new byte[0]);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            if (state.cipher == null) {
                if (state.encrypt) {
                    byte[] iv = randomBytes(16, null);
                    state.cipher = start(state, iv);
                    out.write(iv);
                } else {
                    offset = Math.min(length, 16 - state.pendingIv.size());
                    state.pendingIv.write(data, 0, offset);
                    if (state.pendingIv.size() < 16) {
                        return new byte[0];
                    }
                    state.cipher = start(state, state.pendingIv.toByteArray());
                }
            }
            out.write(nonNull(state.cipher.update(data, offset, length - offset)));
            return out.toByteArray();
        } catch (GeneralSecurityException | IOException e) {
            return fail(e, new byte[0]);
        }
    }

    /** The last output; the context then starts afresh, as from the start of a file. */
    @Implementation
    protected byte[] cipherFinal(long context) {
        CipherContext state = CONTEXTS.get(context);
        if (state == null) {
            return fail(new IllegalStateException("no cipher context " + context), new byte[0]);
        }
        try {
            if (state.cipher == null && !state.encrypt) {
                return new byte[0];
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (state.cipher == null) {
                byte[] iv = randomBytes(16, null);
                state.cipher = start(state, iv);
                out.write(iv);
            }
            out.write(nonNull(state.cipher.doFinal()));
            return out.toByteArray();
        } catch (GeneralSecurityException | IOException e) {
            return fail(e, new byte[0]);
        } finally {
            state.cipher = null;
            state.pendingIv.reset();
        }
    }

    @Implementation
    protected byte[] generateMasterKeyN(byte[] passcode, Context context) {
        try {
            File file = masterKeyFile(context);
            file.getParentFile().mkdirs();
            File temp = new File(file.getPath() + ".part");
            Files.write(temp.toPath(), passcode);
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return passcode.clone();
        } catch (IOException e) {
            return fail(e, null);
        }
    }

    /** The stored master key, or null while none is stored. */
    @Implementation
    protected byte[] retrieveMasterKeyN(Context context) {
        File file = masterKeyFile(context);
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return fail(e, null);
        }
    }

    /** Puts newKey in place of the stored oldKey. */
    @Implementation
    protected boolean handleAppUpgradeN(byte[] oldKey, byte[] newKey, Context context) {
        return Arrays.equals(oldKey, retrieveMasterKeyN(context)) && generateMasterKeyN(newKey, context) != null;
    }

    @Implementation
    protected boolean zeroizePuzzleBoxFiles(Context context) {
        File file = masterKeyFile(context);
        if (!file.isFile()) {
            return true;
        }
        try {
            Files.write(file.toPath(), new byte[(int) file.length()]);
        } catch (IOException e) {
            return fail(e, false);
        }
        return file.delete();
    }

    @Implementation
    protected byte[] genPBKDF2_SHA1(byte[] password, byte[] salt, int iterations, int keyLength) {
        return pbkdf2("HmacSHA1", password, salt, iterations, keyLength);
    }

    @Implementation
    protected byte[] genPBKDF2_SHA256(byte[] password, byte[] salt, int iterations, int keyLength) {
        return pbkdf2("HmacSHA256", password, salt, iterations, keyLength);
    }

    @Implementation
    protected byte[] genPBKDF2_SHA512(byte[] password, byte[] salt, int iterations, int keyLength) {
        return pbkdf2("HmacSHA512", password, salt, iterations, keyLength);
    }

    @Implementation
    protected byte[] awGenerateSHA1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (GeneralSecurityException e) {
            return fail(e, null);
        }
    }

    /** algorithm is an {@link OpenSSLHashAlgorithms} code. */
    @Implementation
    protected byte[] awGenerateHMACSHA(byte[] data, byte[] key, int algorithm) {
        try {
            Mac mac = Mac.getInstance(macName(algorithm));
            // An empty key makes SecretKeySpec throw IllegalArgumentException, so an empty HMAC
            // key gives null here and sets the error message, unlike OpenSSL, whose HMAC accepts a
            // zero-length key.
            mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
            return mac.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return fail(e, null);
        }
    }

    /** algorithm is a name that {@link OpenSSLHashAlgorithms#toName} gives. */
    @Implementation
    protected byte[] awGenerateFileHash(String path, String algorithm) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm.startsWith("SHA") ? "SHA-" + algorithm.substring(3) : algorithm);
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, read);
            }
            return digest.digest();
        } catch (GeneralSecurityException | IOException e) {
            return fail(e, null);
        }
    }

    /** length random bytes; the seed, when given, is mixed into the generator. */
    @Implementation
    protected byte[] awGenerateRandomByteArray(int length, byte[] seed) {
        return randomBytes(length, seed);
    }

    @Implementation
    protected int awBufferContainsHeader(byte[] buffer) {
        return buffer != null && buffer.length > WRAP_HEADER.length
                && Arrays.equals(Arrays.copyOf(buffer, WRAP_HEADER.length), WRAP_HEADER) ? 1 : 0;
    }

    @Implementation
    protected byte[] aesWrapKey(byte[] kek, byte[] key) {
        return wrap("AES/KW/NoPadding", kek, key);
    }

    @Implementation
    protected byte[] aesUnwrapKey(byte[] kek, byte[] wrappedKey) {
        return unwrap("AES/KW/NoPadding", kek, wrappedKey);
    }

    static byte[] wrap(String transformation, byte[] kek, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, wrappingKey(kek));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(WRAP_HEADER);
            out.write(cipher.doFinal(key));
            return out.toByteArray();
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            return fail(e, null);
        }
    }

    static byte[] unwrap(String transformation, byte[] kek, byte[] wrapped) {
        if (wrapped == null || wrapped.length <= WRAP_HEADER.length || !Arrays.equals(Arrays.copyOf(wrapped, WRAP_HEADER.length), WRAP_HEADER)) {
            return fail(new IllegalArgumentException("no wrap header"), null);
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, wrappingKey(kek));
            return cipher.doFinal(wrapped, WRAP_HEADER.length, wrapped.length - WRAP_HEADER.length);
        } catch (GeneralSecurityException | RuntimeException e) {
            return fail(e, null);
        }
    }

    static <T> T fail(Exception e, T result) {
        lastError = e.getClass().getSimpleName() + ": " + e.getMessage();
        return result;
    }

    private static File masterKeyFile(Context context) {
        // in a folder of its own: OpenSSLWrapper's constructor deletes files of the files folder by name
        return new File(new File(context.getFilesDir(), "puzzle_box"), "master.key");
    }

    /** The token's keys wrap under its master key followed by the puzzle box token: AES-256 reads the first 32 bytes. */
    private static SecretKeySpec wrappingKey(byte[] kek) throws GeneralSecurityException {
        return aesKey(kek != null && kek.length > 32 ? Arrays.copyOf(kek, 32) : kek);
    }

    private static SecretKeySpec aesKey(byte[] key) throws GeneralSecurityException {
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
            throw new java.security.InvalidKeyException("AES key of " + (key == null ? 0 : key.length) + " bytes");
        }
        return new SecretKeySpec(key, "AES");
    }

    private static Cipher start(CipherContext state, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(CBC);
        cipher.init(state.encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, state.key, new IvParameterSpec(iv));
        return cipher;
    }

    /** AES-256-CBC with key and IV from EVP_BytesToKey(SHA-256, one round) of passphrase and salt. */
    private static Cipher saltedCipher(int mode, byte[] passphrase, byte[] salt) throws GeneralSecurityException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] material = new byte[48];
        byte[] block = new byte[0];
        for (int filled = 0; filled < material.length; filled += block.length) {
            sha256.update(block);
            sha256.update(passphrase);
            if (salt != null) {
                sha256.update(salt);
            }
            block = sha256.digest();
            System.arraycopy(block, 0, material, filled, Math.min(block.length, material.length - filled));
        }
        Cipher cipher = Cipher.getInstance(CBC);
        cipher.init(mode, new SecretKeySpec(material, 0, 32, "AES"), new IvParameterSpec(material, 32, 16));
        return cipher;
    }

    private static byte[] pbkdf2(String macName, byte[] password, byte[] salt, int iterations, int keyLength) {
        try {
            Mac mac = Mac.getInstance(macName);
            // An empty password makes SecretKeySpec throw IllegalArgumentException, so the
            // derivation gives null here and sets the error message, unlike OpenSSL's PBKDF2,
            // which accepts a zero-length password.
            mac.init(new SecretKeySpec(password, macName));
            byte[] out = new byte[keyLength];
            for (int blockIndex = 1, filled = 0; filled < keyLength; blockIndex++) {
                mac.update(salt);
                mac.update(new byte[]{(byte) (blockIndex >>> 24), (byte) (blockIndex >>> 16), (byte) (blockIndex >>> 8), (byte) blockIndex});
                byte[] u = mac.doFinal();
                byte[] t = u.clone();
                for (int i = 1; i < iterations; i++) {
                    u = mac.doFinal(u);
                    for (int j = 0; j < t.length; j++) {
                        t[j] ^= u[j];
                    }
                }
                int take = Math.min(t.length, keyLength - filled);
                System.arraycopy(t, 0, out, filled, take);
                filled += take;
            }
            return out;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return fail(e, null);
        }
    }

    private static String macName(int algorithm) {
        if (algorithm == OpenSSLHashAlgorithms.MD5.code) {
            return "HmacMD5";
        } else if (algorithm == OpenSSLHashAlgorithms.FIPS_SHA1_LEGACY.code) {
            return "HmacSHA1";
        } else if (algorithm == OpenSSLHashAlgorithms.FIPS_SHA_256.code) {
            return "HmacSHA256";
        } else if (algorithm == OpenSSLHashAlgorithms.FIPS_SHA_512.code) {
            return "HmacSHA512";
        }
        throw new IllegalArgumentException("unknown hash algorithm " + algorithm);
    }

    private static byte[] randomBytes(int length, byte[] seed) {
        byte[] bytes = new byte[length];
        synchronized (RANDOM) {
            if (seed != null) {
                RANDOM.setSeed(seed);
            }
            RANDOM.nextBytes(bytes);
        }
        return bytes;
    }

    private static byte[] nonNull(byte[] bytes) {
        return bytes == null ? new byte[0] : bytes;
    }
}
