/*
 * Adapts the CipherSpi contract to OpenSSLCryptUtil for password-based keys. Only engineInit(int,
 * Key, SecureRandom) does setup: it derives key bytes from a PBEKey's password, salt and iteration
 * count and opens a cipher context, whose handle is kept in cipherContext. The update and doFinal
 * methods copy the requested input slice and feed it to cipherUpdate on that handle, and doFinal
 * then appends the bytes from cipherFinal. Mode and padding changes and both parameterized init
 * overloads are refused, and the IV and parameter queries return null. engineInit must run first,
 * because cryptUtil stays null until then.
 */
package app.crypto3;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.interfaces.PBEKey;
import app.util.Logger;


public class OpenSslPbeCipherSpi extends CipherSpi {

    public OpenSSLCryptUtil cryptUtil;

    public static final String LOG_TAG = "AWOpenSSLPBECipherSpi";

    /**
     * Handle returned by initCipherContext and passed back to every cipherUpdate and cipherFinal
     * call. Each successful engineInit replaces it.
     */
    public long cipherContext;

    @Override
    public void engineSetMode(String s) throws NoSuchAlgorithmException {
        throw new NoSuchAlgorithmException("set mode not supported");
    }

    @Override
    public void engineSetPadding(String s) throws NoSuchPaddingException {
        throw new NoSuchPaddingException("set padding not supported");
    }

    @Override
    public int engineGetBlockSize() {
        return 0;
    }

    @Override
    public int engineGetOutputSize(int i) {
        // Returns the input length unchanged, with no room added for bytes that cipherFinal may
        // return.
        return i;
    }

    @Override
    public byte[] engineGetIV() {
        return null;
    }

    @Override
    public AlgorithmParameters engineGetParameters() {
        return null;
    }

    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameterSpec algorithmParameterSpec,
			SecureRandom secureRandom) throws InvalidKeyException,
			InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException("not impl");
	}

    @Override
    public void engineInit(int opmode, Key key, AlgorithmParameters algorithmParameters,
			SecureRandom secureRandom) throws InvalidKeyException,
			InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException("not impl");
	}

    @Override
    public void engineInit(int opmode, Key key, SecureRandom secureRandom)
            throws InvalidKeyException {

        if (!(key instanceof PBEKey)) {
            throw new InvalidKeyException("PBEKey supported only");
        }

        // A supplied SecureRandom is only logged; the context is built from the derived key alone.
        if (secureRandom != null) {
            Logger.warn(LOG_TAG, "random ignored");
        }

        PBEKey pbeKey = (PBEKey) key;

        cryptUtil = getCryptUtil();
        // Only ENCRYPT_MODE and DECRYPT_MODE are accepted. Any other mode, such as WRAP_MODE,
        // throws InvalidKeyException after cryptUtil has already been set.
        switch (opmode) {
            case Cipher.ENCRYPT_MODE:
                initEncryptMode(pbeKey);
                break;
            case Cipher.DECRYPT_MODE:
                initDecryptMode(pbeKey);
                break;
            default:
                throw new InvalidKeyException("encrypt/decrypt modes supported only");
        }
    }

    public final OpenSSLCryptUtil getCryptUtil() {
        return OpenSSLCryptUtil.getInstance();
    }

    public final void initEncryptMode(PBEKey pbeKey) {
        byte[] derivedKey = cryptUtil.generateDerivedKey(pbeKey.getPassword(), pbeKey.getSalt(),
                pbeKey.getIterationCount());
        // The first argument selects the direction: 1 here and 0 in initDecryptMode. Both paths
        // derive the key the same way.
        cipherContext = cryptUtil.initCipherContext(1, derivedKey);
    }

    public final void initDecryptMode(PBEKey pbeKey) {
        byte[] derivedKey = cryptUtil.generateDerivedKey(pbeKey.getPassword(), pbeKey.getSalt(),
                pbeKey.getIterationCount());
        cipherContext = cryptUtil.initCipherContext(0, derivedKey);
    }

    @Override
    public byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        // Works on a copy of exactly inputLen bytes, so the crypt utility receives an array that
        // starts at index 0.
        byte[] data = copyRange(input, inputOffset, inputLen);
        return cryptUtil.cipherUpdate(cipherContext, data, data.length);
    }

    @Override
    public int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output,
        int outputOffset) throws ShortBufferException {
        byte[] data = copyRange(input, inputOffset, inputLen);
        byte[] udpated = cryptUtil.cipherUpdate(cipherContext, data, data.length);
        // The room check comes after cipherUpdate has consumed the input. With output length 20,
        // offset 8 and 16 returned bytes, 12 bytes are free, fewer than 16, so it throws.
        if(output.length - outputOffset < udpated.length) {
            throw new ShortBufferException("output buffer smaller than cipher buffer");
        }
        System.arraycopy(udpated, 0, output, outputOffset, udpated.length);
        return udpated.length;
    }

    @Override
    public byte[] engineDoFinal(byte[] input, int inputOffset, int i1)
                throws IllegalBlockSizeException, BadPaddingException {
        byte[] updated = new byte[0];
        // Null input skips cipherUpdate and yields only the final bytes. A non-null zero-length
        // slice still goes through cipherUpdate.
        if(input != null) {
            byte[] data = copyRange(input, inputOffset, i1);
            updated = cryptUtil.cipherUpdate(cipherContext, data, data.length);
        }
        byte[] finalBytes = cryptUtil.cipherFinal(cipherContext);
        // Joins the update output and then the final output. With 32 updated bytes and 16 final
        // bytes the result has 48 bytes, and the final bytes start at index 32.
        byte[] result = new byte[updated.length + finalBytes.length];
        System.arraycopy(updated, 0, result, 0, updated.length);
        System.arraycopy(finalBytes, 0, result, updated.length, finalBytes.length);
        return result;
    }

    @Override
    public int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output,
        int outputOffset) throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
        int len = 0;
        // Only a positive inputLen triggers the update, and its byte count becomes the offset at
        // which the final bytes are written.
        if(inputLen > 0) {
            len = engineUpdate(input, inputOffset, inputLen, output, outputOffset);
        }
        byte[] finalBytes =  cryptUtil.cipherFinal(cipherContext);
        // Free space is measured after the update bytes. With output length 40, offset 0, 32 bytes
        // already written and 16 final bytes, 8 bytes are free, so this throws after cipherFinal
        // has run.
        if(output.length - (outputOffset + len) < finalBytes.length) {
            throw new ShortBufferException("output buffer smaller than cipher buffer");
        }
        System.arraycopy(finalBytes, 0, output, outputOffset+len, finalBytes.length);
        return len + finalBytes.length;
    }

    public final byte[] copyRange(byte[] input, int inputOffset, int length) {
        // A negative length fails here with NegativeArraySizeException. An offset plus length that
        // runs past the end of input fails in arraycopy with IndexOutOfBoundsException.
        byte[] bytesCopy = new byte[length];
        System.arraycopy(input, inputOffset, bytesCopy, 0, length);
        return bytesCopy;
    }
}
