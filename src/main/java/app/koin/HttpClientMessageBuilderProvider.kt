/*
 * Koin definition that returns whatever SDKHttpClientMessageBuilder.INSTANCE holds, typed as
 * HubServiceClient2, so no new object is created here.
 */
package app.koin

import com.vmware.ws1.lorvemex.uem.SDKHttpClientMessageBuilder
import hub.client.HubServiceClient2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientMessageBuilderProvider : Function2<Scope, ParametersHolder, HubServiceClient2> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HubServiceClient2 {
        return SDKHttpClientMessageBuilder.INSTANCE
    }
}
