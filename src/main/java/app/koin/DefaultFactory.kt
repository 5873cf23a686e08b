/*
 * Koin definition that returns a new FeatureModuleUtils on each call, using neither the scope nor
 * any parameters.
 */
package app.koin

import feature.FeatureModuleUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultFactory : (Scope, ParametersHolder) -> FeatureModuleUtils {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureModuleUtils {
        return FeatureModuleUtils()
    }
}
