/*
 * Koin definition that exposes DefaultServerConfigurationProvider under the
 * IServerConfigurationProvider interface, so consumers depend only on that interface type.
 */
package app.koin

import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.vmware.ws1.wha.authorize.DefaultServerConfigurationProvider
import com.vmware.ws1.wha.authorize.IServerConfigurationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServerConfigProviderFactory : Function2<Scope, ParametersHolder, IServerConfigurationProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IServerConfigurationProvider {
        // SDKContext and SDKDataModel are both resolved from the scope without a qualifier, and a
        // missing definition for either makes this resolution throw.
        return DefaultServerConfigurationProvider(scope.get(SDKContext::class, null, null), scope.get(SDKDataModel::class, null, null))
    }
}
