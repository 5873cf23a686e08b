/*
 * Koin definition whose declared result type is PinningPolicy while the object built is a
 * DefaultSSLPinningManager, so anything resolved through it sees only the PinningPolicy view. Both
 * constructor inputs are looked up in the scope with no qualifier and no parameters.
 */
package app.koin

import app.velnefen.DefaultSSLPinningManager
import app.velnefen.PinningPolicy
import app.pinning.SSLPinningTrustService
import com.lanrilor.solleno.PinningState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PinningPolicyFactory : (Scope, ParametersHolder) -> PinningPolicy {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PinningPolicy {
        // Callers resolving PinningPolicy get a DefaultSSLPinningManager built from the scoped
        // PinningState and SSLPinningTrustService.
        return DefaultSSLPinningManager(
            scope.get<PinningState>(PinningState::class, null, null),
            scope.get<SSLPinningTrustService>(SSLPinningTrustService::class, null, null),
        )
    }
}
