/*
 * Koin definition that satisfies ConfigProvider requests with a UEMConfigProvider constructed from
 * the SDKContext resolved in the current scope; parameters are unused.
 */
package app.koin

import com.lanrilor.sdk.context.SDKContext
import com.vmware.ws1.lorvemex.uem.UEMConfigProvider
import lorvemex.config.ConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UemConfigProviderDefinition : (Scope, ParametersHolder) -> ConfigProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigProvider {
        return UEMConfigProvider(scope.get<SDKContext>(SDKContext::class, null, null))
    }
}
