// Stand-in for the framework's hidden android.webkit.WebViewClientClassicExt (not in the public
// SDK or android-all): the WebViewClient extension through which older WebViews ask the client
// for a client certificate.
package android.webkit;

public class WebViewClientClassicExt extends WebViewClient {

    /** Answers a client certificate request; by default without a certificate. */
    public void onReceivedClientCertRequest(WebView view, ClientCertRequestHandler handler, String host) {
        handler.cancel();
    }
}
