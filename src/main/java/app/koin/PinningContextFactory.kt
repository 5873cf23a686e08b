/*
 * Koin definition that builds a FailureReporter from two scope-resolved dependencies, the Android
 * Context and the PinningState. Resolution fails if either type has no definition in the scope.
 */
package app.koin

import android.content.Context
import app.velnefen.FailureReporter
import com.lanrilor.solleno.PinningState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PinningContextFactory : (Scope, ParametersHolder) -> FailureReporter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FailureReporter {
        return FailureReporter(
            scope.get<Context>(Context::class, null, null),
            scope.get<PinningState>(PinningState::class, null, null),
        )
    }
}
