package app.pinning

import android.content.Context
import app.koin.AppMarker
import app.util.Logger as LanriLorLogger
import app.util.isAllZero
import quavalix.QuavaLixRepository
import com.lanrilor.solleno.PinningState
import com.lanrilor.solleno.SSLPinningContext
import com.lanrilor.storage.entity.PinSource
import androidx.annotation.WorkerThread
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Responsible for fetching certificate pins.
 */
@AppMarker
class SSLPinningTrustService(private val context: Context, private val state: PinningState) : KoinComponent {

    /**
     * The context must implement SSLPinningContext, otherwise construction fails with a
     * ClassCastException.
     */
    private val pinningContext = context as SSLPinningContext
    private val pinRepository: QuavaLixRepository = get()

    /**
     * Chain order: auto discovery for host, then the trust service DS lookup, then trust service
     * pins for the same host. The last handler has no parent, so the chain ends there.
     */
    internal fun createAutoDiscoveryHandler(host: String) =
        AutoDiscoveryPinHandler(host, TrustServiceDsPinHandler(TrustServicePinHandler(host, null)))

    internal fun createDsHandler() = DsPinHandler(context, pinningContext.appHmac)

    /**
     * Reach out to the host's auto discovery to see if there are any changes to the pins we should keep track.
     */
    @WorkerThread
    fun fetchFromAD(host: String? = null): Boolean {
        // An explicit host wins over the DS URI host. With neither, returns false without a
        // request.
        val h = host ?: state.getDeviceServiceUri()?.host ?: return false
        val result = createAutoDiscoveryHandler(h).validate(state)
        LanriLorLogger.verbose(TAG, "fetching from AD pinning result = $result")
        return result
    }

    /**
     * Reach out to host's Device Service endpoint.
     */
    @WorkerThread
    fun fetchFromDS(): Boolean {
        // 1st check that there is a chance this is retrievable, that we have a DS host
        var result = false
        // No DS URI, or an appHmac where isAllZero() holds, means no request is made and the
        // result stays false.
        if (state.getDeviceServiceUri() != null && !pinningContext.appHmac.isAllZero()) {
            LanriLorLogger.info(TAG, "handle fetching from DS.")
            result = createDsHandler().validate(state)
        }
        LanriLorLogger.verbose(TAG, "fetching from DS pinning result = $result")
        return result
    }

    /**
     * Reach out to the DS or auto discovery to fetch latest pinning information.
     */
    @WorkerThread
    fun fetchPins(host: String) {
        // The boolean result of either fetch is discarded here.
        if (isAutoDiscoveryHost(host)) {
            LanriLorLogger.info(TAG, "fetchPins from AD")
            fetchFromAD(host)
        } else {
            LanriLorLogger.info(TAG, "fetchPins from DS")
            fetchFromDS()
        }
    }

    private fun isAutoDiscoveryHost(host: String): Boolean {
        // A host takes the auto discovery route if its stored pin came from auto discovery or it
        // matches the DS host, ignoring case. A null lookup leaves only the DS host comparison.
        val optionalHost = pinRepository.findByHostname(host)
        return optionalHost?.source == PinSource.AUTODISCOVERY || host.equals(
            state.getDeviceServiceUri()?.host,
            ignoreCase = true
        )
    }

    companion object {
        private const val TAG = "SSLPinningTrustService"
    }
}
