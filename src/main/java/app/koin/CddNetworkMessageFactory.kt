/*
 * Koin definition that builds a CddNetworkMessage from the first resolution parameter, read as a
 * String, and leaves the scope unused.
 */
package app.koin

import com.lanrilor.core.security.cdd.CddNetworkMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CddNetworkMessageFactory : Function2<Scope, ParametersHolder, CddNetworkMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CddNetworkMessage = CddNetworkMessage(
        p2.elementAt<String>(0, String::class))
}
