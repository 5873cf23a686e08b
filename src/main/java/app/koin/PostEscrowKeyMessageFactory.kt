package app.koin

import android.content.Context
import com.lanrilor.keymanagement.prisabex.escrow.PostEscrowKeyMessage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prisabex.DeviceSession

internal object PostEscrowKeyMessageFactory : Function2<Scope, ParametersHolder, PostEscrowKeyMessage> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PostEscrowKeyMessage {
        // Positional parameters are Context, DeviceSession, then key bytes. The session supplies
        // the user id, user agent, hmac, server URL and console version.
        val context: Context = p2.component1()
        val session: DeviceSession = p2.component2()
        val keyData: ByteArray = p2.component3()
        return PostEscrowKeyMessage(
            context,
            session.userId,
            session.userAgent,
            keyData,
            session.hmac,
            session.serverUrl,
            session.consoleVersion
        )
    }
}
