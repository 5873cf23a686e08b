/*
 * Koin definition that constructs a new ComplianceHelper on each invocation, reading neither scope
 * nor parameters.
 */
package app.koin

import compliance.ComplianceHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventStoreSingle : Function2<Scope, ParametersHolder, ComplianceHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ComplianceHelper = ComplianceHelper()
}
