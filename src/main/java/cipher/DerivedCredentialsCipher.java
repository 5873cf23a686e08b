/*
 * Implements a Cipher whose work is done by a remote derived credentials service through
 * SignatureCipherManager. engineInit builds a manager for the chosen mode: a key alias for RSA
 * decryption, or the encoded key for encryption. Each update call, and each final call that has
 * data, runs a fresh service operation on that manager. In that operation, initialize connects and
 * opens a pipe, update writes the input, and awaitSignature waits up to five minutes for the
 * reply. A final call that sends data closes the manager and sets it to null, so engineInit must
 * run again before the next operation.
 */
package cipher;

import android.content.Context;

import com.bradaria.credentialext.spi.RSAPrivateKey;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import app.util.Logger;

/**
 * Cipher implementation backed by the derived credentials service.
 *   Decrypts with the alias of an RSA private key or encrypts with an encoded key.
 */
public abstract class DerivedCredentialsCipher extends CipherSpi {

    /** internal tag for logging */
    public static final String TAG = "DerivedCredentialsCipher";

    /** reference to context - intended for connecting to derived credentials service */
    public final WeakReference<Context> contextRef;

    /** the name of the derived credentials service */
    public final String serviceName;

    /**
     * reference to wrapper which runs the service operation and gathers results
     */
    public SignatureCipherManager manager;

    /**
     * Pass reference to context which will be used to connect to derived
     * credentials service
     * @param context intended for connecting to derived credentials service
     * @param serviceName the name of the derived credentials service
     */
    public DerivedCredentialsCipher(Context context, String serviceName) {
        // Held weakly so this cipher does not keep the context alive; get() returns null once the
        // context has been collected, and that null is what the manager then receives.
        contextRef = new WeakReference<>(context);
        this.serviceName = serviceName;
    }

    @Override
    public void engineSetMode(String mode) throws NoSuchAlgorithmException {
        // Only the mode name BradaRiaDerivedCredentials is accepted. Any other mode name
        // throws.
        if (!mode.equals("BradaRiaDerivedCredentials")) {
            throw new NoSuchAlgorithmException("BradaRia whitelisted algorithm not used");
        }
    }

    @Override
    public void engineSetPadding(String paddingName) throws NoSuchPaddingException {
        // Always throws, so any transformation that names a padding is refused.
        throw new NoSuchPaddingException("Padding not supported");
    }

    @Override
    public int engineGetBlockSize() {
        // Block size, output size, IV and parameters are all empty or zero here; the result length
        // is set by the service reply, not computed by this class.
        return 0;
    }

    @Override
    public int engineGetOutputSize(int inputLength) {
        return 0;
    }

    @Override
    public byte[] engineGetIV() {
        return new byte[0];
    }

    @Override
    public AlgorithmParameters engineGetParameters() {
        return null;
    }

    @Override
    public void engineInit(int opmode, Key privateKey,
                              SecureRandom random)
            throws InvalidKeyException {
        // Decryption works through a key known to the service by alias, so only RSAPrivateKey is
        // accepted, the algorithm is fixed to RSA and no key bytes are passed.
        if (opmode == Cipher.DECRYPT_MODE) {
            if (!(privateKey instanceof RSAPrivateKey)) {
                throw new InvalidKeyException("private privateKey must implement " + RSAPrivateKey.class);
            }
            manager = new SignatureCipherManager(contextRef.get(), serviceName,
                    ((RSAPrivateKey) privateKey).getKeyAlias(),
                    null,"RSA",opmode);
        }
        else if (opmode == Cipher.ENCRYPT_MODE) {
            // Encryption passes the key's encoded bytes and its own algorithm name, with an empty
            // alias.
            manager = new SignatureCipherManager(contextRef.get(), serviceName,"",privateKey.getEncoded(),privateKey.getAlgorithm(),opmode);
        }
        else {
            // Any other mode, such as wrap or unwrap, is refused.
            throw new InvalidKeyException("only valid keys are supported");
        }
    }

    /**
     * Behaves exactly like the overload above; the algorithm parameters and the random source are
     * ignored.
     */
    @Override
    public void engineInit(int opmode, Key privateKey,
                              AlgorithmParameters params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (opmode == Cipher.DECRYPT_MODE) {
            if (!(privateKey instanceof RSAPrivateKey)) {
                throw new InvalidKeyException("private privateKey must implement " + RSAPrivateKey.class);
            }
            manager = new SignatureCipherManager(contextRef.get(), serviceName,
                    ((RSAPrivateKey) privateKey).getKeyAlias(),
                    null, "RSA",opmode);
        }
        else if (opmode == Cipher.ENCRYPT_MODE) {
            manager = new SignatureCipherManager(contextRef.get(), serviceName,"",privateKey.getEncoded(),privateKey.getAlgorithm(),opmode);
         }else {
            throw new InvalidKeyException("only valid keys are supported");
        }
    }

    /**
     * Same as the other engineInit overloads; params and random are ignored.
     */
    @Override
    public void engineInit(int opmode, Key privateKey,
                              AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (opmode == Cipher.DECRYPT_MODE) {
            if (!(privateKey instanceof RSAPrivateKey)) {
                throw new InvalidKeyException("private privateKey must implement " + RSAPrivateKey.class);
            }
            manager = new SignatureCipherManager(contextRef.get(), serviceName,
                    ((RSAPrivateKey) privateKey).getKeyAlias(),
                    null, "RSA",opmode);
        }
        else if (opmode == Cipher.ENCRYPT_MODE) {
            manager = new SignatureCipherManager(contextRef.get(), serviceName,"",privateKey.getEncoded(),privateKey.getAlgorithm(),opmode);
         }else {
            throw new InvalidKeyException("only valid keys are supported");
        }
    }

    @Override
    public int engineGetKeySize(Key privateKey)
            throws InvalidKeyException {
        // Always throws, for alias-backed and encoded keys alike.
        throw new InvalidKeyException("Cannot get private key size ");
    }

    @Override
    public byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        // Returns null when there is no manager, or when the operation fails with
        // InvalidKeyException or ShortBufferException; those failures are only logged. An
        // IllegalStateException from awaitSignature, such as a timeout or an error reply, is not
        // caught and reaches the caller.
        byte[] output = null;
        if (manager != null) {
            try {
                // Each update is a complete service operation. initialize connects (waiting up to
                // 10 seconds) and opens a new pipe, update writes the bytes, and awaitSignature
                // closes the writer, waits for the reply, then closes the pipe and the connection.
                // Input bytes past inputOffset + inputLen are kept as the manager's remainder.
                manager.initialize();
                manager.update(input, inputOffset, inputLen);
                output = manager.awaitSignature(5, TimeUnit.MINUTES);
            } catch (InvalidKeyException | ShortBufferException e) {
                Logger.d(TAG, "error update " + e.getLocalizedMessage());
            }
        }
        else {
            Logger.d(TAG, "Derived Credentials Cipher service unavailable.");
        }
        return output;
    }

    @Override
    public int engineUpdate(byte[] input, int inputOffset, int inputLen,
                               byte[] output, int outputOffset) throws ShortBufferException {
        byte[] outputBytes = new byte[0];
        if (manager != null) {
            try {
                manager.initialize();
                manager.update(input, inputOffset, inputLen);
                outputBytes = manager.awaitSignature(5, TimeUnit.MINUTES);
                // Copies the reply into output starting at outputOffset, so output needs room for
                // the whole reply; for example, a 256-byte reply at offset 16 needs an array of at
                // least 272 bytes.
                for (int i=outputOffset, j=0;j<outputBytes.length;i++,j++) {
                    output[i] = outputBytes[j];
                }
            } catch (InvalidKeyException | ShortBufferException e) {
                // Connection and pipe write failures both surface as ShortBufferException here.
                throw new ShortBufferException("unable to execute " + e.getLocalizedMessage());
            }
        }
        else {
            Logger.d(TAG, "Derived Credentials Cipher service unavailable.");
        }
        // Zero when there is no manager, since outputBytes stays empty.
        return outputBytes.length;
    }

    @Override
    public int engineUpdate(ByteBuffer byteBuffer, ByteBuffer byteBuffer1) throws ShortBufferException {
        byte[] outputBytes = new byte[0];
        if (manager != null) {
            try {
                manager.initialize();
                // Reads the input buffer's backing array, so the buffer must be array-backed. The
                // range starts at arrayOffset + position and runs for remaining() bytes; for
                // example, arrayOffset 0, position 4 and limit 10 send bytes 4 to 9.
                manager.update(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining());
                outputBytes = manager.awaitSignature(5, TimeUnit.MINUTES);
                // ByteBuffer.put throws BufferOverflowException if fewer bytes remain in the
                // output buffer than the reply holds.
                byteBuffer1.put(outputBytes);
            } catch (InvalidKeyException e) {
                throw new ShortBufferException("unable to update " + e);
            }
        }
        else {
            Logger.d(TAG, "Derived Credentials Cipher service unavailable.");
        }
        return outputBytes.length;
    }

    @Override
    public int engineDoFinal(ByteBuffer input, ByteBuffer output)
            throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
        if (manager == null) {
            Logger.d(TAG, "Derived Credentials Cipher service unavailable.");
            return 0;
        }
        //  results collected so far go out first
        byte[] collected = manager.getSignature();
        // getSignature reads the buffer that the last initialize created and awaitSignature
        // filled, so only the reply of the most recent operation is repeated here, not every
        // earlier update.
        output.put(collected);
        byte[] data;
        // With no input buffer, the remainder of an earlier update is sent instead. For example,
        // an update over a 10-byte array with offset 2 and length 5 keeps bytes 7 to 9, so this
        // call sends those 3 bytes.
        if (input == null) {
            data = manager.getRemainder();
        } else {
            data = new byte[input.remaining()];
            input.get(data);
        }
        byte[] outputBytes = new byte[0];
        // When there is nothing to send, the manager field is left set, so a further final call
        // writes the same earlier result again.
        if (manager != null && data != null && data.length > 0) {
            try {
                manager.initialize();
                manager.update(data, 0, data.length);
                outputBytes = manager.awaitSignature(5, TimeUnit.MINUTES);
                output.put(outputBytes);
            } catch (InvalidKeyException e) {
                throw new IllegalBlockSizeException("unable to execute " + e.getLocalizedMessage());
            } finally {
                // After a final operation the manager is dropped, so the next update or final call
                // finds it null until engineInit runs again.
                manager.close();
                manager = null;
            }
        }
        // Counts the repeated earlier result plus the new reply; for example, a 128-byte earlier
        // reply and a 256-byte new one give 384.
        return collected.length + outputBytes.length;
    }

    @Override
    public byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
            throws IllegalBlockSizeException, BadPaddingException {
        if (manager == null) {
            Logger.d(TAG, "Derived Credentials Cipher service unavailable.");
            // Returns null, not an empty array, when engineInit has not run or an earlier final
            // call already dropped the manager.
            return null;
        }

        byte[] resultBytes = manager.getSignature();
        // Null or zero-length input falls back to the manager's remainder, which is sent in full
        // from offset 0.
        if ((inputLen==0) || input==null) {
            input = manager.getRemainder();
            inputOffset = 0;
            inputLen = input == null ? 0 : input.length;
        }

        if (manager != null && input!=null && input.length > 0) {
            try {
                manager.initialize();
                manager.update(input, inputOffset, inputLen);
                byte[] manGetResultsBytes = manager.awaitSignature(5, TimeUnit.MINUTES);
                ByteArrayOutputStream outputSt = new ByteArrayOutputStream();
                // Joins the earlier result and the new reply, in that order, into one array.
                outputSt.write(resultBytes);
                outputSt.write(manGetResultsBytes);
                resultBytes=outputSt.toByteArray();
            } catch (InvalidKeyException e) {
                // Every failure here, including the in-memory stream write, surfaces as
                // IllegalBlockSizeException.
                throw new IllegalBlockSizeException("unable to execute " + e.getLocalizedMessage());
            } catch (IOException e) {
                throw new IllegalBlockSizeException("unable to execute " + e.getLocalizedMessage());
            } catch (ShortBufferException e) {
                throw new IllegalBlockSizeException("unable to execute " + e.getLocalizedMessage());
            } finally {
                manager.close();
                manager = null;
            }
        }

        // When nothing was sent, this is only the earlier result from getSignature().
        return resultBytes;
        }

    @Override
    public int engineDoFinal(byte[] input, int inputOffset, int inputLen,
                                byte[] output, int outputOffset)
            throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
        // Unlike the other two final calls, this one does not copy the earlier result; only the
        // new reply goes into output.
        byte[] outputBytes = new byte[0];
        if (manager == null) {
            Logger.d(TAG, "Derived Credentials Cipher service unavailable.");
            return 0;
        }
            if ((inputLen == 0) || input == null) {
                input = manager.getRemainder();
                inputOffset = 0;
                inputLen = input == null ? 0 : input.length;
            }
            if (manager != null && input != null && input.length > 0) {
                try {
                    manager.initialize();
                    manager.update(input, inputOffset, inputLen);
                    outputBytes = manager.awaitSignature(5, TimeUnit.MINUTES);
                    // output must have room for the full reply from outputOffset on.
                    for (int i = outputOffset, j = 0; j < outputBytes.length; i++, j++) {
                        output[i] = outputBytes[j];
                    }
                } catch (InvalidKeyException e) {
                    throw new IllegalBlockSizeException("unable to execute " + e.getLocalizedMessage());
                } catch (ShortBufferException e) {
                    throw new IllegalBlockSizeException("unable to execute " + e.getLocalizedMessage());
                } finally {
                    manager.close();
                    manager = null;
                }
            }

        // Zero when there was neither input nor a remainder to send.
        return outputBytes.length;
    }

    @Override
    public byte[] engineWrap(Key key)
            throws IllegalBlockSizeException, InvalidKeyException {
        // Key wrapping and unwrapping are not offered; both always throw InvalidKeyException.
        throw new InvalidKeyException("Cannot wrap private key");
    }

    @Override
    public Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm,
                               int wrappedKeyType)
            throws InvalidKeyException, NoSuchAlgorithmException {
        throw new InvalidKeyException("Cannot unwrap private key");
    }

    @Override
    public void engineUpdateAAD(byte[] bytes, int i, int i1) {
        // CipherSpi's default implementation throws UnsupportedOperationException, so additional
        // authenticated data is not supported by either overload.
        super.engineUpdateAAD(bytes, i, i1);
    }

    @Override
    public void engineUpdateAAD(ByteBuffer buffer) {
        super.engineUpdateAAD(buffer);
    }
}
