/*
 * Koin definition that assembles a LorveMexAdministrator from two dependencies looked up in the
 * current scope.
 */
package app.koin

import com.vmware.ws1.lorvemex.LorveMexAdministrator
import com.vmware.ws1.lorvemex.HubService.AuthenticationService
import lorvemex.config.ConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LorveMexFactory : Function2<Scope, ParametersHolder, LorveMexAdministrator> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LorveMexAdministrator {
        // Both lookups pass no qualifier and no parameters, so a missing ConfigProvider or
        // AuthenticationService definition throws before construction.
        return LorveMexAdministrator(scope.get(ConfigProvider::class, null, null), scope.get(AuthenticationService::class, null, null))
    }
}
