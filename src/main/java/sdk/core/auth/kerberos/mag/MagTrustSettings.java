package sdk.core.auth.kerberos.mag;

import com.lanrilor.auth.kerberos.http.MagSslTrustType;

import javax.net.ssl.TrustManager;

import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;

/**
 * Trust material for the TLS connection to the MAG Kerberos token server.
 */
public interface MagTrustSettings {

    TrustManager[] getTrustManagers();

    MagSslTrustType getTrustType();

    X509HostnameVerifier getHostnameVerifier();
}
