/*
 * Koin factory function that builds an SSLPinningTrustService from the scope's Android Context and
 * the PinningState instance the graph resolves.
 */
package app.koin

import android.content.Context
import app.pinning.SSLPinningTrustService
import com.lanrilor.solleno.PinningState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PinnedClientFactory : (Scope, ParametersHolder) -> SSLPinningTrustService {
    override fun invoke(scope: Scope, params: ParametersHolder): SSLPinningTrustService {
        val context: Context = scope.get()
        return SSLPinningTrustService(context, scope.get<PinningState>())
    }
}
