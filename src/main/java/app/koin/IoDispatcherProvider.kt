/*
 * Koin definition that returns kotlinx Dispatchers.IO, the shared dispatcher for blocking I/O, so
 * every call yields the same instance.
 */
package app.koin

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IoDispatcherProvider : (Scope, ParametersHolder) -> CoroutineDispatcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
