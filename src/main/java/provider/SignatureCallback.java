package provider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback through which the security provider returns a signature or an error message. The
 * provider calls it across processes, through the transaction codes below.
 */
public interface SignatureCallback extends IInterface {

    String DESCRIPTOR = "provider.SignatureCallback";
    int TRANSACTION_ON_SIGNATURE = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_ON_ERROR = IBinder.FIRST_CALL_TRANSACTION + 1;

    void onSignature(byte[] signature) throws RemoteException;

    void onError(String error) throws RemoteException;

    /**
     * Local side of the callback: unpacks each incoming transaction into the matching method.
     */
    abstract class ProcessSource extends Binder implements SignatureCallback {

        public ProcessSource() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_ON_SIGNATURE:
                    data.enforceInterface(DESCRIPTOR);
                    onSignature(data.createByteArray());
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
