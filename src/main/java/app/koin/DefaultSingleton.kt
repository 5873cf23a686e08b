/*
 * Koin definition that creates a new ListenerHub each time it runs; scope and parameters are
 * unused.
 */
package app.koin

import app.sdk.auth.ListenerHub
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultSingleton : (Scope, ParametersHolder) -> ListenerHub {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListenerHub {
        return ListenerHub()
    }
}
