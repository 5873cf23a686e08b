/*
 * Builds a TrustServiceDSMessage from the single String parameter at index 0, and nothing is read
 * from the scope.
 */
package app.koin

import com.lanrilor.solleno.service.TrustServiceDSMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrustServiceMessageFactory : Function2<Scope, ParametersHolder, TrustServiceDSMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TrustServiceDSMessage = TrustServiceDSMessage(
        p2.elementAt<String>(0, String::class))
}
