/*
 * Koin definition lambda that ignores its scope and parameters and returns a new
 * CorrelationHeaders on each call.
 */
package app.koin

import diagnostics.CorrelationHeaders
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CorrelationHeadersFactory : (Scope, ParametersHolder) -> CorrelationHeaders {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): CorrelationHeaders = CorrelationHeaders()
}
