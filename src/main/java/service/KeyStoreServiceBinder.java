/*
 * Binds to another app's key store service and queries it over raw binder transactions. bind
 * resolves services by action, keeps only one whose signer SignatureChecker accepts, and starts
 * the binding. The ServiceConnection then stores the binder in remote and releases connectedLatch,
 * which awaitConnection waits on. Each getter sends one transaction through call and reads the
 * reply with readList or readBytes, which also recycle it; unbind drops the binding and the stored
 * binder.
 */
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.util.SignatureChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Binding to a key store service of another app. The service is found by the key store alias
 * given to bind (the action it answers to); each query is one binder transaction whose reply holds
 * the aliases, a certificate or a certificate chain.
 */
public class KeyStoreServiceBinder {

    /**
     * Interface token written at the head of every request; it must equal the descriptor the
     * service enforces.
     */
    public static final String DESCRIPTOR = "service.KeyStoreService";
    /**
     * Codes count up from FIRST_CALL_TRANSACTION, and each must match the code the service
     * dispatches on, since a shifted number would run a different remote method.
     */
    public static final int TRANSACTION_GET_ALIASES = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_GET_CERTIFICATE = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_GET_CERTIFICATE_CHAIN = IBinder.FIRST_CALL_TRANSACTION + 2;
    public static final int TRANSACTION_GET_DERIVED_CREDENTIAL_ALIASES = IBinder.FIRST_CALL_TRANSACTION + 3;
    public static final int TRANSACTION_GET_DERIVED_CREDENTIAL_CERTIFICATE = IBinder.FIRST_CALL_TRANSACTION + 4;
    public static final int TRANSACTION_GET_DERIVED_CREDENTIAL_CERTIFICATE_CHAIN = IBinder.FIRST_CALL_TRANSACTION + 5;

    public final Context context;
    /**
     * Written by the connection callbacks on the main thread and read by calling threads, hence
     * volatile; call copies it once, so a disconnect in between cannot null it mid-call.
     */
    public volatile IBinder remote;
    /**
     * Replaced by bind on every attempt and counted down only when a service connects.
     */
    public CountDownLatch connectedLatch = new CountDownLatch(1);
    /**
     * True only after bindService accepted the request; unbind checks it so unbindService is not
     * called for a connection that was never registered.
     */
    public boolean bound;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remote = service;
            connectedLatch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only remote is cleared here; the binding stays registered, and Android calls
            // onServiceConnected again if the service comes back.
            remote = null;
        }
    };

    public KeyStoreServiceBinder(@NonNull Context context) {
        // The application context is kept when there is one, so the binding is not tied to the
        // component that created this object.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isBound() {
        return bound;
    }

    /**
     * Starts binding to the service that answers to keyStoreAlias. If no such service of this app
     * or of an app whose signature the SDK trusts is installed, nothing is bound and
     * awaitConnection fails at once.
     */
    public void bind(@NonNull String keyStoreAlias) {
        Intent intent = new Intent(keyStoreAlias);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        connectedLatch = new CountDownLatch(1);
        if (services == null || services.isEmpty()) {
            return;
        }
        // Only a candidate accepted by SignatureChecker is bound; the first accepted one in the
        // package manager's order wins.
        ResolveInfo match = new SignatureChecker().firstAuthorized(services, context);
        if (match == null) {
            return;
        }
        // The explicit component makes the bind reach exactly the checked service, not another app
        // answering the same action.
        intent.setClassName(match.serviceInfo.packageName, match.serviceInfo.name);
        // BIND_AUTO_CREATE starts the service if needed; the result only says whether binding
        // began, and the binder arrives later in onServiceConnected.
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void awaitConnection(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        if (remote != null) {
            return;
        }
        // If binding never started it fails at once; otherwise it waits up to timeout. Connection
        // callbacks arrive on the main thread, so waiting on that thread can only end in the
        // timeout.
        if (!bound || !connectedLatch.await(timeout, unit)) {
            throw new TimeoutException("no connection to the key store service");
        }
    }

    public void unbind() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        // Cleared even when not bound, so later calls fail with RemoteException instead of using
        // an old binder.
        remote = null;
    }

    public List<String> getAliases() throws RemoteException {
        return readList(call(TRANSACTION_GET_ALIASES, null));
    }

    public byte[] getCertificate(String alias) throws RemoteException {
        return readBytes(call(TRANSACTION_GET_CERTIFICATE, alias));
    }

    public List<String> getCertificateChain(String alias) throws RemoteException {
        return readList(call(TRANSACTION_GET_CERTIFICATE_CHAIN, alias));
    }

    public List<String> getDerivedCredentialAliases() throws RemoteException {
        return readList(call(TRANSACTION_GET_DERIVED_CREDENTIAL_ALIASES, null));
    }

    public byte[] getDerivedCredentialCertificate(String alias) throws RemoteException {
        return readBytes(call(TRANSACTION_GET_DERIVED_CREDENTIAL_CERTIFICATE, alias));
    }

    public List<String> getDerivedCredentialCertificateChain(String alias) throws RemoteException {
        return readList(call(TRANSACTION_GET_DERIVED_CREDENTIAL_CERTIFICATE_CHAIN, alias));
    }

    /**
     * Sends one transaction, with the alias when one is given, and returns the reply positioned
     * after the exception header. The caller recycles the reply.
     */
    public Parcel call(int code, String alias) throws RemoteException {
        IBinder service = remote;
        if (service == null) {
            throw new RemoteException("not connected to the key store service");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (alias != null) {
                data.writeString(alias);
            }
            service.transact(code, data, reply, 0);
            // Throws if the service wrote an exception, otherwise skips the header so the payload
            // is read next.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            // On failure no caller receives the reply, so it is recycled here; on success
            // ownership passes to the caller.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public static List<String> readList(Parcel reply) {
        try {
            List<String> result = new ArrayList<>();
            // Strings from the reply are appended to the fresh list; the reply is recycled in
            // finally even if reading throws.
            reply.readStringList(result);
            return result;
        } finally {
            reply.recycle();
        }
    }

    public static byte[] readBytes(Parcel reply) {
        try {
            // Returns null when the service wrote a null array, so the certificate getters can
            // return null.
            return reply.createByteArray();
        } finally {
            reply.recycle();
        }
    }
}
