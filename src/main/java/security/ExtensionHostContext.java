package security;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

import app.util.Logger;

/**
 * Wraps the key manager of the client certificate key store, so that every call the TLS stack
 * makes for a client certificate passes through here and the chosen alias is logged.
 */
public class ExtensionHostContext implements X509KeyManager {

    public static final String TAG = "ExtensionHostContext";

    public final X509KeyManager delegate;

    public ExtensionHostContext(X509KeyManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        return delegate.getClientAliases(keyType, issuers);
    }

    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        String alias = delegate.chooseClientAlias(keyType, issuers, socket);
        Logger.debug(TAG, "Client certificate alias chosen: " + alias);
        return alias;
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        return delegate.getServerAliases(keyType, issuers);
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return delegate.chooseServerAlias(keyType, issuers, socket);
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        return delegate.getCertificateChain(alias);
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        return delegate.getPrivateKey(alias);
    }
}
