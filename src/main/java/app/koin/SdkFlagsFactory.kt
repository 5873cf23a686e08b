/*
 * Creates a new SdkFlags whenever Koin invokes this definition; both arguments are ignored.
 */
package app.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sdk.config.SdkFlags

internal object SdkFlagsFactory : Function2<Scope, ParametersHolder, SdkFlags> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SdkFlags {
        return SdkFlags()
    }
}
