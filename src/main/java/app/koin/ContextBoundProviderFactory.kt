/*
 * Binds ComplianceScheduler to InactiveComplianceScheduler, built with the Context resolved from
 * the Koin scope, so callers asking for the interface receive this implementation.
 */
package app.koin

import android.content.Context
import compliance.ComplianceScheduler
import compliance.InactiveComplianceScheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextBoundProviderFactory : Function2<Scope, ParametersHolder, ComplianceScheduler> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ComplianceScheduler {
        return InactiveComplianceScheduler(
            p1.get<Context>(Context::class, null, null)
        )
    }
}
