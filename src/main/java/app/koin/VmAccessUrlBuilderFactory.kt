/*
 * Koin definition that creates a new VMAccessUrlBuilder with no arguments on every invocation,
 * without reading the scope or parameters.
 */
package app.koin

import com.vmware.ws1.wha.authorize.VMAccessUrlBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VmAccessUrlBuilderFactory : Function2<Scope, ParametersHolder, VMAccessUrlBuilder> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VMAccessUrlBuilder {
        return VMAccessUrlBuilder()
    }
}
