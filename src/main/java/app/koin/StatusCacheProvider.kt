/*
 * Koin definition that answers StatusCache requests with a SecuredStatusCache built on the scope's
 * SDKContext, so consumers see only the StatusCache type.
 */
package app.koin

import com.lanrilor.sdk.context.SDKContext
import com.vmware.ws1.wha.workingstatus.StatusCache
import com.vmware.ws1.wha.workingstatus.cache.SecuredStatusCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StatusCacheProvider : (Scope, ParametersHolder) -> StatusCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatusCache {
        return SecuredStatusCache(scope.get<SDKContext>(SDKContext::class, null, null))
    }
}
