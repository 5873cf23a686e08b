/*
 * Asks a host's auto discovery endpoint for its pins and stores the first pin group as an
 * auto-discovery pin for that host. The request message is resolved from Koin with the host as its
 * parameter. If nothing gets stored, the same state is passed on to the parent validator, so a
 * parent is required here. The isDirty flag is set only after a usable response; later handlers in
 * the chain fall back to it.
 */
package app.pinning

import com.lanrilor.solleno.PinningState
import com.lanrilor.solleno.service.ADPinnedPublicKeyMessage
import com.lanrilor.storage.entity.PinSource
import app.util.Logger as LanriLorLogger
import androidx.annotation.VisibleForTesting
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import java.net.MalformedURLException

/**
 * Handle fetching pin information from this DS host's auto discovery.
 */
internal class AutoDiscoveryPinHandler(private val host: String, parent: ChainedValidator?) :
    ChainedValidator(parent) {

    override fun validate(state: PinningState): Boolean {
        // Reset so that a flag left by an earlier run cannot make later handlers report success.
        state.isDirty = false
        var result = false
        try {
            val message = createMessage(host)
            message.send()
            val responseStatusCode = message.responseStatusCode
            // A usable response needs both a 200 status and trust info; any other status, 304
            // included, is only logged.
            if (responseStatusCode == 200 && message.trustInfo != null) {
                state.isDirty = true
                // An empty group list stores a null group.
                result = state.persistHost(
                    host,
                    message.trustInfo?.groups?.firstOrNull(),
                    PinSource.AUTODISCOVERY
                )
            } else {
                LanriLorLogger.warn(
                    TAG,
                    "auto discovery was inaccessible, http status=" + responseStatusCode
                )
            }
        } catch (e: MalformedURLException) {
            // Rethrown unchecked, so the chain stops instead of falling through to the parent.
            throw RuntimeException(e)
        }
        // delegate this validation to the next handler in the chain.
        return if (!result) parent!!.validate(state) else result
    }

    @VisibleForTesting
    private fun createMessage(host: String) =
        KoinJavaComponent.get<ADPinnedPublicKeyMessage>(ADPinnedPublicKeyMessage::class.java) {
            parametersOf(host)
        }

    companion object {
        private const val TAG = "ADPinnedPublicKeyHandler"
    }
}
