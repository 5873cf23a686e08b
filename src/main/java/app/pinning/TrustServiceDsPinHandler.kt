/*
 * Asks the trust service, at the Device Services URL, for a host name. It stores a valid answer in
 * state.currentHost and then runs the parent, which reads that value. A failure or a rejected
 * answer makes it return the dirty flag, so success from an earlier handler is kept.
 */
package app.pinning

import android.text.TextUtils
import com.lanrilor.solleno.PinningState
import com.lanrilor.solleno.service.TrustServiceDSMessage
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import java.net.MalformedURLException

/**
 * Handle fetching the Device Services host from the trust service.
 */
internal class TrustServiceDsPinHandler(parent: ChainedValidator?) :
    ChainedValidator(parent) {

    override fun validate(state: PinningState): Boolean {
        // createMessage requires state.getDeviceServiceUri(); a null one throws.
        val message = createMessage(state)
        try {
            message.send()
            if (message.isSuccess) {
                val uri = message.uri
                // A missing URI can arrive as the literal text "null", so that is rejected along
                // with empty strings.
                if (!TextUtils.isEmpty(uri) && !uri.equals("null", ignoreCase = true)) {
                    state.currentHost = uri
                    // The parent must be non-null.
                    return parent!!.validate(state)
                }
            }
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }
        return state.isDirty
    }

    fun createMessage(state: PinningState): TrustServiceDSMessage {
        val deviceServiceUri = state.getDeviceServiceUri()!!
        return KoinJavaComponent.get(TrustServiceDSMessage::class.java) {
            parametersOf(
                deviceServiceUri.urlWithPort
            )
        }
    }
}
