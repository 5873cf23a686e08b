/*
 * Koin definition that produces a fresh VIDMRequestBuildHelper through its no-argument constructor
 * each time; it reads neither the scope nor the parameters.
 */
package app.koin

import com.vmware.ws1.wha.authorize.VIDMRequestBuildHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VidmRequestBuilderFactory : Function2<Scope, ParametersHolder, VIDMRequestBuildHelper> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VIDMRequestBuildHelper {
        return VIDMRequestBuildHelper()
    }
}
