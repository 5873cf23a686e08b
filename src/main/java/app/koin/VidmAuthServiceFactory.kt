/*
 * Koin definition that provides a VIDMAuthenticationService under the AuthenticationService type.
 */
package app.koin

import com.vmware.ws1.lorvemex.HubService.AuthenticationService
import com.vmware.ws1.wha.authorize.VIDMAuthenticationService
import lorvemex.api.TokenStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VidmAuthServiceFactory : Function2<Scope, ParametersHolder, AuthenticationService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AuthenticationService {
        // TokenStorage is looked up in the scope, so it must be defined there before this service
        // is requested, or resolution throws.
        return VIDMAuthenticationService(scope.get(TokenStorage::class, null, null))
    }
}
