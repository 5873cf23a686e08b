/*
 * Defines a two-call Binder interface for listing OEMMethod entries and running one with string
 * parameters, plus the Stub and Proxy that carry those calls between processes. A service
 * subclasses Stub and implements both methods. A client passes the IBinder it receives to
 * asInterface, which returns the local object in the same process or a Proxy otherwise. The Proxy
 * writes the interface token and arguments into a Parcel under a transaction code, and onTransact
 * reads them back in the same order, so both sides must change together.
 */
package oem.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lanrilor.sdk.aidl.oem.OEMMethod;

import java.util.List;

public interface IOemService extends IInterface {
    String executeOemMethod(OEMMethod methoDecl, String[] params) throws RemoteException;

    List<OEMMethod> listOemMethods() throws RemoteException;

    abstract class Stub extends Binder implements IOemService {
        /**
         * Both sides compare this token, so a peer built with a different value has its calls
         * rejected.
         */
        public static final String DESCRIPTOR = "com.lanrilor.sdk.aidl.oem.IOEMService";
        /**
         * These numbers travel as the transaction code, and renumbering them breaks calls between
         * peers built before and after the change.
         */
        public static final int TRANSACTION_LIST = 1;
        public static final int TRANSACTION_EXECUTE = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // finds it and asInterface can skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IOemService interface,
         * generating a proxy if needed.
         */
        public static IOemService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (((iIn) != null) && (iIn instanceof IOemService)) {
                // In the same process, calls go straight to the Stub as plain Java calls with no
                // parceling.
                return ((IOemService) iIn);
            }
            return new Proxy(obj);
        }

        public static IOemService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IOemService impl) {
            // The default can be set only once. A null argument returns false while none is set,
            // and any call after one is set throws, even with null.
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
                return false;
            }
            throw new IllegalStateException("setDefaultImpl() called twice");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_LIST: {
                    // Reads the token the Proxy wrote first and throws SecurityException if it
                    // does not match, before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    List<OEMMethod> result = this.listOemMethods();
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                }
                case TRANSACTION_EXECUTE: {
                    data.enforceInterface(DESCRIPTOR);

                    OEMMethod arg0;
                    // Mirrors the Proxy's flag: 1 means a parcelled OEMMethod follows, 0 means the
                    // method argument was null.
                    if (0 != data.readInt()) {
                        arg0 = OEMMethod.CREATOR.createFromParcel(data);
                    } else {
                        arg0 = null;
                    }
                    String[] arg1 = data.createStringArray();
                    String result = this.executeOemMethod(arg0, arg1);

                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                default:
                    // Binder's own handler deals with the reserved codes and returns false for
                    // unknown ones, which lets the Proxy fall back to the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IOemService {
            /**
             * Static and shared by every Proxy; it is set through Stub.setDefaultImpl.
             */
            public static IOemService sDefaultImpl;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String executeOemMethod(OEMMethod method, String[] params) throws RemoteException {
                // Both parcels come from a pool and are recycled in the finally block, including
                // when the call returns early through the default implementation.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if ((method != null)) {
                        data.writeInt(1);
                        method.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStringArray(params);

                    // The fallback applies only when transact returns false and a default is
                    // registered; otherwise the reply is read as usual.
                    if (!remote.transact(IOemService.Stub.TRANSACTION_EXECUTE, data, reply, 0) && IOemService.Stub.getDefaultImpl() != null) {
                        return IOemService.Stub.getDefaultImpl().executeOemMethod(method, params);
                    }
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public List<OEMMethod> listOemMethods() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<OEMMethod> result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    if (!remote.transact(IOemService.Stub.TRANSACTION_LIST, data, reply, 0) && IOemService.Stub.getDefaultImpl() != null) {
                        return IOemService.Stub.getDefaultImpl().listOemMethods();
                    }
                    reply.readException();
                    // Rebuilds the list with OEMMethod.CREATOR, giving null when the Stub wrote a
                    // null list.
                    result = reply.createTypedArrayList(OEMMethod.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }

     /**
      * Nested in an interface, so it is implicitly public and static; every method returns null,
      * including asBinder.
      */
     class DefaultImpl implements IOemService {
        @Override
        public String executeOemMethod(OEMMethod methodDecl, String[] params) throws RemoteException {
            return null;
        }

        @Override
         public List<OEMMethod> listOemMethods() throws RemoteException {
            return null;
        }

         @Override
         public IBinder asBinder() {
             return null;
         }
    }
}
