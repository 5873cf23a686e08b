/*
 * Binder interface for delivering certificate lists. Stub is the receiving side: it unmarshals
 * transaction 1 and calls onCertificatesReceived. Proxy is the sending side: it marshals the list
 * and transacts to a remote binder. asInterface hands back the local object when the binder is in
 * the same process and a Proxy otherwise. A process-wide default implementation, settable once, is
 * used by Proxy only when the remote side reports the transaction as unhandled.
 */
package com.lanrilor.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.lanrilor.bizlib.model.CertificateDefinition;

import java.util.List;

/**
 * Interface for receiving delivered certificates.
 */
public interface ICertificateReceiver extends IInterface {

    abstract class Stub extends Binder implements ICertificateReceiver {
        public static final String DESCRIPTOR = "com.lanrilor.sdk.ICertificateReceiver";

        public static final int TRANSACTION_onCertificatesReceived = 1;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object in-process and skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.lanrilor.sdk.ICertificateReceiver interface,
         * generating a proxy if needed.
         */
        public static ICertificateReceiver asInterface(IBinder obj) {
            // A null binder yields a null interface.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process binder returns the stub itself, so calls are direct method calls with
            // no parcel round trip.
            if (((iin != null) && (iin instanceof ICertificateReceiver))) {
                return ((ICertificateReceiver) iin);
            }
            return new ICertificateReceiver.Stub.Proxy(obj);
        }

        /**
         * Before a default exists, null is ignored and false is returned. Once one is set, any
         * further call throws, even with null.
         */
        public static boolean setDefaultImpl(ICertificateReceiver impl) {
            if (ICertificateReceiver.Stub.Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    ICertificateReceiver.Stub.Proxy.sDefaultImpl = impl;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        public static ICertificateReceiver getDefaultImpl() {
            return ICertificateReceiver.Stub.Proxy.sDefaultImpl;
        }


        @Override
        public IBinder asBinder() {
            return this;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's standard descriptor query; the reply is
                // just the descriptor string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onCertificatesReceived: {
                    // Rejects parcels whose interface token does not match DESCRIPTOR, which Proxy
                    // writes first.
                    data.enforceInterface(DESCRIPTOR);
                    List<CertificateDefinition> _arg0;
                    _arg0 = data.createTypedArrayList(CertificateDefinition.CREATOR);
                    this.onCertificatesReceived(_arg0);
                    reply.writeNoException();
                    // The list is written back after the call, so changes the implementation makes
                    // to it return to a Proxy caller, which copies them into its own list.
                    reply.writeTypedList(_arg0);
                    return true;
                }
            }
            // Unrecognised codes go to Binder's default handling, which returns false for codes it
            // does not know.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ICertificateReceiver {
            public static ICertificateReceiver sDefaultImpl;

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onCertificatesReceived(List<CertificateDefinition> certificates) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {

                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(certificates);
                    // Flags 0 makes this a two-way call that waits for the reply parcel.
                    boolean _status = this.remote.transact(TRANSACTION_onCertificatesReceived, _data,
                            _reply, 0);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only with a default set, is the call served locally.
                    if (!_status && ICertificateReceiver.Stub.getDefaultImpl() != null) {
                        ICertificateReceiver.Stub.getDefaultImpl().onCertificatesReceived(certificates);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply, before the list
                    // is read.
                    _reply.readException();
                    // Replaces the caller's list contents with the list the receiver wrote back.
                    _reply.readTypedList(certificates, CertificateDefinition.CREATOR);
                } finally {
                    // Both parcels are recycled on every path, including the early fallback return
                    // and thrown exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

    /**
     * Callback that indicates that certificates have been delivered.
     *
     * @param certs list of certificate definitions that were delivered.
     * @throws RemoteException
     */
    void onCertificatesReceived(List<CertificateDefinition> certs) throws RemoteException;

    class DefaultImpl implements ICertificateReceiver {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onCertificatesReceived(List<CertificateDefinition> certs) throws RemoteException {

        }
    }
}
