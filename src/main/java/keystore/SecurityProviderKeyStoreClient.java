package keystore;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Client wrapper for connecting to the security provider key store service.
 * See {@link KeyStoreServiceConnection} for more details
 */
public class SecurityProviderKeyStoreClient extends KeyStoreServiceConnection {

    /**
     * @param context       Android context
     * @param keyStoreAlias key store alias
     */
    public SecurityProviderKeyStoreClient(@NonNull final Context context, @NonNull final String keyStoreAlias) {
        // The alias is passed up to the base class, which binds the service with it.
        super(context, keyStoreAlias);
    }

    /**
     * Returns the list of aliases
     *
     * @return list of String aliases
     * @throws RemoteException if the remote call fails
     */
    @Override
    public List<String> getAliases() throws RemoteException {
        // Reads from the general security provider key store rather than the derived-credential
        // set.
        return serviceConnection.getAliases();
    }

    /**
     * Get Certificate encoded in bytes
     *
     * @param alias key store alias
     * @return Certificate bytes
     * @throws RemoteException if the remote call fails
     */
    @Override
    public byte[] getCertificateBytes(final String alias) throws RemoteException {
        // Raw certificate bytes; the base class parses them as X.509.
        return serviceConnection.getCertificate(alias);
    }

    @Override
    public List<String> getCertificateStrings(final String alias) throws RemoteException {
        // Base64 strings, decoded in order by the base class getCertificateChain.
        return serviceConnection.getCertificateChain(alias);
    }
}
