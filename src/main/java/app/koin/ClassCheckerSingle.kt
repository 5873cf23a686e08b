/*
 * Koin definition lambda that ignores its scope and parameters and constructs a new ClassChecker
 * on every call.
 */
package app.koin

import app.util.ClassChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClassCheckerSingle : (Scope, ParametersHolder) -> ClassChecker {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): ClassChecker = ClassChecker()
}
