/*
 * Presents keys and certificates held by a remote key store service through the KeyStoreSpi
 * contract, with every lookup going over the KeyStoreServiceConnection supplied at construction.
 * The constructor binds that connection, and engineLoad only checks that one was supplied. Each
 * alias query calls fetchAliases anew, so results reflect the service at call time. engineGetKey
 * fetches no key material and returns a RemoteRsaPrivateKey that carries only the alias.
 * Certificate reads log a remote or parsing failure and then return null, and finalize unbinds the
 * connection.
 */
package keystore;

import android.os.RemoteException;

import com.bradaria.credentialext.spi.RSAPrivateKey;

import androidx.annotation.NonNull;
import app.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Remote KeyStore Service Provider Interface, allows usage of remote identities from the standard Java {@link
 * java.security.KeyStore KeyStore API}<br> This class is the abstract base of the remote implementations.
 */
public abstract class RemoteKeyStoreSpi extends KeyStoreSpi {

    /**
     * Log tag for alias fetch failures and finalization.
     */
    public static final String TAG = "RemoteKeyStoreSpi";
    /**
     * Shared by all lookups; bound in the constructor and unbound in finalize.
     */
    public final KeyStoreServiceConnection connection;

    /**
     * Binding happens here, so constructing the SPI blocks until the service connects or bind
     * gives up.
     */
    public RemoteKeyStoreSpi(@NonNull final KeyStoreServiceConnection connection) {
        this.connection = connection;
        try {
            connection.bind();
        } catch (InterruptedException | TimeoutException e) {
            // Rethrown unchecked with the original as cause, so a failed bind aborts construction.
            throw new IllegalStateException("could not connect to remote key store", e);
        }
    }

    /**
     * Entry writes throw UnsupportedOperationException rather than KeyStoreException.
     */
    @Override
    public void engineSetKeyEntry(final String alias, final Key key, final char[] password, final Certificate[] certificateChain)
            throws KeyStoreException {
        // not supported
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetCertificateEntry(final String alias, final Certificate certificate) throws KeyStoreException {
        // not supported
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetKeyEntry(final String alias, final byte[] key, final Certificate[] certificateChain)
            throws KeyStoreException {
        // not supported
        throw new UnsupportedOperationException();
    }

    /**
     * Nothing is read from the stream; loading only confirms that a connection exists, since data
     * is fetched on demand.
     */
    @Override
    public void engineLoad(final InputStream stream, final char[] password) throws IOException,
            NoSuchAlgorithmException, CertificateException {
        if (connection == null) {
            throw new IOException("KeyStore loading failed.");
        }
    }

    @Override
    public void engineLoad(final KeyStore.LoadStoreParameter param) throws IOException,
            NoSuchAlgorithmException, CertificateException {
        if (connection == null) {
            throw new IOException("KeyStore loading failed.");
        }
    }

    /**
     * Stream-based storing throws, whereas the LoadStoreParameter variant below does nothing.
     */
    @Override
    public void engineStore(final OutputStream stream, final char[] password) throws IOException,
            NoSuchAlgorithmException, CertificateException {
        // not supported
        throw new UnsupportedOperationException();
    }

    /**
     * Retrieves the aliases from the remote key store
     *
     * @return list of aliases, empty if they could not be retrieved
     */
    public final List<String> fetchAliases() {
        // Starts as an immutable empty list, so a failed remote call yields zero aliases instead
        // of an exception.
        List<String> aliases = Collections.emptyList();

        try {
            aliases = connection.getAliases();
        } catch (RemoteException e) {
            // The failure is logged and swallowed; engineSize then reports 0 and
            // engineContainsAlias reports false.
            Logger.error(TAG, "could not get aliases", e);
        }

        return aliases;
    }

    @Override
    public Enumeration<String> engineAliases() {
        // Copies the fetched list, so the enumeration walks a snapshot that later changes to the
        // list returned by the connection do not affect.
        final Iterator<String> iterator = new ArrayList<>(fetchAliases()).iterator();

        return new Enumeration<String>() {
            @Override
            public boolean hasMoreElements() {
                return iterator.hasNext();
            }

            @Override
            public String nextElement() {
                return iterator.next();
            }
        };
    }

    @Override
    public boolean engineContainsAlias(final String alias) {
        // Each call is a fresh remote fetch; with aliases ["a","b"] from the service, "b" yields
        // true and "c" yields false.
        return fetchAliases().contains(alias);
    }

    @Override
    public int engineSize() {
        return fetchAliases().size();
    }

    @Override
    public Key engineGetKey(final String alias, final char[] password) throws NoSuchAlgorithmException,
            UnrecoverableKeyException {
        // No remote check is made: any alias yields a handle, and the password is not used.
        return new RemoteRsaPrivateKey(alias);
    }

    @Override
    public Certificate[] engineGetCertificateChain(final String alias) {
        // Stays null when the remote call or certificate parsing fails, so callers must handle a
        // null chain.
        Certificate[] certificateChain = null;

        try {
            certificateChain = connection.getCertificateChain(alias);
        } catch (RemoteException | CertificateException e) {
            Logger.untaggedError("could not get certificate for alias " + alias, e);
        }

        return certificateChain;
    }

    @Override
    public Certificate engineGetCertificate(final String alias) {
        Certificate certificate = null;

        try {
            certificate = connection.getCertificate(alias);
        } catch (RemoteException | CertificateException e) {
            Logger.untaggedError("could not get certificate for alias " + alias, e);
        }

        return certificate;
    }

    /**
     * Reverse lookup from a certificate to its alias is not offered.
     */
    @Override
    public String engineGetCertificateAlias(final Certificate certificate) {
        throw new UnsupportedOperationException();
    }

    /**
     * Entry-level access throws KeyStoreException, unlike the per-key and per-certificate getters
     * above.
     */
    @Override
    public KeyStore.Entry engineGetEntry(final String alias, final KeyStore.ProtectionParameter protParam)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        throw new KeyStoreException("not supported operation");
    }

    @Override
    public void engineSetEntry(final String alias, final KeyStore.Entry entry,
                               final KeyStore.ProtectionParameter protParam) throws KeyStoreException {
        throw new KeyStoreException("not supported operation");
    }

    /**
     * The inherited default consults engineIsKeyEntry and engineIsCertificateEntry, so its outcome
     * follows what those two do in this class.
     */
    @Override
    public boolean engineEntryInstanceOf(final String alias,
                                         final Class<? extends KeyStore.Entry> entryClass) {
        return super.engineEntryInstanceOf(alias, entryClass);
    }

    @Override
    public boolean engineIsCertificateEntry(final String alias) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean engineIsKeyEntry(final String alias) {
        throw new UnsupportedOperationException();
    }

    /**
     * No creation time is known for remote entries, so null is returned.
     */
    @Override
    public Date engineGetCreationDate(final String alias) {
        return null;
    }

    @Override
    public void engineDeleteEntry(final String alias) throws KeyStoreException {
        // not supported
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineStore(final KeyStore.LoadStoreParameter param) throws IOException,
            NoSuchAlgorithmException, CertificateException {
        // storing is a no-op
    }

    /**
     * Unbinds the service when the object is garbage collected, which happens only when the
     * collector runs finalization.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        Logger.debug(TAG, "finalize");
        connection.unbind();
    }

    /**
     * Remote RSA private key, only references its alias in the remote key store
     */
    public static class RemoteRsaPrivateKey implements RSAPrivateKey {
        /**
         * The only state; the remote store is expected to identify the key by this alias.
         */
        public final String alias;

        public RemoteRsaPrivateKey(final String alias) {
            this.alias = alias;
        }

        @Override
        public String getKeyAlias() {
            return alias;
        }

        @Override
        public String getAlgorithm() {
            return "RSA";
        }

        @Override
        public byte[] getEncoded() {
            // Private key bytes stay in the remote store, so neither an encoding nor a format is
            // offered.
            return null;
        }

        @Override
        public String getFormat() {
            return null;
        }
    }
}
