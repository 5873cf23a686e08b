package keystore;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Client wrapper for connecting to the derived credentials key store service.
 * See {@link KeyStoreServiceConnection} for more details.
 */
public class DerivedCredentialsClient extends KeyStoreServiceConnection {

    /**
     * @param context       android context
     * @param keyStoreAlias keystore alias
     */
    public DerivedCredentialsClient(@NonNull final Context context, @NonNull final String keyStoreAlias) {
        // The alias is passed up to the base class, which binds the service with it.
        super(context, keyStoreAlias);
    }

    @Override
    public List<String> getAliases() throws RemoteException {
        // Returns aliases from the derived-credential set, not the general key store.
        return serviceConnection.getDerivedCredentialAliases();
    }

    @Override
    public byte[] getCertificateBytes(final String alias) throws RemoteException {
        return serviceConnection.getDerivedCredentialCertificate(alias);
    }

    @Override
    public List<String> getCertificateStrings(final String alias) throws RemoteException {
        // Returns Base64 strings, which the base class getCertificateChain decodes in order.
        return serviceConnection.getDerivedCredentialCertificateChain(alias);
    }
}
