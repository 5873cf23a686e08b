/*
 * Koin definition returning a newly constructed SettingsHelper on each call, without reading scope
 * or parameters.
 */
package app.koin

import app.util.SettingsHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CredentialStoreFactory : Function2<Scope, ParametersHolder, SettingsHelper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingsHelper = SettingsHelper()
}
