/*
 * Runs one signing exchange with a security provider over a pipe. connect waits for the provider,
 * opens the pipe, arms a one-shot latch and starts the sign request with the pipe's read end.
 * writeByte and writeBytes then stream the data, and awaitSignature ends the stream and waits for
 * the callback to deliver a signature or an error. Its finally disconnects the provider, so a
 * session serves one signature.
 */
package credential.signature;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import provider.SecurityProviderClient;
import provider.SignatureCallback;

import androidx.annotation.NonNull;

import threading.ThreadPool;

import app.util.Logger;

import pipe.PipeCopyTask;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.security.InvalidKeyException;
import java.security.SignatureException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One signing exchange with the security provider. Bytes written to pipeWriter are moved by a
 * PipeCopyTask into a reliable pipe. The read end of that pipe goes to the provider, and the
 * result comes back through callback.
 */
public class SignatureSession {

    public static final String TAG = "SignatureManager";
    public final String keyAlias;
    public final String keyType;
    public final SignatureCallback.ProcessSource callback;
    /**
     * Set on the callback thread and read on the waiting thread; the latch countdown after each
     * set makes the stored pair visible to the waiter.
     */
    public final AtomicReference<Pair<byte[], String>> response = new AtomicReference<>();
    public ParcelFileDescriptor pipeReadEnd;
    public OutputStream pipeWriter;
    public SecurityProviderClient provider;
    public CountDownLatch responseLatch;

    public SignatureSession(@NonNull Context context, @NonNull String keyAlias,
                            @NonNull String keyType) {

        this.keyAlias = keyAlias;
        provider = new SecurityProviderClient(context);
        this.keyType = keyType;

        callback = new SignatureCallback.ProcessSource() {

            @Override
            public void onSignature(byte[] response) throws RemoteException {
                // A signature is stored as (bytes, null) and an error as (null, text), and
                // awaitSignature tells them apart by the second element.
                SignatureSession.this.response.set(new Pair<>(response, null));
                responseLatch.countDown();
            }

            @Override
            public void onError(String error) throws RemoteException {
                response.set(new Pair<byte[], String>(null, error));
                responseLatch.countDown();
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void startPipe() throws IOException {
        // Index 0 is the read end given to the provider. Index 1 is the write end, fed by
        // PipeCopyTask on an executor thread.
        ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createReliablePipe();
        PipedOutputStream writer = new PipedOutputStream();
        pipeReadEnd = pipe[0];
        pipeWriter = writer;

        ThreadPool.executor().submit(new PipeCopyTask(writer, pipe[1]));
    }

    public void closePipe() {

        // pipeWriter is null once awaitSignature has closed it, so a second closePipe only
        // disconnects.
        if (pipeWriter != null) {

            try {
                pipeWriter.close();
            } catch (IOException coex) {
                Logger.e(TAG, "exception closing signature output", coex);
            }
        }

        provider.disconnect();
    }

    public void connect() throws InvalidKeyException {

        try {
            if (!provider.isConnected()) {
                provider.connect(keyAlias);
            }

            // Waits up to ten seconds whether or not connect was just called here, so an existing
            // connection is reused.
            provider.awaitConnection(10, TimeUnit.SECONDS);

            startPipe();

            // The latch must exist before sign is called, since the callback counts it down and
            // may fire as soon as the request is made.
            responseLatch = new CountDownLatch(1);

            provider.sign(keyType, pipeReadEnd,
                    callback);

        } catch (IOException | InterruptedException | TimeoutException | RemoteException e) {
            // Any failure drops the connection and surfaces as InvalidKeyException, the checked
            // exception engineInitSign declares.
            provider.disconnect();
            throw new InvalidKeyException("could not connect to security provider", e);
        }
    }

    public byte[] awaitSignature(int timeout, TimeUnit timeoutUnit) throws SignatureException {

        try {
            try {
                // Closing the writer marks the end of the data to sign before waiting. The field
                // is cleared even if close fails, so closePipe does not close it again.
                pipeWriter.close();
            } catch (IOException ioex) {
                fail("could not complete signature check", ioex);
            } finally {
                pipeWriter = null;
            }

            // On timeout, failWith disconnects and throws, e.g. after the five-minute wait that
            // DerivedCredentialSignature.engineSign passes in.
            if (!responseLatch.await(timeout, timeoutUnit)) {
                failWith("timeout while waiting to complete signature check");
            }

            Pair<byte[], String> outcome = response.get();
            if (outcome != null) {

                byte[] signResult = outcome.first;
                String errorResult = outcome.second;

                // A null or empty error means success. For example, (bytes, null) returns bytes,
                // while (null, "denied") throws with message signature error response: denied.
                if (TextUtils.isEmpty(errorResult)) {
                    return signResult;
                }

                throw new SignatureException("signature error response: " + errorResult);

            } else {
                throw new SignatureException("no signature response");
            }

        } catch (InterruptedException iex) {
            fail("interrupted while trying to complete signature check", iex);
        } finally {
            closePipe();
        }

        // Not reached at run time: each path above returns or throws, because fail always throws.
        return null;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        closePipe();
    }

    public final void fail(String message, Throwable ex) throws SignatureException {
        provider.disconnect();

        // A null cause gives a SignatureException with only the message, which is how failWith
        // calls it.
        if (ex == null) {
            throw new SignatureException(message);
        }

        throw new SignatureException(message, ex);
    }

    public final void failWith(String message) throws SignatureException {
        fail(message, null);
    }

    public void writeByte(byte b) throws SignatureException {
        try {
            pipeWriter.write(b);
        } catch (IOException ex) {
            fail("could not update", ex);
        }
    }

    public void writeBytes(byte[] b, int off, int len) throws SignatureException {
        try {
            pipeWriter.write(b, off, len);
        } catch (IOException ex) {
            fail("could not update", ex);
        }
    }
}
