/*
 * Koin definition that builds a new ADPinnedPublicKeyMessage on each invocation from the first
 * injected parameter, which must be a String.
 */
package app.koin

import com.lanrilor.solleno.service.ADPinnedPublicKeyMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdPinnedKeyMessageFactory : Function2<Scope, ParametersHolder, ADPinnedPublicKeyMessage> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ADPinnedPublicKeyMessage {
        return ADPinnedPublicKeyMessage(parameters.elementAt(0, String::class))
    }
}
