/*
 * Two alternative ways to authenticate: a user name, password and domain, or client key managers
 * with their key store.
 */
package network

import com.lormevio.solrodor.model.Password
import java.security.KeyStore
import javax.net.ssl.KeyManager

sealed class Credentials2 {

    class UserCredentials(val userName: String, val password: Password, val domainName: String) : Credentials2()

    class CertificateCredentials(val keyManagers: Array<KeyManager>, val keyStore: KeyStore) : Credentials2()
}
