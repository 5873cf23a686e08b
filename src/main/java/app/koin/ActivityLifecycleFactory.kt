/*
 * Koin definition function that builds an ActivityLifecycleDelegate from the caller's injected
 * parameters; the scope is not used.
 */
package app.koin

import com.vmware.ws1.wha.ActivityLifecycleDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActivityLifecycleFactory : (Scope, ParametersHolder) -> ActivityLifecycleDelegate {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityLifecycleDelegate {
        // The UIChangeCallback must be passed as parameter 0, and Koin's elementAt throws if that
        // slot is missing or holds another type.
        return ActivityLifecycleDelegate(
            parameters.elementAt<ActivityLifecycleDelegate.UIChangeCallback>(
                0, ActivityLifecycleDelegate.UIChangeCallback::class))
    }
}
