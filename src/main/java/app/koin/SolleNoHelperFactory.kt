/*
 * Koin definition that constructs a new PublicKeyPinVerifier with no arguments on each invocation,
 * ignoring both the scope and any injected parameters.
 */
package app.koin

import com.lanrilor.solleno.PublicKeyPinVerifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SolleNoHelperFactory : Function2<Scope, ParametersHolder, PublicKeyPinVerifier> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PublicKeyPinVerifier {
        return PublicKeyPinVerifier()
    }
}
