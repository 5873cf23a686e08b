/*
 * Provides the CompliancePolicyProvider binding as an AppLifecycleState that wraps the
 * ApplicationLifecycleUtil resolved from the same scope. That dependency must be resolvable there
 * when this runs, or resolution fails.
 */
package app.koin

import app.util.ApplicationLifecycleUtil
import compliance.AppLifecycleState
import compliance.CompliancePolicyProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComplianceProviderFactory : Function2<Scope, ParametersHolder, CompliancePolicyProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CompliancePolicyProvider {
        return AppLifecycleState(
            p1.get<ApplicationLifecycleUtil>(ApplicationLifecycleUtil::class, null, null)
        )
    }
}
