package app.velnefen

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.koin.AppMarker
import app.network.ConnectionUrl
import app.util.errorWithThrowable
import app.util.info
import app.util.infoWithArg
import app.util.verbose
import app.util.warn
import app.util.warnWithArg
import com.lanrilor.solleno.PinningState
import com.lanrilor.core.LanriLorDevice
import sdk.config.SdkHost
import com.lanrilor.sdk.context.SDKAction
import com.lanrilor.sdk.context.SDKContext
import java.net.MalformedURLException
import java.util.Collections
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sdk.prefs.SdkContextHolder
import solleno.SSLPinningFailureRepository

/**
 * Sends SSL pinning failure reports to the console.
 */
@AppMarker
open class FailureReporter(
    private val applicationContext: Context,
    private val state: PinningState,
) : KoinComponent {
    /**
     * Hosts already reported in this process. Guarded by this object's monitor.
     */
    private val pendingHosts: HashSet<String> = HashSet<String>()

    /**
     * Creates the failure report for [hostUnderAttack], addressed to [serverUrl].
     *
     * @return CertFailureReportMessage object.
     */
    fun createReport(
        serverUrl: String,
        context: Context,
        hostUnderAttack: String,
    ): CertFailureReportMessage {
        val deviceUid: String = LanriLorDevice.getAwDeviceUid(context)
        return CertFailureReportMessage(serverUrl, hostUnderAttack, deviceUid)
    }

    val isStoreEnabled: Boolean
        get() {
            // Throws ClassCastException if the Application is not an AppSettingsContext.
            val flags = (get<Application>() as SdkHost).flags
            val value = flags?.getValue("storeSSLPinningFailure")
            // A missing flag or a non-Boolean value counts as disabled.
            if (value is Boolean) return value

            return false
        }

    /**
     * Reports a certificate pinning failure. When storing is enabled the failure is saved to the
     * database; otherwise a report is sent to the console once per host.
     *
     * @param sslPinningFailureHostRecord The host for which certificate pinning failed.
     */
    open fun reportFailure(sslPinningFailureHostRecord: SslPinningFailureHostRecord): Boolean {
        // Holds the same monitor as markHostSeen, which re-enters it without blocking.
        return synchronized(this) {
            if (!isStoreEnabled) {
                val hostName = sslPinningFailureHostRecord.hostName
                // Only the first failure for a host is published and reported. Later ones return
                // false.
                if (markHostSeen(hostName)) {
                    publishError(hostName)
                    val isPinningFailure = sendReport(hostName, state)
                    if (!isPinningFailure) {
                        // A failed send unmarks the host, so its next failure is reported again.
                        pendingHosts.remove(sslPinningFailureHostRecord.hostName)
                    }
                    info(TAG, "trust failed for " + sslPinningFailureHostRecord.hostName)
                    return isPinningFailure
                }

                return false
            } else {
                // In store mode every failure is published and counted, not just the first per
                // host.
                publishError(sslPinningFailureHostRecord.hostName)
                val isPinningFailure =
                    get<SSLPinningFailureRepository>().isPinningFailure(sslPinningFailureHostRecord)
                info(
                    TAG,
                    "trust failed for " + sslPinningFailureHostRecord.hostName + " saved to db " + isPinningFailure,
                )

                // Every 50th stored failure triggers reportPending(false), which keeps the pending
                // events.
                if (bumpPendingEvents()) {
                    info(
                        TAG,
                        "number of events crossed $REPORT_THRESHOLD, so reporting all pending events over un-secure network",
                    )
                    reportPending(false)
                }

                // Runs on every stored failure, after any threshold handling.
                get<SSLPinningFailureRepository>().deleteOlderThan(PENDING_STATUS)
                return isPinningFailure
            }
        }
    }

    fun publishError(hostName: String) {
        val extras = HashMap<String, String>(1)
        // The host is published under the key "Host".
        extras["Host"] = hostName
        val stateManager = SdkContextHolder.getContext().getStateManager()
        stateManager.publishAction(
            SDKAction.ERROR,
            Collections.unmodifiableMap<String, Any>(extras),
        )
    }

    /**
     * Reads the pending failure events and deletes them when [delete] is set.
     * Does nothing unless storing failures is enabled.
     */
    open fun reportPending(delete: Boolean) {
        if (!this.isStoreEnabled) {
            verbose(
                TAG,
                "Store SSL failure events feature flag is not enabled, skip reporting to batching endpoint",
            )
            return
        }

        val pendingEventList: List<SslPinningFailureEvent> =
            get<SSLPinningFailureRepository>().getPendingEvents()

        info(TAG, "Secure connection available with console, reporting SSL failures")

        // Pending events are deleted only when delete is true.
        if (delete) {
            get<SSLPinningFailureRepository>().deleteTimeRecords(pendingEventList)
        }
    }

    /**
     * Send the report for the specified host. Return true if the report succeeded.
     *
     * @param hostName The host to which certificate pinning was aborted.
     * @return True if the report succeeded.
     */
    fun sendReport(
        hostName: String,
        state: PinningState,
    ): Boolean {
        val urlOfReportServer: ConnectionUrl? = state.getDeviceServiceUri()
        if (urlOfReportServer == null) {
            // No console connection is known, so there is nowhere to send the report.
            warn(TAG, "no console connection to report ssl pinning error for host " + hostName)
            // Without a device service URI the send is not attempted and counts as failed.
            return false
        }
        val uriAndPort: String = urlOfReportServer.urlWithPort

        val report = createReport(uriAndPort, applicationContext, hostName)
        var reported = false
        try {
            report.send()
            // Only status 200 counts as success. Any other code returns false.
            reported = report.getResponseStatusCode() == 200
            if (reported) {
                infoWithArg(TAG, "ssl pinning error report for host %s successful", hostName)
            } else {
                warnWithArg(TAG, "ssl pinning error report for host %s unsuccessful", hostName)
            }
        } catch (e: MalformedURLException) {
            errorWithThrowable(TAG, "reporting ssl cert pinning exception failed for host" + hostName, e)
        }

        return reported
    }

    fun bumpPendingEvents(): Boolean {
        val sdkContext: SDKContext = get<SDKContext>()
        val securePrefs: SharedPreferences = sdkContext.getSecurePreferences()

        // Count the events since the last reset; once the threshold is reached
        // the counter is cleared and true is returned.
        var pInt: Int = securePrefs.getInt("pendingEvents", 0)
        val edit: SharedPreferences.Editor = securePrefs.edit()

        var uploadTriggered = false
        // Example with a threshold of 50: stored values 0 to 48 are incremented, and the call that
        // reads 49 clears the key and returns true.
        if (pInt >= REPORT_THRESHOLD - 1) {
            edit.remove("pendingEvents").apply()
            uploadTriggered = true
        } else {
            edit.putInt("pendingEvents", pInt + 1).apply()
        }

        return uploadTriggered
    }

    /**
     * Mark the host as seen.
     *
     * @param hostName The host to be marked.
     * @return True if not previously seen, else false.
     */
    @Synchronized
    fun markHostSeen(hostName: String): Boolean {
        // Returns true only for the first call with a given host until it is removed from
        // pendingHosts.
        val previouslySeen = pendingHosts.contains(hostName)
        pendingHosts.add(hostName)
        return !previouslySeen
    }

    companion object {
        const val TAG = "CertFailureRpt"
        const val REPORT_THRESHOLD = 50
        /**
         * Passed to deleteOlderThan after each stored failure.
         */
        const val PENDING_STATUS = 3
    }
}
