package app.koin

import com.vmware.ws1.lorvemex.Client
import hub.client.HubServiceClient
import hub.client.HubServiceClient2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HubClientFactory : Function2<Scope, ParametersHolder, Client> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Client {
        // A HubServiceClient2 must be resolvable in this scope, or resolution throws.
        return HubServiceClient(scope.get(HubServiceClient2::class, null, null))
    }
}
