/*
 * Koin definition that constructs a new BiometricUtility per resolution and ignores the scope and
 * parameters.
 */
package app.koin

import app.callbacks.BiometricUtility
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentFactory: Function2<Scope, ParametersHolder, BiometricUtility> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BiometricUtility = BiometricUtility()
}
