/*
 * Creates a TSPinnedPublicKeyMessage from two String parameters at indexes 0 and 1. The scope is
 * unused, and the argument order must match the constructor.
 */
package app.koin

import com.lanrilor.solleno.service.TSPinnedPublicKeyMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PinnedPublicKeyMessageFactory : Function2<Scope, ParametersHolder, TSPinnedPublicKeyMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TSPinnedPublicKeyMessage = TSPinnedPublicKeyMessage(
        p2.elementAt<String>(0, String::class),
        p2.elementAt<String>(1, String::class))
}
