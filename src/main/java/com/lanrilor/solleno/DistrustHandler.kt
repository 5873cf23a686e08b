/*
 * Handles certificate and pin validation failures reported by trust managers. A pin failure first
 * passes an asynchronous reachability check. Only when the network is reachable over carrier data
 * or a local network is it queued, where it reports the record, may refetch pins, and posts a
 * validation failure to the pinning context on the main thread. Pin refetches are throttled per
 * host through a timestamp map guarded by one lock shared by all instances, and a host reset
 * through onHostFailure can refetch at once.
 */
package com.lanrilor.solleno

import android.os.Handler
import android.os.Looper
import app.velnefen.PinningFailureListener
import app.velnefen.FailureReporter
import app.velnefen.SslPinningFailureHostRecord
import app.concurrent.TaskQueueManager
import app.pinning.SSLPinningTrustService as SslPinningTrustService
import app.util.Logger as LanriLorLogger
import java.security.cert.X509Certificate
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DistrustHandler(
    private val networkCheck: NetworkReachability,
    private val pinningContext: SSLPinningContext,
    private val state: PinningState,
    private val reporter: FailureReporter,
    private val sslPinningTrustService: SslPinningTrustService,
    private val taskQueue: TaskQueueManager
) : PinningFailureListener {
    /**
     * Bound to the main looper, so pinningContext callbacks run on the main thread after the
     * failure method has returned.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCertificateFailure(
        host: String,
        trustSpecs: TrustSpecs,
        serverCACert: X509Certificate
    ) {
        LanriLorLogger.error(TAG, "ssl request for host $host failed")
        state.isSolleNoFailed = false
        postRequestFailure(host, serverCACert)
    }

    /**
     * Maps a host name to the time in milliseconds of its last pin fetch; written only while
     * holding lock.
     */
    private val lastFetchTimes = mutableMapOf<String, Long>()

    override fun onHostFailure(hostname: String) {
        // A zero stamp makes the elapsed time in fetchPins exceed the retry interval, so the next
        // pin failure for this host fetches immediately.
        lock.withLock { lastFetchTimes[hostname] = 0L }
    }

    override fun setReportingEnabled(enabled: Boolean) {
        reporter.reportPending(enabled)
    }

    override fun onPinningFailure(
        sslPinningFailureHostRecord: SslPinningFailureHostRecord,
        trustSpecs: TrustSpecs,
        serverCACert: X509Certificate
    ) {
        LanriLorLogger.info(TAG, "SSL Pin validation failure..")
        runIfNetworkReachable {
            validateTrust(sslPinningFailureHostRecord, trustSpecs, serverCACert)
        }
    }

    private fun fetchPins(host: String) {
        // Example: a fetch at time T blocks more fetches until T + 300000 ms, so a call at T +
        // 120000 logs and returns; a host with no entry fetches.
        lastFetchTimes[host]?.let { lastFetchTime ->
            if (System.currentTimeMillis() - lastFetchTime < sslPinsFetchRetryInterval) {
                LanriLorLogger.info(TAG, "Retry unavailable for $host")
                return
            }
        }
        LanriLorLogger.debug(TAG, "fetch pins !!$host")
        lastFetchTimes[host] = System.currentTimeMillis()
        sslPinningTrustService.fetchPins(host)
    }

    private fun validateTrust(
        failureRecord: SslPinningFailureHostRecord,
        trustSpecs: TrustSpecs,
        serverCACert: X509Certificate
    ) {
        lock.withLock {
            LanriLorLogger.warning(TAG, "ssl pin validation for host ${failureRecord.hostName} failed")
            reporter.reportFailure(failureRecord)
            // Only pin-sourced trust specs trigger a refetch; other sources just report and
            // notify.
            if (trustSpecs.source == TrustSpecs.Source.PIN) {
                LanriLorLogger.debug(
                    TAG,
                    "fetch pins for ${failureRecord.hostName}"
                )
                fetchPins(failureRecord.hostName)
            }
            postValidationFailure(failureRecord.hostName, serverCACert)
        }
    }

    private fun postRequestFailure(host: String, serverCACert: X509Certificate) {
        handler.post { pinningContext.onSSLPinningRequestFailure(host, serverCACert) }
    }

    private fun postValidationFailure(host: String, serverCACert: X509Certificate) {
        handler.post { pinningContext.onSSLPinningValidationFailure(host, serverCACert) }
    }

    private fun runIfNetworkReachable(runnable: () -> Unit) {

        // If checkAsync returns null, the runnable is dropped without running.
        networkCheck.checkAsync(NETWORK_REACHABLE_QUEUE).also {
            LanriLorLogger.debug(TAG, "runIfNetworkReachable() called $networkCheck")
        }?.whenSuccess { result ->

            LanriLorLogger.debug(TAG, "runIfNetworkReachable result for: $networkCheck -> $result")

            // Any other status drops the work, so the failure is neither reported nor forwarded.
            when (result) {
                NetworkReachability.Status.REACHABLE_VIA_CARRIER_DATA_NETWORK,
                NetworkReachability.Status.REACHABLE_VIA_LOCAL_AREA_NETWORK -> taskQueue.submitRunnable(
                    SSL_DISTRUST_QUEUE,
                    runnable
                )
                else -> null //NO-OP
            }
        }
    }

    companion object {
        private const val TAG = "DefaultDistrustHandler"
        private const val SSL_DISTRUST_QUEUE = "SSLDistrustQueue"
        private const val NETWORK_REACHABLE_QUEUE = "NetworkReachableQueue"
        /**
         * Kept in the companion, so every DistrustHandler instance serialises on the same lock.
         */
        private val lock = ReentrantLock()
        private const val sslPinsFetchRetryInterval = 5 * 60 * 1000 //5 Mins
    }
}
