/*
 * Koin definition lambda that ignores its scope and parameters and constructs a new PinMatcher on
 * every call.
 */
package app.koin

import app.velnefen.PinMatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PinMatcherSingle : (Scope, ParametersHolder) -> PinMatcher {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): PinMatcher = PinMatcher()
}
