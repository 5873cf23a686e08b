package app.velnefen

import app.pinning.SSLPinningTrustService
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
    private val trustService: SSLPinningTrustService,
) : PinningPolicy, KoinComponent {
    /** True if pinned hosts are stored for the console host. */
    override fun isEnabled(): Boolean {
        // Resolved from Koin on each call rather than held as a field.
        val repo = get<QuavaLixRepository>()
        // Throws if getServerUrl throws, which happens when no device service URI is set.
        return repo.getHostsByNames(getServerUrl()).isNotEmpty()
    }

    override fun getServerUrl(): String {
        verbose(TAG, "getConsoleHost() called")
        // Throws NullPointerException when no device service URI is set.
        val devicesUri = state.getDeviceServiceUri()!!
        return devicesUri.host
    }

    /**
     * Synchronized on this manager, so the read is serialized with other synchronized members.
     */
    @Synchronized
    override fun isBypassed(): Boolean = state.isSolleNoFailed

    // Pins for the device service host, fetched through auto discovery.
    override fun getPinnedOverride(): Boolean? = trustService.fetchFromAD()

    override fun createTrustManager(
        host: String,
        trustSpecs: TrustSpecs,
    ): TrustManager? {
        return PinningTrustManagers.INSTANCE.createTrustManager(host, trustSpecs)
    }

    override fun getTrustOverride(): Boolean? = trustService.fetchFromDS()

    override fun clear() {
        state.reset()
    }

    override fun setEnabled(bypass: Boolean) {
        // The bypass argument is stored as the cert-pinning-failed state, which isBypassed reads
        // back.
        state.isSolleNoFailed = bypass
    }

    companion object {
        const val TAG: String = "SolleNo"
    }
}
