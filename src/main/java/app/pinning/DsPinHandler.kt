/*
 * Fetches pins from the configured Device Services host, authenticated with an HMAC header built
 * from the app key, the package name and the device UID. It is built without a parent and
 * delegates to no other handler. It returns true when the response was applied, or when nothing
 * has changed.
 */
package app.pinning

import android.content.Context
import app.util.Logger as LanriLorLogger
import com.lanrilor.solleno.PinningState
import com.lanrilor.solleno.service.DSPinnedPublicKeyMessage
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.net.HMACHeader
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import java.net.MalformedURLException

/**
 * Handle fetching pin information from the configured Device Services host.
 */
internal class DsPinHandler(
    private val context: Context,
    private val hmac: ByteArray
) : ChainedValidator(null) {

    override fun validate(state: PinningState): Boolean {
        // With no Device Services URI it returns false at once and sends no request.
        val host = state.getDeviceServiceUri()?.urlWithPort ?: return false
        val hmacHeader = HMACHeader.Builder()
            .setKey(hmac)
            .setGroup(context.packageName)
            .setDeviceUID(LanriLorDevice.getAwDeviceUid(context))
            .build()
        val message: DSPinnedPublicKeyMessage = createMessage(host, hmacHeader)
        return try {
            message.send()
            when (message.responseStatusCode) {
                // The result of processResponse is returned directly; a 200 response without trust
                // info gives false.
                200 -> message.trustInfo?.let { return state.processResponse(it) } ?: false
                304 -> {
                    LanriLorLogger.info(
                        "SolleNo",
                        "DS cert pinning no changes to detected response 304"
                    )
                    // A 304 means the stored pins are still current, so it counts as success.
                    true
                }
                else -> {
                    LanriLorLogger.info(
                        "SolleNo",
                        "fetch From DS HTTP status code: " + message.responseStatusCode
                    )
                    // Any other status counts as a failed fetch.
                    false
                }
            }
        } catch (e: MalformedURLException) {
            // Rethrown unchecked instead of being reported as false.
            throw RuntimeException(e)
        }
    }

    fun createMessage(host: String, hmacHeader: HMACHeader): DSPinnedPublicKeyMessage {
        return KoinJavaComponent.get(DSPinnedPublicKeyMessage::class.java) {
            // The order matters here: host first, then the header.
            parametersOf(
                host,
                hmacHeader
            )
        }
    }
}
