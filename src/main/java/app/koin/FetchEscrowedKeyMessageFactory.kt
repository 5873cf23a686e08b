/*
 * Builds a FetchEscrowedKeyMessage from a caller-supplied Context and DeviceSession. The session's
 * user id, user agent, hmac, server URL and console version are spread into the constructor.
 */
package app.koin

import android.content.Context
import com.lanrilor.keymanagement.prisabex.escrow.FetchEscrowedKeyMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prisabex.DeviceSession

internal object FetchEscrowedKeyMessageFactory : Function2<Scope, ParametersHolder, FetchEscrowedKeyMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FetchEscrowedKeyMessage {
        val context: Context = p2.component1()
        // The Context must come first and the DeviceSession second; a shorter or reordered
        // parameter list fails when these typed values are read.
        val session: DeviceSession = p2.component2()
        return FetchEscrowedKeyMessage(
            context,
            session.userId,
            session.userAgent,
            session.hmac,
            session.serverUrl,
            session.consoleVersion
        )
    }
}
