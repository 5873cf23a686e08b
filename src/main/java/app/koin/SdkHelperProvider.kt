/*
 * Koin definition that returns a new SynchronizedState, built with no arguments, each time it is
 * invoked.
 */
package app.koin

import com.lanrilor.sdk.SynchronizedState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SdkHelperProvider : (Scope, ParametersHolder) -> SynchronizedState {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SynchronizedState {
        return SynchronizedState()
    }
}
