/*
 * Koin definition lambda that ignores its scope and parameters and returns a new
 * SDKContextListeners instance each time it is invoked.
 */
package app.koin

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SDKContextListenersSingle : (Scope, ParametersHolder) -> SDKContextListeners {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): SDKContextListeners = SDKContextListeners()
}
