/*
 * Koin definition that assembles a RevocationCheckManager from the Android context plus four
 * scope-resolved dependencies: SDKContext, CertChainVerifier, CertificateManager and
 * OpenSSLCryptUtil.
 */
package app.koin

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.revocationcheck.RevocationCheckManager
import com.lanrilor.sdk.certificate.CertificateManager
import com.lanrilor.sdk.context.SDKContext
import app.util.CertChainVerifier
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RevocationCheckerProvider : (Scope, ParametersHolder) -> RevocationCheckManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RevocationCheckManager {
        // Each get uses no qualifier and no parameters, so the default definition of each type is
        // taken. androidContext() requires Koin to have been started with an Android context.
        return RevocationCheckManager(
            scope.androidContext(),
            scope.get<SDKContext>(SDKContext::class, null, null),
            scope.get<CertChainVerifier>(CertChainVerifier::class, null, null),
            scope.get<CertificateManager>(CertificateManager::class, null, null),
            scope.get<OpenSSLCryptUtil>(OpenSSLCryptUtil::class, null, null),
        )
    }
}
