/*
 * Koin definition that builds a SecureMessage from a SecureChannelConfig and an HttpPostMessage,
 * both supplied as injected parameters.
 */
package app.koin

import com.lanrilor.net.HttpPostMessage
import com.lanrilor.net.securechannel.SecureMessage
import securechannel.SecureChannelConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecureMessageFactory : Function2<Scope, ParametersHolder, SecureMessage> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): SecureMessage {
        // The config must come first and the post message second.
        return SecureMessage(parameters.elementAt(0, SecureChannelConfig::class), parameters.elementAt(1, HttpPostMessage::class))
    }
}
