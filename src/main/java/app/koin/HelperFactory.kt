/*
 * Koin definition that constructs a fresh CertificateServiceLocator with no arguments on each
 * invocation, using neither scope nor parameters.
 */
package app.koin

import certificate.auth.CertificateServiceLocator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HelperFactory : Function2<Scope, ParametersHolder, CertificateServiceLocator> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CertificateServiceLocator {
        return CertificateServiceLocator()
    }
}
