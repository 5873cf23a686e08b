package cipher;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.security.InvalidKeyException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

import app.util.Logger;

import pipe.PipeCopyTask;

import service.ResultCallback;
import service.SecurityClient;

import threading.ThreadPool;

/**
 * Runs one operation of the derived credentials service for the cipher
 * (decryption with a private key alias or encryption with an encoded key)
 * and gathers the results in one place for cipher spi users. The input is
 * written to a pipe whose read end is handed to the service; the response
 * arrives through a callback.
 */
public class SignatureCipherManager {

    /** tag for logging */
    public static final String TAG = "CipherManager";

    /** name of the service we're connecting to */
    public final String serviceName;

    /** client for the derived credentials service */
    public SecurityClient securityClient;

    /** alias for the private key to decrypt with */
    public final String keyAlias;

    /** the algorithm to use */
    public String algorithm;

    /** cipher mode: decryption or encryption */
    public int mode;

    /** encoded bytes to encrypt with - only used in the case of encryption (see mode) */
    public byte[] keyBytes;

    /**
     * One callback instance serves every round. Each response replaces responseRef and releases
     * the latch of the current round.
     */
    public final ResultCallback.Stub callback = new Callback();


    /** used to write data for the service operation */
    public OutputStream pipeWriter;

    /** read end of the pipe that is handed to the service */
    public ParcelFileDescriptor pipeDescriptor;

    /** the response from the service operation is handed off here */
    public final AtomicReference<Pair<byte[], String>> responseRef = new AtomicReference<>();

    /** last bit of input (provided by user) that will be returned at their request */
    public byte[] leftover;

    /** collection place for results */
    public ByteArrayOutputStream resultBuffer;

    /** signals that the service has responded */
    public CountDownLatch responseLatch;

    /**
     * Prepare to run a service operation
     * @param context for connecting to the derived credentials services
     * @param serviceName name of the derived credentials service
     * @param keyAlias the alias of the private key to use
     * @param keyBytes the key
     * @param algorithm type of algorithm to use
     * @param mode cipher mode
     */
    public SignatureCipherManager(@NonNull Context context,
                           @NonNull String serviceName,
                           @NonNull String keyAlias,
                           @Nullable byte[] keyBytes,
                           String algorithm,
                           int mode) {
        this.serviceName = serviceName;
        // The client is created here but connects only in initialize().
        securityClient = new SecurityClient(context);
        this.keyAlias = keyAlias;
        this.algorithm = algorithm;
        this.mode = mode;
        this.keyBytes=keyBytes;
    }

    /**
     * standard finalize
     */
    @Override
    public void finalize() throws Throwable {
        // Releases the pipe and the service connection if the owner never called close().
        super.finalize();
        close();
    }

    /**
     * Close all open resources. Does not throw exceptions.
     */
    public void close() {
        // An IOException from either stream is logged, and disconnect still runs. Closing a
        // ByteArrayOutputStream has no effect, so getSignature() still returns the bytes
        // afterwards.
        try {
            if (pipeDescriptor != null) {
                pipeDescriptor.close();
                pipeDescriptor = null;
            }
            if (pipeWriter != null) {
                pipeWriter.close();
            }
            if (resultBuffer != null) {
                resultBuffer.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, "exception closing signature output", e);
        }

        securityClient.disconnect();
    }

    /**
     * create the pipe and start the copy task for it
     * @throws IOException in case the pipe can't be created
     */
    public final void startPipe () throws IOException
    {
        // Index 0 is the read end handed to the service. Index 1 is the write end fed by the copy
        // task.
        final ParcelFileDescriptor[] pipes = ParcelFileDescriptor.createReliablePipe();
        final PipedOutputStream outputStream = new PipedOutputStream();

        final ParcelFileDescriptor outSide = pipes[0];
        final ParcelFileDescriptor inSide = pipes[1];

        pipeDescriptor = outSide;
        pipeWriter = outputStream;

        //  run the copy task for the pipe on the shared executor
        ThreadPool.executor().submit(new PipeCopyTask(outputStream, inSide));
    }

    /**
     * prepare to run a service operation
     * @throws InvalidKeyException when can't connect to derivedcredentials services
     */
    public void initialize () throws InvalidKeyException {
        // Each call starts a fresh round with a new result buffer, pipe and latch. Results from an
        // earlier round are no longer returned by getSignature().
        try {
            //  connect to service and set up callback to be invoked when the operation completes
            if (!securityClient.isConnected()) {
                securityClient.connect(serviceName);
            }
            // Waits up to 10 seconds even when already connected. A timeout or an interruption
            // disconnects and becomes InvalidKeyException.
            securityClient.awaitConnection(10, TimeUnit.SECONDS);
            //  prepare cipher spi to handle result
            resultBuffer = new ByteArrayOutputStream();
            startPipe();
            // Created before the request is sent, so a quick callback cannot count down an old or
            // null latch.
            responseLatch = new CountDownLatch(1);
            // Decryption sends the key alias. Encryption sends the key bytes.
            if (mode==Cipher.DECRYPT_MODE) securityClient.decrypt(keyAlias, algorithm, pipeDescriptor, callback);
            else  securityClient.encrypt(keyBytes, algorithm, pipeDescriptor, callback);
        } catch (IOException | InterruptedException | TimeoutException | RemoteException e) {
            close();
            throw new InvalidKeyException("could not connect to security provider",e);
        }
    }

    /**
     * Always throws IllegalStateException, after disconnecting from the service.
     */
    public final void failWithCause(String message, Throwable cause) throws IllegalStateException {
        securityClient.disconnect();
        if (cause == null) {
            throw new IllegalStateException(message);
        } else {
            throw new IllegalStateException(message, cause);
        }
    }

    public final void failWithMessage(String message) throws IllegalStateException {
        failWithCause(message, null);
    }

    /**
     * Every outcome stores a pair of result bytes and error message, then releases the latch. A
     * certificate and a private key are both treated as result bytes.
     */
    private class Callback extends ResultCallback.Stub {
        @Override
        public void onCertificate(byte[] cert) throws RemoteException {
            responseRef.set(new Pair<>(cert, null));
            responseLatch.countDown();
        }

        @Override
        public void onPrivateKey(byte[] encodedPrivateKey) throws RemoteException {
            responseRef.set(new Pair<>(encodedPrivateKey, null));
            responseLatch.countDown();
        }

        @Override
        public void onError(String message) throws RemoteException {
            responseRef.set(new Pair<>(null, message));
            responseLatch.countDown();
        }
    }

    /**
     * Null until an update has kept a remainder. An update whose data reaches the end of the array
     * leaves the old remainder in place.
     */
    public byte[] getRemainder() {
        return leftover;
    }

    /**
     * Writes the data to the pipe. When the data ends before the end of the array, the bytes
     * after position inputOffset + inputLen are kept as the remainder (see getRemainder()).
     * @param input the data
     * @param inputOffset where to start reading in the data
     * @param inputLen number of data bytes
     */
    public void update(byte[] input, int inputOffset, int inputLen) throws ShortBufferException {
        try {
            pipeWriter.write(input, inputOffset, inputLen);
            if (inputOffset + inputLen < input.length) {
                leftover = new byte[input.length-inputOffset-inputLen];
                for (int i = 0, m=inputOffset+inputLen; m < input.length; i++, m++) {
                    leftover[i] = input[m];
                }
            }
        } catch (IOException e) {
            // Write failures surface as IllegalStateException, not ShortBufferException.
            failWithCause("could not update", e);
        }
    }

    public byte[] getSignature() {
        // Valid only after initialize(). Before that, resultBuffer is null.
        return resultBuffer.toByteArray();
    }

    /**
     * Returns the results of the service operation in the form of a byte array.
     * Resources are closed afterwards in every case.
     * @param timeout the amount of time to wait for the results
     * @param unit time units
     * @return the results in the form of a byte array
     * @throws IllegalStateException on timeout, an error response or
     * results retrieval failure
     */
    public byte[] awaitSignature(int timeout, TimeUnit unit) throws IllegalStateException {
        byte[] returnBytes=null;
        try {
            try {
                // Closing the writer ends the input so the service can finish. Because pipeWriter
                // is then null, a further update() fails until initialize() runs again.
                pipeWriter.close();
            } catch (IOException e) {
                failWithCause("could not complete signature check", e);
            } finally {
                pipeWriter = null;
            }

            // On timeout, failWithMessage throws IllegalStateException.
            if (!responseLatch.await(timeout, unit)) {
                failWithMessage("timeout while waiting to complete signature check");
            }

            final Pair<byte[], String> result = responseRef.get();
            if (result == null) {
                throw new IllegalStateException("no signature response");
            }
            returnBytes = result.first;
            //  keep the result in the buffer returned by getSignature()
            if (returnBytes != null) {
                // Bytes are stored before the error check, so output from a response that also
                // carries an error stays in the buffer.
                resultBuffer.write(returnBytes);
            }
            if (!TextUtils.isEmpty(result.second)) {
                throw new IllegalStateException("signature error response: " + result.second);
            }
        } catch (InterruptedException | IOException e) {
            // An interruption or a buffer write failure becomes IllegalStateException.
            failWithCause("interrupted while trying to complete signature check", e);
        } finally {
            // Runs on every path, so each round disconnects and the next initialize() must connect
            // again.
            close();
        }
        return returnBytes;
    }
}
