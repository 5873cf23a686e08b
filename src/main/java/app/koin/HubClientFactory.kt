package app.koin

import com.vmware.ws1.lorvemex.Client
import hub.client.HubServiceClient
import hubclient.HttpClientMessageBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HubClientFactory : Function2<Scope, ParametersHolder, Client> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Client {
        // An HttpClientMessageBuilder must be resolvable in this scope, or resolution throws.
        return HubServiceClient(scope.get(HttpClientMessageBuilder::class, null, null))
    }
}
