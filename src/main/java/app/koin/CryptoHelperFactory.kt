/*
 * Koin definition lambda that ignores its scope and parameters and constructs a new CryptoHelper
 * on every call.
 */
package app.koin

import crypto2.CryptoHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CryptoHelperFactory : (Scope, ParametersHolder) -> CryptoHelper {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): CryptoHelper = CryptoHelper()
}
