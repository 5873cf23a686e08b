/*
 * Declares a two-method Binder interface with its stub and proxy, laid out in the standard AIDL
 * pattern. A service subclasses Stub to answer calls. Clients pass the IBinder they receive to
 * asInterface, which returns the stub itself in the same process, or otherwise a Proxy that sends
 * each call as a Parcel transaction. Code 1 is hasBlocklistedPath and code 2 is isIsolated; both
 * reply with an empty exception header followed by an int, 1 for true and 0 for false.
 */
package com.lanrilor.core.security.wizard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/****
 *  Binder interface used to detect systemless compromise.
 */
public interface SystemlessCompDetector extends IInterface {

    boolean hasBlocklistedPath() throws RemoteException;

    boolean isIsolated() throws RemoteException;

    public static abstract class Stub extends Binder implements SystemlessCompDetector {
        public static final String DESCRIPTOR = "com.lanrilor.core.security.wizard.SystemlessCompDetector";
        public static final int TRANSACTION_hasBlocklistedPath = 1;
        public static final int TRANSACTION_isIsolated = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it for
            // callers in the same process and no marshalling is needed.
            attachInterface(this, DESCRIPTOR);
        }

        public static SystemlessCompDetector asInterface(IBinder iBinder) {
            // A null binder gives a null detector rather than a Proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof SystemlessCompDetector)) {
                return new Proxy(iBinder);
            }
            return (SystemlessCompDetector) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == TRANSACTION_isIsolated) {
                // enforceInterface throws SecurityException if the caller's interface token is not
                // DESCRIPTOR.
                parcel.enforceInterface(DESCRIPTOR);
                boolean isolated = isIsolated();
                parcel2.writeNoException();
                parcel2.writeInt(isolated ? 1 : 0);
                return true;
            }
            // Code 1 falls through to hasBlocklistedPath below. 1598968902 is
            // IBinder.INTERFACE_TRANSACTION, which is answered with the descriptor. Any other code
            // goes to Binder's default handling.
            if (i != 1) {
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            parcel.enforceInterface(DESCRIPTOR);
            boolean hasBlocklistedPath = hasBlocklistedPath();
            parcel2.writeNoException();
            parcel2.writeInt(hasBlocklistedPath ? 1 : 0);
            return true;
        }

        public static class Proxy implements SystemlessCompDetector {
            /**
             * Every Proxy shares this static field. It is used only when transact returns false.
             */
            public static SystemlessCompDetector defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean hasBlocklistedPath() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make a blocking two-way call. If transact returns false and a
                    // default implementation is set, the call is delegated to it; otherwise the
                    // reply is read.
                    if (!remote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().hasBlocklistedPath();
                    }
                    // Rethrows any exception that the remote side wrote in place of a result.
                    obtain2.readException();
                    // Any non-zero int reads as true, which matches the 1 or 0 that onTransact
                    // writes.
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    // Both parcels go back to the pool on every path, including the delegated
                    // return and any exception.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isIsolated() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_isIsolated, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isIsolated();
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static SystemlessCompDetector getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Throws once a default is set, even if the argument is null. A null first argument
         * returns false and sets nothing.
         */
        public static boolean setDefaultImpl(SystemlessCompDetector systemlessCompDetector) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (systemlessCompDetector == null) {
                return false;
            } else {
                Proxy.defaultImpl = systemlessCompDetector;
                return true;
            }
        }
    }

    /**
     * Member classes of an interface are implicitly public and static. This one answers false to
     * both checks and has no binder.
     */
    class NullSystemlessCompDetector implements SystemlessCompDetector {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean hasBlocklistedPath() throws RemoteException {
            return false;
        }

        @Override
        public boolean isIsolated() throws RemoteException {
            return false;
        }
    }
}
