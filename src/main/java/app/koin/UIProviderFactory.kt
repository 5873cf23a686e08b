/*
 * Koin factory that returns a UIProviderImpl wrapping an ActivityLifecycleDelegate supplied by the
 * caller.
 */
package app.koin

import com.vmware.ws1.wha.ActivityLifecycleDelegate
import com.vmware.ws1.wha.UIProviderImpl
import com.vmware.ws1.wha.ui.UIProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UIProviderFactory : (Scope, ParametersHolder) -> UIProvider {
    /**
     * The delegate must be passed as the first parameter, because nothing is taken from the scope.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): UIProvider = UIProviderImpl(params.component1<ActivityLifecycleDelegate>())
}
