package service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback through which the derived credentials service returns the outcome of an operation:
 * a certificate, a private key or an error message. The service calls it across processes,
 * through the transaction codes below.
 */
public interface ResultCallback extends IInterface {

    String DESCRIPTOR = "service.ResultCallback";
    int TRANSACTION_ON_CERTIFICATE = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_ON_PRIVATE_KEY = IBinder.FIRST_CALL_TRANSACTION + 1;
    int TRANSACTION_ON_ERROR = IBinder.FIRST_CALL_TRANSACTION + 2;

    void onCertificate(byte[] cert) throws RemoteException;

    void onPrivateKey(byte[] encodedPrivateKey) throws RemoteException;

    void onError(String message) throws RemoteException;

    /**
     * Local side of the callback: unpacks each incoming transaction into the matching method.
     */
    abstract class Stub extends Binder implements ResultCallback {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_ON_CERTIFICATE:
                    data.enforceInterface(DESCRIPTOR);
                    onCertificate(data.createByteArray());
                    break;
                case TRANSACTION_ON_PRIVATE_KEY:
                    data.enforceInterface(DESCRIPTOR);
                    onPrivateKey(data.createByteArray());
                    break;
                case TRANSACTION_ON_ERROR:
                    data.enforceInterface(DESCRIPTOR);
                    onError(data.readString());
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
