package sdk.core.auth.kerberos.mag;

import android.text.TextUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.conn.ssl.SSLConnectionSocketFactory;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;

/**
 * Sends a Kerberos token request through the MAG token server, trusting the server as the given
 * trust settings say.
 */
public class MagKerberosRequest {

    private final String tokenServer;
    private final int tokenServerPort;
    private final MagTrustSettings trustSettings;

    public MagKerberosRequest(String tokenServer, int tokenServerPort, String token, MagTrustSettings trustSettings) {
        this.tokenServer = tokenServer;
        this.tokenServerPort = tokenServerPort;
        // The token is the Base64 form of the request body, which the request already carries.
        this.trustSettings = trustSettings;
    }

    /**
     * Executes the request; it goes through the token server when one is set.
     */
    public HttpResponse execute(HttpPost request) throws IOException {
        HttpClientBuilder builder = HttpClientBuilder.create();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustSettings.getTrustManagers(), null);
            builder.setSSLSocketFactory(new SSLConnectionSocketFactory(sslContext, trustSettings.getHostnameVerifier()));
        } catch (GeneralSecurityException e) {
            throw new IOException("Unable to set up TLS for the token server", e);
        }
        if (!TextUtils.isEmpty(tokenServer)) {
            builder.setProxy(new HttpHost(tokenServer, tokenServerPort));
        }
        return builder.build().execute(request);
    }
}
