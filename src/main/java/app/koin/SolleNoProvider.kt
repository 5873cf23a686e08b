/*
 * Koin definition that wraps the scope's SSLPinningContext in a new PinningState.
 */
package app.koin

import com.lanrilor.solleno.PinningState
import com.lanrilor.solleno.SSLPinningContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SolleNoProvider : (Scope, ParametersHolder) -> PinningState {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PinningState {
        // Resolving SSLPinningContext first means its definition must be registered in the same
        // Koin setup.
        val pinningContext = scope.get<SSLPinningContext>(SSLPinningContext::class, null, null)
        return PinningState(pinningContext)
    }
}
