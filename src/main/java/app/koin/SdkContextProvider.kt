/*
 * Koin definition that returns whatever SdkContextHolder.getContext() yields, declared nullable,
 * so code resolving SDKContext? must handle null.
 */
package app.koin

import com.lanrilor.sdk.context.SDKContext
import sdk.prefs.SdkContextHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SdkContextProvider : Function2<Scope, ParametersHolder, SDKContext?> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SDKContext? {
        return SdkContextHolder.getContext()
    }
}
