package keystore;

import android.content.Context;
import android.os.RemoteException;
import android.util.Base64;

import androidx.annotation.NonNull;
import app.util.Logger;
import service.KeyStoreServiceBinder;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Key Store Service connection wrapper, keeps a reference to a {@link KeyStoreServiceBinder} to communicate with a
 * key store service.
 * See {@link RemoteKeyStoreSpi RemoteKeyStoreSpi} for usage.
 */
public abstract class KeyStoreServiceConnection {

    public static final String PROVIDER_KEY_STORE_NAME = "SecurityProviderKeyStore";
    public final String keyStoreAlias;
    public KeyStoreServiceBinder serviceConnection;

    public KeyStoreServiceConnection(@NonNull final Context context, @NonNull final String keyStoreAlias) {
        this.keyStoreAlias = keyStoreAlias;
        serviceConnection = new KeyStoreServiceBinder(context);
    }

    /**
     * Bind (open) the connection to the service
     *
     * @throws InterruptedException in case of a thread interruption
     * @throws TimeoutException     if no bind can be established before the timeout of 10 seconds
     */
    public void bind() throws InterruptedException, TimeoutException {
        // Binding is skipped if already bound, but the wait always runs, so repeated calls also
        // wait for the connection.
        try {
            if (!serviceConnection.isBound()) {
                serviceConnection.bind(keyStoreAlias);
            }

            // Blocks the calling thread for up to 10 seconds.
            serviceConnection.awaitConnection(10, TimeUnit.SECONDS);
        } catch (InterruptedException | TimeoutException e) {
            // Unbinds before rethrowing so a failed attempt leaves no pending binding behind.
            serviceConnection.unbind();
            Logger.untaggedMessage("unable to bind to service");
            throw e;
        }
    }

    public void unbind() {
        Logger.debug(PROVIDER_KEY_STORE_NAME, "finish");
        serviceConnection.unbind();
    }

    /**
     * Retrieves a certificate by alias
     *
     * @param alias key store alias
     * @return {@link Certificate}
     * @throws RemoteException if the remote call fails
     */
    public Certificate getCertificate(String alias) throws RemoteException, CertificateException {
        // Expects a single encoded certificate as raw bytes, not Base64 as the chain uses.
        final CertificateFactory cf = CertificateFactory.getInstance("X.509");
        final byte[] certificateBytes = getCertificateBytes(alias);

        return cf.generateCertificate(new ByteArrayInputStream(certificateBytes));
    }

    /**
     * Decodes the Base64 strings in list order into an array of the same size. An empty list gives
     * an empty array.
     */
    public Certificate[] getCertificateChain(final String alias) throws RemoteException, CertificateException {
        final CertificateFactory cf = CertificateFactory.getInstance("X.509");
        final List<String> stringBytes = getCertificateStrings(alias);
        final Certificate[] chain = new Certificate[stringBytes.size()];
        int counter = 0;
        for (String encodedCert : stringBytes) {
            // DEFAULT flags accept padded input with line breaks.
            final byte[] certificateBytes = Base64.decode(encodedCert, Base64.DEFAULT);
            chain[counter++] = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certificateBytes));
        }

        return chain;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Unbinding here can run in addition to RemoteKeyStoreSpi.finalize, which also unbinds.
        unbind();
    }

    /**
     * Returns the list of aliases
     *
     * @return list of String aliases
     * @throws RemoteException if the remote call fails
     */
    public abstract List<String> getAliases() throws RemoteException;

    /**
     * Get Certificate encoded in bytes
     *
     * @param alias key store alias
     * @return Certificate bytes
     * @throws RemoteException if the remote call fails
     */
    public abstract byte[] getCertificateBytes(final String alias) throws RemoteException;

    /**
     * Get the certificate chain as Base64 encoded strings
     *
     * @param alias key store alias
     * @return Certificate strings
     * @throws RemoteException if the remote call fails
     */
    public abstract List<String> getCertificateStrings(final String alias) throws RemoteException;
}
