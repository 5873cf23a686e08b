// Stand-in for the framework's hidden android.webkit.ClientCertRequestHandler (not in the public
// SDK or android-all): the handler older WebViews pass with a client certificate request. Only the
// two members the code calls are declared; the WebView supplies the implementation.
package android.webkit;

import android.os.Handler;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public abstract class ClientCertRequestHandler extends Handler {

    /** Answers the request with the given key and certificate chain. */
    public abstract void proceed(PrivateKey privateKey, X509Certificate[] chain);

    /** Answers the request without a certificate. */
    public abstract void cancel();
}
