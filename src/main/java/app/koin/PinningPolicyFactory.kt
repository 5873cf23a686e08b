package app.koin

import app.velnefen.SolleNoManager
import app.velnefen.PinningPolicy
import app.pinning.SslPinningTrustService
import com.lanrilor.solleno.PinningState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PinningPolicyFactory : (Scope, ParametersHolder) -> PinningPolicy {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PinningPolicy {
        // Callers resolving PinningPolicy get a SolleNoManager built from the scoped
        // PinningState and SslPinningTrustService.
        return SolleNoManager(
            scope.get<PinningState>(PinningState::class, null, null),
            scope.get<SslPinningTrustService>(SslPinningTrustService::class, null, null),
        )
    }
}
