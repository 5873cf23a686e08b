/*
 * Returns a fresh CertChainVerifier each time Koin invokes this definition, ignoring both the
 * scope and any parameters.
 */
package app.koin

import app.util.CertChainVerifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CertChainVerifierFactory : Function2<Scope, ParametersHolder, CertChainVerifier> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CertChainVerifier {
        return CertChainVerifier()
    }
}
