/*
 * Pairs a caller's CertificateListener with a Binder stub and registers that stub with the SDK
 * service under two keys. Certificate lists the service sends to the stub are handed straight to
 * the listener. The listener field is read at delivery time, so reassigning it redirects later
 * deliveries.
 */
package com.lanrilor.sdk;

import android.annotation.SuppressLint;
import android.os.RemoteException;

import com.lanrilor.bizlib.model.CertificateDefinition;

import java.util.List;

public class CertificateReceiverRegistration {

    public CertificateListener listener;
    public String firstKey;
    public String secondKey;


    public final ICertificateReceiver.Stub certificateListener = new ICertificateReceiver.Stub() {
        @Override
        public void onCertificatesReceived(List<CertificateDefinition> certificates) throws RemoteException {
            // Passes the received list through untouched.
            listener.onCertificatesUpdated(certificates);
        }
    };

    public CertificateReceiverRegistration(String firstKey, String secondKey, CertificateListener listener) {
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        this.listener = listener;
    }

    @SuppressLint("all")
    public int registerCertificateReceiver() throws LanriLorSDKException, RemoteException {
            // Returns whatever int the service reports. Exceptions from the service lookup or the
            // remote call propagate to the caller.
            return SDKManager.getLanriLorSDKServiceInstance().registerCertificateReceiver(firstKey, secondKey, certificateListener);
    }
}
