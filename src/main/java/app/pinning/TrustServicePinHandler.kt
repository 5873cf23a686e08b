/*
 * Fetches pin settings for a host from the trust service address held in state.currentHost. It
 * stores the first settings group as an auto-discovery pin. It never calls its parent. Instead it
 * returns true if it stored a pin, or if an earlier handler set the dirty flag.
 */
package app.pinning

import com.lanrilor.solleno.PinningState
import com.lanrilor.solleno.service.TSPinnedPublicKeyMessage
import com.lanrilor.storage.entity.PinSource
import androidx.annotation.VisibleForTesting
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import java.net.MalformedURLException

/**
 * Handle fetching pin information from the Trust Service host
 */
internal class TrustServicePinHandler(
    private val host: String,
    parent: ChainedValidator?
) : ChainedValidator(parent) {

    override fun validate(state: PinningState): Boolean {
        var persistHost = false
        try {
            val message = createMessage(host, state)
            message.send()
            // Both a 200 status and non-null settings are required before anything is stored.
            if (message.responseStatusCode == 200 && message.settings != null) {
                persistHost = state.persistHost(
                    host,
                    message.settings?.groups?.firstOrNull(),
                    PinSource.AUTODISCOVERY
                )
            }
        } catch (e: MalformedURLException) {
            // treated as a failed fetch, the dirty state decides the result
        }
        // For example, if storing fails here but an earlier 200 response set isDirty, the result
        // is still true.
        return if (!persistHost) state.isDirty else persistHost
    }

    @VisibleForTesting
    fun createMessage(host: String, state: PinningState): TSPinnedPublicKeyMessage {
        return KoinJavaComponent.get(TSPinnedPublicKeyMessage::class.java) {
            // state.currentHost comes first as the service address, then the host whose pins are
            // fetched.
            parametersOf(
                state.currentHost,
                host
            )
        }
    }

}
