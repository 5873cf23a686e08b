package crypto2;

import android.content.Context;

import com.lanrilor.crypto.openssl.OpenSSLHashAlgorithms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.security.PrivateKey;
import java.util.concurrent.locks.Lock;

/**
 * Contract for hashing, key wrapping, CMS handling, key derivation and file encryption. Many
 * methods come as a deprecated String-password overload next to one taking key bytes.
 */
public interface CryptoApi {

	/**
	 * Interface fields are implicitly public, static and final, so this name is a constant
	 * compiled into callers; changing it requires recompiling them.
	 */
	public static final String PUBLIC_KEY_FILE = "fipsOpenSSlRSAPub.enc";

	/**
	 * Generates a SHA1 signature.
	 *
	 * @param inData The data that will be hashed.
	 * @return byte array with the hashed data.
	 */
	public byte[] generateSHA1(byte[] inData);

	/**
	 * Generates a SHA256 signature.
	 *
	 * @param inData The data that will be hashed.
	 *
	 * @return byte array with the hashed data.
	 */
	public byte[] generateSHA256(byte[] inData);

	/**
	 * Verifies that when we hash incoming data we obtain the same key as we
	 * got when the data was sent.
	 *
	 * @param inData          Incoming data.
	 * @param expectedKey     The expected hashed key.
	 * @param transportKeyType The type of transport key.
	 */
	public String verifyEncryptionKeyHash(byte[] inData, byte[] expectedKey, short transportKeyType);

	/**
	 * Calculates a keyed-hash message authentication code using SHA-256 as a hash algorithm and HMAC (HmacSHA256).
	 *
	 * @param text The data that will be hashed.
	 * @return byte array with the hashed data.
	 */
	public byte[] generateHMACSHA256(byte[] text, byte[] key);


	/**
	 * Calculates a keyed-hash message authentication code using SHA-1 as a hash algorithm and HMAC (HmacSHA1).
	 *
	 * @param text The data that will be hashed.
	 * @param key The key to be used in the HMAC algorithm.
	 * @return byte array with the hashed data.
	 */
	public byte[] generateHMACSHA1(final byte[] text, final byte[] key);


	/**
	 * Generates a key from the puzzle box.
	 *
	 * @param keyName A name to identify the entry in the keystore.
	 *
	 * @return A byte array containing the generated key.
	 */
	public byte[] generateKeyFromPuzzleBox(@Nullable String keyName, Context context);

	/**
	 * Legacy variant of {@link #getAwUniqueUidFromPuzzleBox(Context)}.
	 */
	@Deprecated
	public String getAwUniqueUidFromPuzzleBoxLegacy(Context context);

	/**
	 * Gets the unique enrollment uid from puzzle box.
	 *
	 * @return The unique enrollment uid
	 */
	@Deprecated
	public String getAwUniqueUidFromPuzzleBox(Context activeContext);

	/**
	 * Creates the keystore.
	 */
	public void createKeyStore(byte[] keyStorePass);

	/**
	 * Generates an RSA key pair with a self-signed certificate.
	 *
	 * @return public key in bytes array
	 */
	public byte[] createRSAKeyPairWithSelfSignedCertificate(String certificateString, int keySizeInBits);

	/**
	 * Generates an X509 certificate using the provided information.
	 *
	 * @param x509Encoding An encoded X509 standard certificate request.
	 * @param keyName A name to identify the entry in the keystore.
	 * @param keyStorePass Keystore password.
	 */
	public boolean generateX509Certificate(String x509Encoding, String keyName, String keyStorePass);

	@Deprecated
	public byte[] basicDecryptByte(byte[] inData, String key);

	public byte[] decryptByte(byte[] key, byte[] iv);
	public byte[] decryptByteKeyIV(byte[] data, byte[] key, byte[] iv);
	public byte[] encryptByteKeyIV(byte[] data, byte[] key, byte[] iv);
	public byte[] decryptEnvelopedCms(byte[] encryptedData,
									  String keystorePwd);
	public byte[] createEnvelopedCms(byte[] data, String activeContext);
	public byte[] decryptEnvelopedCmsPKCS7(byte[] encryptedData, String activeContext,
										   String keystorePwd);


	/**
	 * Process a CMS (Cryptographic Message Syntax) message from DER format to
	 * decrypt it.
	 * @param encryptedCMS The message to be decrypted.
	 * @return byte[] with the decrypted data.
	 */
	public byte[] decryptPKCS7( byte[] encryptedCMS,  PrivateKey decryptKey);

	/**
	 * Fetches the public key from the given data.
	 *
	 * @param data
	 * @return
	 */
	public byte[] fetchPubKey(byte[] data);

	/**
	 * Fetches the OCSP URL from the certificate.
	 * @param certData
	 * @return
	 */
	public String fetchOCSPUrl(byte[] certData);

	/**
	 * Generates a signed CMS.
	 * @param signedData Data to sign.
	 * @param keyName Key name.
	 * @param keyPass Key password.
	 * @return The signature of the incoming data.
	 */
	public byte[] createSignedCms(byte[] signedData, String keyName, String keyPass);

	/**
	 * Adds detachedSignature; the overload below leaves that choice to the implementation.
	 */
	public byte[] createSignedCmsWithPKC12Data(byte[] signedData, byte[] pkcs12Data, String keyPass, boolean detachedSignature);

	public byte[] createSignedCmsWithPKC12Data(byte[] signedData, byte[] pkcs12Data, String keyPass);

	/**
	 * Generates a signed CMS.
	 * @param signedData Data to sign.
	 * @param activeContext activity context
	 * @param keyPass Key password.
	 * @return The signature of the incoming data.
	 */
	public byte[] createSignedCmsPKC12(byte[] signedData, String activeContext, String keyPass);

	/**
     * Verifies the signature on a CMS (Cryptographic Message Syntax) message.
     * @param signature The signature of the incoming data.
     * @param keyName Key name.
     * @param keyPass Key password.
     * @return byte[] with the decrypted data.
     */
    public byte[] verifySignatureAndGetMessage(byte[] signature, String keyName, String keyPass);

    /**
     * Verifies the signature on a PKCS7 message.
     *
     * @param signature  The signature of the incoming data.
     * @param keyName    Key name.
     * @param keyPass    Key password.
     * @return byte[] with the decrypted data.
     */
    public byte[] verifySignatureAndGetMessagePKCS7(byte[] signature, String keyName, String keyPass);

    /**
     * Use this method to get the decrypted message and the certificate it was signed with
     * @param signature byte array of the original signed and encrypted message with the certificate
     *                       included
     * @return array of the decrypted message (byte array) as well as the Certificate
     */
    public Object[] verifySignatureAndGetMessageAndCert(byte[] signature);

	public void zeroizePuzzleBoxFiles(Context context);

	/**
	 * @param path Path to the file to check.
	 *
	 * @return True if the contents of the file are encrypted.
	 */
	public boolean isEncrypted(String path);

	/**
	 * @param newKeyStorePwd
	 *            The password that will encrypt the master password key
	 *            key.
	 * @param transportKeyType The type of transport key.
	 */
	public boolean updateRSASecurity(String newKeyStorePwd, String transportKeyType);

	/**
	 * @param newKeyStorePwd The password that will encrypt the master password key
	 *            key.
	 */
	public boolean updateRSASecurityUsingMasterKeyAndIV(String newKeyStorePwd, byte[] transportKeyType);


	/**
	 * Writes the contents of a file and encrypts them into another file.
	 * @param src File we want to encrypt. Assumed that file exists, is unencrypted
	 *            and is not a directory.
	 * @param dst File receiving the encrypted contents.
	 */
	public void encryptFile(File src, File dst);

	/**
	 * A java.util.concurrent Lock is not released automatically; every lock() needs a matching
	 * unlock(), normally in a finally block.
	 */
	Lock getLock();

	/**
	 * Decrypt the content of an input file into the output file.
	 *
	 * @param path Path to the file we want to decrypt.
	 * @param dest
	 * @param keyStorePwd password of the keyStore
	 */
	@Deprecated
	public void decryptFile(File path, File dest, String keyStorePwd);

	/**
	 * Counterpart of the deprecated overload above, taking the key as wrapped bytes instead of a
	 * keystore password.
	 */
	public void decryptFile(File path, File dest, byte[] wrappedKeyWithPadding);

	@Deprecated
	public void cipherFile(File src, File dst, String masterPass, int mode);

	/**
	 * Byte-key counterpart of the deprecated String-password form above.
	 */
	public void cipherFile(File src, File dst, byte[] wrappedKeyWithPadding, int mode);

	/**
	 * chunkNumber is a long and chunkSize an int, so chunkNumber * chunkSize is computed as a
	 * long. Chunk 3,000,000 of 1024 bytes gives 3,072,000,000, past Integer.MAX_VALUE.
	 */
	public byte[] decryptChunkFromFile(
			File file,
			byte[] base64Key,
			byte[] base64IV,
			long chunkNumber,
			int chunkSize);

	/**
	 * Same as above but reads from an int file handle instead of a File.
	 */
	public byte[] decryptChunkFromFile(
			int fileHandle,
			byte[] base64Key,
			byte[] base64IV,
			long chunkNumber,
			int chunkSize);

	/**
	 * Here chunkNumber is an int, unlike decryptChunkFromFile. This overload takes an int offset,
	 * the next one a File.
	 */
	public byte[] encryptFileChunk(
			int fileHandle,
			byte[] key,
			int chunkNumber,
			boolean isLast, byte[] iv,
			byte[] tag,
			int offset);

	public byte[] encryptFileChunk(
			int fileHandle,
			byte[] key,
			int chunkNumber,
			boolean isLast, byte[] iv,
			byte[] tag,
			File file);

	public byte[] encryptBytesRandomIV(byte[] data, byte[] key);

	public byte[] getChunkEncryptRandomKeyAndIV();

	@Deprecated
	public byte[] decryptSegKey(String wrappedSegKey, String wrappingKey, String salt);

	/**
	 * Non-deprecated form of decryptSegKey taking the first argument as bytes rather than a
	 * String.
	 */
	public byte[] decryptSegKey(byte[] pbeKey, String wrappingKey, String salt);

	public byte[] generateFileHash(File fin, OpenSSLHashAlgorithms hashAlgo);

	/**
	 * @param data
	 * @return true if data is byte wrapped key
	 */
	public boolean isWrappedKey(byte[] data);

	/**
	 * @param buffer
	 * @return true if the buffer contains the header
	 */
	public boolean bufferContainsHeader(byte[] buffer);

	/**
	 * AES key wrap
	 * @param wrappingKey
	 * @param dataToWrap
	 * @return
	 */
	public byte[] aesWrapKey(byte[] wrappingKey, byte[] dataToWrap);

	public byte[] aesWrapKeyWithPadding(@NonNull byte[] wrappingKey, @NonNull byte[] dataToWrap);

	/**
	 * AES key unwrap
	 * @param wrappingKey
	 * @param dataToUnWrap
	 * @return
	 */
	public byte[] aesUnwrapKey(byte[] wrappingKey, byte[] dataToUnWrap);

	public byte[] aesUnWrapKeyWithPadding(@NonNull byte[] wrappingKey, @NonNull byte[] dataToUnWrap);

	/**
	 * Fetches the certificates from a PKCS12 store.
	 *
	 * @param encryptedKeyStore
	 * @param keystorePwd
	 * @return
	 */
	public String[] getCertArrayFromPKCS12(byte[] encryptedKeyStore, String keystorePwd);

	/**
	 * Validates the user certificate.
	 * @param userCert
	 * @param masterKey
	 * @return true if valid
	 */
	public boolean validateCert(String userCert, String masterKey);

	/**
	 * The char[] overload below lets a caller overwrite the secret after use, which a String does
	 * not allow.
	 */
	@Deprecated
	public byte[] generateDerivedKey(String data, byte[] salt, int iterations);

	/**
	 * Variants named for SHA-256 and SHA-512 that take the input as bytes.
	 */
	public byte[] generateDerivedKeySHA256(byte[] data, byte[] salt, int iterations);

	public byte[] generateDerivedKeySHA512(byte[] data, byte[] salt, int iterations);

	public byte[] generateDerivedKey(char[] io, byte[] salt, int iterations);

	/**
	 * Hashes the plainText with the salt.
	 * @param plainText
	 * @param salt
	 * @return
	 */
	public String generateSeedHash(byte[] plainText, String salt);

	/**
	 * Deprecated String form of the byte[] overload above.
	 */
	@Deprecated
	public String generateSeedHash(String plainText, String salt);

	/**
	 * Decodes, decrypts the string and returns the byte value.
	 * @param encodedString
	 * @param masterPass
	 * @return
	 */
	@Deprecated
	public byte[] decodeAndDecryptByte(String encodedString, String masterPass);
	/**
	 * Decodes, decrypts the string and returns the byte value.
	 * @param encodedString
	 * @param wrappedKeyWithPadding
	 * @return
	 */
	@Deprecated
	public byte [] decodeAndDecryptByte(String encodedString, byte[] wrappedKeyWithPadding);

	/**
	 * Decodes, decrypts the string and returns the String value.
	 * @param encodedString
	 * @param masterPass
	 * @return
	 */
	@Deprecated
	public String decodeAndDecryptString(String encodedString, String masterPass);

	/**
	 * Encrypts and Encode the data into Base64.
	 * @param data
	 * @param masterPass
	 * @return
	 */
	@Deprecated
	public String encryptAndEncodeByte(byte[] data, String masterPass);

	/**
	 * Encrypts and Encode the data into Base64.
	 * @param data
	 * @param masterPass
	 * @return
	 */
	@Deprecated
	public String encryptAndEncodeString(String data, String masterPass);

	/**
	 * Encrypts the data.
	 * @param data
	 * @return
	 */
	@Deprecated
	public String encrypt(byte[] data);

	/**
	 * Encrypts the data.
	 * @param data
	 * @return
	 */
	@Deprecated
	public String encrypt(String data);

	/**
	 * Decrypts the data.
	 * @param data
	 * @param masterPass
	 * @return
	 */
	@Deprecated
	public byte[] decryptByte(byte[] data, String masterPass);

	@Deprecated
	public byte[] encryptByte(byte[] data, String masterPass);

	/**
	 * Byte-key counterpart of the deprecated String overload above.
	 */
	public byte[] encryptByte(byte[] data, byte[] wrappedKeyWithPadding);


	/**
	 * Returns the error message that was generated when an exception took place
	 * @return
	 */
	public String getErrorMsg();

	/**
	 * Decrypts the data.
	 * @param data
	 * @return
	 */
	@Deprecated
	public String decrypt(String data);

	/**
	 * Decrypts the data.
	 * @param data
	 * @return
	 */
	@Deprecated
	public byte[] decryptBytes(String data);

	public byte[] decryptBytesRandomIV(byte[] data, byte[] wrappedKeyWithPadding);

}
