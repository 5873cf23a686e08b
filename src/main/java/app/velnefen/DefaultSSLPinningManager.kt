package app.velnefen

import app.pinning.SslPinningTrustService
import app.util.verbose
import quavalix.QuavaLixRepository
import com.lanrilor.solleno.PinningState
import com.lanrilor.solleno.PinningTrustManagers
import com.lanrilor.solleno.TrustSpecs
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import javax.net.ssl.TrustManager

open class DefaultSSLPinningManager(
    private val state: PinningState,
    private val trustService: SslPinningTrustService,
) : PinningPolicy, KoinComponent {
    /** True if pinned hosts are stored for the console host. */
    override fun isEnabled(): Boolean {
        // Resolved from Koin on each call rather than held as a field.
        val repo = get<QuavaLixRepository>()
        // Throws if serverUrl throws, which happens when no device service URI is set.
        return repo.getHostsByNames(serverUrl).isNotEmpty()
    }

    override val serverUrl: String
        get() {
            verbose(TAG, "getConsoleHost() called")
            // Throws NullPointerException when no device service URI is set.
            val devicesUri = state.deviceServiceUri!!
            return devicesUri.host
        }
    override val isBypassed: Boolean
        /**
         * Synchronized on this manager, so the read is serialized with other synchronized members.
         */
        @Synchronized get() = state.isSolleNoFailed

    override val pinnedOverride: Boolean?
        get() = trustService.fetchPins()

    override fun createTrustManager(
        host: String,
        trustSpecs: TrustSpecs,
    ): TrustManager? {
        return PinningTrustManagers.createTrustManager(host, trustSpecs)
    }

    override val trustOverride: Boolean?
        get() = trustService.fetchFromDS()

    override fun clear() {
        state.reset()
    }

    override fun setEnabled(bypass: Boolean) {
        // The bypass argument is stored as the cert-pinning-failed state, which isBypassed reads
        // back.
        state.setSolleNoFailed(bypass)
    }

    companion object {
        const val TAG: String = "SolleNo"
    }
}
