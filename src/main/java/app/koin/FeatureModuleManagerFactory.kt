/*
 * Returns a new FeatureModuleManager every time it is invoked; neither argument is used.
 */
package app.koin

import feature.FeatureModuleManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureModuleManagerFactory : Function2<Scope, ParametersHolder, FeatureModuleManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FeatureModuleManager {
        return FeatureModuleManager()
    }
}
