/*
 * Koin definition that builds a DSPinnedPublicKeyMessage only from injected parameters, never from
 * the scope.
 */
package app.koin

import com.lanrilor.solleno.service.DSPinnedPublicKeyMessage
import com.lanrilor.net.HMACHeader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DsPinnedKeyMessageFactory : Function2<Scope, ParametersHolder, DSPinnedPublicKeyMessage> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DSPinnedPublicKeyMessage {
        // Order matters: index 0 must be the String and index 1 the HMACHeader, and passing fewer
        // than two parameters makes creation throw.
        return DSPinnedPublicKeyMessage(parameters.elementAt(0, String::class), parameters.elementAt(1, HMACHeader::class))
    }
}
