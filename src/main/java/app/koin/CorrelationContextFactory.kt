/*
 * Koin factory that builds a CorrelationContext from two positional call-site parameters, MetaData
 * first and then a Boolean, and takes nothing from the scope.
 */
package app.koin

import diagnostics.CorrelationContext
import diagnostics.MetaData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CorrelationContextFactory : (Scope, ParametersHolder) -> CorrelationContext {
    /**
     * The order matters: callers must pass MetaData then Boolean, and a missing or mistyped
     * position makes resolution fail.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CorrelationContext =
        CorrelationContext(
            params.component1<MetaData>(),
            params.component2<Boolean>(),
        )
}
