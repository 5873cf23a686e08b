package app.revocation;

import com.lanrilor.revocationcheck.RevocationCheckResponse;
import com.lanrilor.revocationcheck.RevocationCheckManager;

import androidx.annotation.Nullable;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * An implementation of <code>javax.net.ssl.X509TrustManager</code>. The delegate, or the platform's default trust
 * manager when no delegate is given, verifies that the
 * certificate is signed by a trusted authority; thereafter the chain is handed to the revocation checker
 * for validation.
 *
 */
public class RevocationTrustManager implements X509TrustManager
{
    public RevocationCheckManager checker;
    public X509TrustManager delegate;

    /**
     * @param revocationCheckManager the revocation checker
     * @param delegate an instance of @link{javax.net.ssl.X509TrustManager}, or null.
     */
    public RevocationTrustManager(RevocationCheckManager revocationCheckManager, @Nullable TrustManager delegate)
    {
        this.checker = revocationCheckManager;
        // A delegate that is not an X509TrustManager fails here with ClassCastException, at
        // construction rather than at check time. Null is kept and selects the platform trust
        // manager in checkServerTrusted.
        this.delegate = (X509TrustManager) delegate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
    {
        // Only server chains are checked; any client-chain check throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        // Chain trust is checked first, so a CertificateException from it propagates before the
        // revocation checker is ever called.
        if (delegate != null)
        {
            delegate.checkServerTrusted(chain, authType);
        }
        else
        {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        // A null response lets the chain pass. Only a non-null response whose usage policy is not allowed
        // rejects it.
        RevocationCheckResponse response = checker.checkRevocation(1, chain);
        if(response != null && !response.getUsagePolicy().getAllowUsage())
        {
            throw new CertificateException("Certificate revoked");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
    }

    /**
     * A null KeyStore makes the factory use the default system trust store. The factory is rebuilt
     * on every call, and security failures are rethrown as CertificateException.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers())
            {
                if (tm instanceof X509TrustManager)
                {
                    return (X509TrustManager) tm;
                }
            }
        }
        catch (GeneralSecurityException e)
        {
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }
}
