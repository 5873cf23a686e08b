/*
 * Creates a fresh NetworkReachability on each call, independent of the scope contents and the
 * parameters.
 */
package app.koin

import com.lanrilor.solleno.NetworkReachability
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkReachabilityFactory : Function2<Scope, ParametersHolder, NetworkReachability> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NetworkReachability {
        return NetworkReachability()
    }
}
