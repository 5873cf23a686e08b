/*
 * Defines a Binder interface whose single one-way call carries an array of table names for
 * invalidation across processes. Stub is the receiving side: it attaches itself under DESCRIPTOR
 * and unpacks incoming transactions into onInvalidation. Proxy is the sending side: it writes the
 * descriptor token and the array into a Parcel. asInterface picks between the two, returning the
 * local Stub when the binder is in-process and a Proxy otherwise. DefaultImpl ignores every call.
 */
package app.room.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMultiInstanceInvalidationCallback extends IInterface {
    String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback";

    void onInvalidation(String[] tables) throws RemoteException;

    public static abstract class Stub extends Binder implements IMultiInstanceInvalidationCallback {
        public static final int TRANSACTION_onInvalidation = 1;

        public static class Proxy implements IMultiInstanceInvalidationCallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onInvalidation(String[] tables) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStringArray(tables);
                    // FLAG_ONEWAY with a null reply parcel makes the call return without waiting
                    // for the receiver, so no result and no remote exception come back.
                    this.mRemote.transact(Stub.TRANSACTION_onInvalidation, _data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel to the pool even when transact
                    // throws.
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMultiInstanceInvalidationCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A null or non-matching local interface means the binder is not a local Stub of this
            // interface, so calls are wrapped in a Proxy that marshals them.
            if (iin == null || !(iin instanceof IMultiInstanceInvalidationCallback)) {
                return new Proxy(obj);
            }
            return (IMultiInstanceInvalidationCallback) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1 through 16777215 must carry DESCRIPTOR as the interface token;
            // enforceInterface throws if the sender wrote a different one.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // This code is answered by writing DESCRIPTOR into the reply, so a caller can ask
            // which interface the binder implements.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code != TRANSACTION_onInvalidation) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // The array is read after the token that enforceInterface already consumed,
                // matching the order the Proxy wrote them.
                onInvalidation(data.createStringArray());
                return true;
            }
        }
    }

    class DefaultImpl implements IMultiInstanceInvalidationCallback {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onInvalidation(String[] tables) throws RemoteException {

        }
    }
}
