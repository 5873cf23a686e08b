package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import app.util.SignatureChecker;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Connection to the derived credentials service. The service is found by the name given to
 * connect (the action it answers to); each operation reads its input from the read end of a pipe
 * and answers through a ResultCallback.
 */
public class SecurityClient {

    public static final String DESCRIPTOR = "service.SecurityService";
    public static final int TRANSACTION_DECRYPT = IBinder.FIRST_CALL_TRANSACTION;
    public static final int TRANSACTION_ENCRYPT = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_SIGN = IBinder.FIRST_CALL_TRANSACTION + 2;

    public final Context context;
    public volatile IBinder remote;
    public CountDownLatch connectedLatch;
    public boolean bound;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            remote = service;
            connectedLatch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            remote = null;
        }
    };

    public SecurityClient(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isConnected() {
        return remote != null;
    }

    /**
     * Starts binding to the service that answers to serviceName. If no such service of this app or
     * of an app whose signature the SDK trusts is installed, nothing is bound and awaitConnection
     * fails at once.
     */
    public void connect(@NonNull String serviceName) {
        Intent intent = new Intent(serviceName);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        connectedLatch = new CountDownLatch(1);
        if (services == null || services.isEmpty()) {
            return;
        }
        ResolveInfo match = new SignatureChecker().firstAuthorized(services, context);
        if (match == null) {
            return;
        }
        intent.setClassName(match.serviceInfo.packageName, match.serviceInfo.name);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void awaitConnection(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        if (isConnected()) {
            return;
        }
        if (!bound || !connectedLatch.await(timeout, unit)) {
            throw new TimeoutException("no connection to the security service");
        }
    }

    public void disconnect() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
        remote = null;
    }

    public void decrypt(String keyAlias, String algorithm, ParcelFileDescriptor input, ResultCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeString(keyAlias);
        data.writeString(algorithm);
        call(TRANSACTION_DECRYPT, data, input, callback.asBinder());
    }

    public void encrypt(byte[] keyBytes, String algorithm, ParcelFileDescriptor input, ResultCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeByteArray(keyBytes);
        data.writeString(algorithm);
        call(TRANSACTION_ENCRYPT, data, input, callback.asBinder());
    }

    /**
     * Appends the input pipe and the callback to data and sends it; data is recycled afterwards.
     */
    public void call(int code, Parcel data, ParcelFileDescriptor input, IBinder callback) throws RemoteException {
        IBinder service = remote;
        Parcel reply = Parcel.obtain();
        try {
            if (service == null) {
                throw new RemoteException("not connected to the security service");
            }
            data.writeFileDescriptor(input.getFileDescriptor());
            data.writeStrongBinder(callback);
            service.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
