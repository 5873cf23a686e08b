/*
 * Returns a new ConfigValidator each time Koin calls it; the scope and parameters are left unused.
 */
package app.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import validation.ConfigValidator

internal object ConfigValidatorFactory : Function2<Scope, ParametersHolder, ConfigValidator> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfigValidator {
        return ConfigValidator()
    }
}
