package app.koin

import com.vmware.ws1.lorvemex.uem.SDKHttpClientMessageBuilder
import hubclient.HttpClientMessageBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientMessageBuilderProvider : Function2<Scope, ParametersHolder, HttpClientMessageBuilder> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HttpClientMessageBuilder {
        // This returns the existing SDKHttpClientMessageBuilder rather than constructing one, so
        // all resolutions share it.
        return SDKHttpClientMessageBuilder
    }
}
