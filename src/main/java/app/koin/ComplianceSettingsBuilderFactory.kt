/*
 * Koin definition returning a new ComplianceSettingsMessage.Helper on each call, and it reads
 * neither the scope nor the parameters passed to it.
 */
package app.koin

import com.lanrilor.sdk.configuration.ComplianceSettingsMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComplianceSettingsBuilderFactory : Function2<Scope, ParametersHolder, ComplianceSettingsMessage.Helper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ComplianceSettingsMessage.Helper = ComplianceSettingsMessage.Helper()
}
