/*
 * Obtains certificates by SCEP enrollment for each identifier and reports every outcome as a
 * CertificateFetchResult to the registered callbacks. fetchCertificate is the single entry point.
 * When no private key exists for the identifier it starts an enrollment; otherwise it polls the
 * pending one through pollEnrollment. Both paths end in handleEnrollmentStatus, and the resulting
 * status decides the next step: store and clean up, schedule another fetch, or discard the
 * enrollment. Helpers and queued retry callables are held per identifier in concurrent maps that
 * removeEnrollment and scheduleFetch keep in step with the persistent ScepEnrollmentStore.
 */
package com.lanrilor.sdk.certificate

import android.util.Base64
import androidx.annotation.VisibleForTesting
import app.concurrent.TaskQueueManager
import app.koin.AppMarker
import app.util.Logger as LanriLorLogger
import app.util.ByteConverter
import app.util.RandomGenerator
import certificate.auth.CertificateFetchCallback
import certificate.auth.CertificateService
import certificate.auth.PendingRetryDataModel
import certificate.auth.ScepLoggerAdapter
import com.lanrilor.gateway.enums.ProxySetupType
import com.lanrilor.sdk.certificate.scep.SCEPEnrollmentDataModel
import com.lanrilor.sdk.certificate.scep.SCEPEnrollmentHelper
import com.lanrilor.sdk.certificate.scep.SCEPEnrollmentStatus
import com.lanrilor.sdk.certificate.scep.SCEPError
import com.lanrilor.sdk.certificate.scep.SCEPKeyStore
import com.lanrilor.sdk.certificate.scep.logging.SCEPLoggerRegistry
import com.lanrilor.sdk.certificate.scep.network.SCEPDataRequest
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl
import com.lanrilor.storage.SDKKeyStoreUtils
import app.database.ScepEnrollmentStore
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The nullable constructor arguments let callers inject the helper map, the callable map and the
 * scheduler. When an argument is null, a new empty map or the TaskQueueManager instance is used
 * instead.
 */
@AppMarker
open class DefaultSCEPCertificateFetcher(
    enrollmentHelpers: ConcurrentHashMap<String, SCEPEnrollmentHelper>? = null,
    fetchCallables: ConcurrentHashMap<String, Callable<CertificateFetchResult>>? = null,
    scheduler: TaskQueueManager? = null
) : CertificateService, KoinComponent {

    private val certificateStore: SDKKeyStoreUtils = get()
    private val scepStore: ScepEnrollmentStore = get()
    /**
     * The set is backed by a ConcurrentHashMap, so adding the same callback twice keeps one entry.
     * Iterating while another thread adds or removes callbacks does not throw
     * ConcurrentModificationException.
     */
    private val fetchStatusListeners =
        Collections.newSetFromMap(ConcurrentHashMap<CertificateFetchCallback, Boolean>())
    /**
     * Holds at most one enrollment helper per identifier, so a later poll reuses the helper that
     * started the enrollment.
     */
    private val enrollmentHelpers =
        enrollmentHelpers ?: ConcurrentHashMap<String, SCEPEnrollmentHelper>()
    /**
     * Holds the most recent retry callable per identifier; scheduleFetch replaces it and
     * removeEnrollment drops it.
     */
    private val certFetchCallableMap =
        fetchCallables ?: ConcurrentHashMap<String, Callable<CertificateFetchResult>>()
    private val taskScheduler = scheduler ?: TaskQueueManager.getInstance()

    init {
        // Runs on every construction, so each new instance registers another ScepLoggerAdapter.
        SCEPLoggerRegistry.registerLogger(ScepLoggerAdapter())
    }

    override fun clearCertificates() {
        // Every pending identifier has its enrollment removed.
        scepStore.getPendingIdentifiers().forEach { removeEnrollment(it) }
    }

    override fun isEnabled(): Boolean {
        // Reports enabled as soon as any private key is present in the enrollment store, whatever
        // its identifier.
        return scepStore.hasAnyPrivateKey()
    }

    override fun setMaxRetries(maxRetries: Int) {
        // Written through the class rather than the instance, so the limit is shared by every
        // fetcher.
        ScepEnrollmentStore.maxPendingAttempts = maxRetries
    }

    override fun addCallback(certificateFetchStatusListener: CertificateFetchCallback) {
        fetchStatusListeners.add(certificateFetchStatusListener)
    }

    override fun isRetryPending(): Boolean {
        if (certFetchCallableMap.size > 0) {
            val elements = certFetchCallableMap.elements()
            var isFetchPending = false
            // Every queued callable is handed to the queue, even after one already reported true
            while (elements.hasMoreElements()) {
                // The call sits to the left of ||, so short-circuit evaluation can never skip it.
                // The method returns true if any of the calls returned true.
                isFetchPending = taskScheduler.executeCallable(
                    "FetchCertificate",
                    elements.nextElement()
                ) || isFetchPending
            }
            return isFetchPending
        }
        return false
    }

    override fun hasCertificate(alias: String): Boolean {
        return scepStore.hasPrivateKey(alias)
    }

    override fun getDefaultCertificate(): CertificateFetchResult {
        // Always a failure with code -3, the same code handleEnrollmentStatus uses for a
        // non-network enrollment failure.
        return CertificateFetchResult(
            CertificateFetchResult.Status.FAILURE,
            null,
            -3,
            null,
        )
    }

    override fun setRetryInterval(numberRetryAttempts: Int) {
        // The value is stored as seconds in a class-level field, so it applies to all instances.
        ScepEnrollmentStore.pendingIntervalSeconds = numberRetryAttempts.toLong()
    }

    override fun removeCallback(certificateFetchStatusListener: CertificateFetchCallback) {
        fetchStatusListeners.remove(certificateFetchStatusListener)
    }

    override fun fetchCertificate(identifier: String): CertificateFetchResult {
        val enrollmentData = scepStore.getEnrollmentDataModel(identifier)

        // The null check on enrollment data comes first. An empty identifier with no stored data
        // therefore yields code -8, not -11.
        val result = when {
            enrollmentData == null -> {
                createMissingModelResult()
            }
            identifier.isEmpty() -> {
                createNoIdentifierResult()
            }
            else -> {
                // A stored private key means an enrollment was already started for this
                // identifier, so the request is polled instead of enrolling again.
                val fetchResult = if (hasCertificate(identifier)) {
                    pollEnrollment(identifier, enrollmentData)
                } else {
                    // The direct-connection flag is set again before each enroll or poll, so a
                    // change to the tunnel settings takes effect on the next request.
                    SCEPDataRequest.getInstance().setUseDirectConnection(isMagProxy())

                    val enrollmentHelper = enrollmentHelpers[identifier] ?: SCEPEnrollmentHelper()
                    // The helper is stored even when it is new, so a later pollEnrollment for the
                    // same identifier finds the same helper.
                    enrollmentHelpers[identifier] = enrollmentHelper

                    enrollmentHelper.enroll(enrollmentData, generateRandomPassword())
                    handleEnrollmentStatus(identifier, enrollmentHelper)
                }

                when (fetchResult.status) {
                    CertificateFetchResult.Status.SUCCESS -> {
                        storeCertificate(identifier, fetchResult)
                        removeEnrollment(identifier)
                    }
                    CertificateFetchResult.Status.PENDING -> {
                        // With zero backoff remaining, scheduleFetch submits the retry at once
                        // instead of delaying it.
                        scheduleFetch(identifier, scepStore.getRemainingBackoffMillis(identifier))
                    }
                    else -> {
                        // Any non-success, non-pending status discards the enrollment, so the next
                        // fetch starts over with a new enrollment.
                        removeEnrollment(identifier)
                    }
                }
                fetchResult
            }
        }

        // Listeners are told about every result, including the two early failures that never touch
        // the network.
        notifyStatusListeners(result)
        return result
    }

    private fun storeCertificate(identifier: String, result: CertificateFetchResult) {
        try {
            // The certificate is saved only when the store marks this identifier for keystore
            // storage and the result carries a source.
            if (scepStore.isStoredToKeystore(identifier)) {
                result.source?.let {
                    certificateStore.saveCertificateFetchResponse(it)
                }
            }
        } catch (e: Exception) {
            // The exception is logged and swallowed, so fetchCertificate still removes the
            // enrollment and reports SUCCESS even if saving failed.
            LanriLorLogger.logException(TAG, "Exception while storing certificate", e)
        }
    }

    private fun notifyStatusListeners(result: CertificateFetchResult) {
        for (listener in fetchStatusListeners) {
            listener.onCertificateFetched(result)
        }
    }

    private fun isMagProxy(): Boolean {
        val dataModel = AwSdkDataModelImpl()
        // Both conditions must hold: the app tunnel is enabled and the proxy setup type is MAG.
        return dataModel.isAppTunnelEnabled() && (dataModel.getProxySetupType() == ProxySetupType.MAG)
    }

    private fun generateRandomPassword(): CharArray {
        // Each enroll or poll gets a fresh password built from 16 random bytes rendered as hex.
        return ByteConverter.bytesToHex(RandomGenerator.getRandomBytes(16)).toCharArray()
    }

    private fun createMissingModelResult(): CertificateFetchResult {
        return CertificateFetchResult(
            CertificateFetchResult.Status.FAILURE,
            null,
            -8,
            null,
        )
    }

    private fun createNoIdentifierResult(): CertificateFetchResult {
        return CertificateFetchResult(
            CertificateFetchResult.Status.FAILURE,
            null,
            -11,
            null,
        )
    }

    /**
     * Turns the helper's final status into a result. The codes are 0 for success and pending, -5
     * when the key store cannot be serialized, -3 for enrollment failure and -4 for an
     * unrecognised status.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun handleEnrollmentStatus(
        identifier: String,
        scepEnrollmentHelper: SCEPEnrollmentHelper
    ): CertificateFetchResult {
        return when (scepEnrollmentHelper.enrollmentStatus) {
            SCEPEnrollmentStatus.SUCCESS -> {
                LanriLorLogger.info(TAG, "SCEP enrollment successful.")
                try {
                    // The store is serialized to JSON before anything else; any exception on this
                    // path is caught below and becomes code -5.
                    val json = keyStoreToJson(scepEnrollmentHelper.scepKeyStore)
                    scepEnrollmentHelper.scepKeyStore.keyStore.load(
                        null,
                        scepEnrollmentHelper.scepKeyStore.password
                    )
                    CertificateFetchResult(
                        CertificateFetchResult.Status.SUCCESS,
                        json,
                        0,
                        null,
                        CertificateSource.KeyStoreEntry(
                            identifier,
                            scepEnrollmentHelper.scepKeyStore.keyStore,
                            scepEnrollmentHelper.scepKeyStore.password
                        )
                    )
                } catch (e: Exception) {
                    CertificateFetchResult(
                        CertificateFetchResult.Status.FAILURE,
                        null,
                        -5,
                        null
                    )
                }
            }
            SCEPEnrollmentStatus.FAILURE -> {
                val error = scepEnrollmentHelper.scepError
                LanriLorLogger.error(
                    TAG,
                    "SCEP enrollment failed. Error: ${error.errorDescription}  code: ${error.errorCode}"
                )

                // A network error is treated as temporary only when a private key already exists
                // for the identifier. The result is then PENDING, so fetchCertificate schedules a
                // retry instead of discarding the enrollment.
                if (error.errorCode == SCEPError.NETWORK_ERROR.errorCode && hasCertificate(
                        identifier
                    )
                ) {
                    CertificateFetchResult(
                        CertificateFetchResult.Status.PENDING,
                        null,
                        0,
                        getRetryInfo(identifier)
                    )
                } else {
                    CertificateFetchResult(
                        CertificateFetchResult.Status.FAILURE,
                        null,
                        -3,
                        null
                    )
                }
            }
            SCEPEnrollmentStatus.PENDING -> {
                LanriLorLogger.info(TAG, "SCEP enrollment pending.")
                val pendingInfo = scepEnrollmentHelper.scepPendingInfo

                if (pendingInfo != null) {
                    // The pending info is recorded only when the helper supplied it. Without it,
                    // the result is still PENDING and carries the retry counters as they stood
                    // before.
                    scepStore.recordPendingAttempt(identifier, pendingInfo)
                }

                CertificateFetchResult(
                    CertificateFetchResult.Status.PENDING,
                    null,
                    0,
                    getRetryInfo(identifier)
                )
            }
            else -> {
                LanriLorLogger.warn(TAG, "Invalid SCEP enrollment status.")
                CertificateFetchResult(
                    CertificateFetchResult.Status.FAILURE,
                    null,
                    -4,
                    null
                )
            }
        }
    }

    /**
     * Checks the attempt limit before the retry timing. For example, with the limit reached, the
     * method returns -6 even if the backoff has also expired; fetchCertificate then removes the
     * enrollment.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun pollEnrollment(
        identifier: String,
        scepEnrollmentData: SCEPEnrollmentDataModel
    ): CertificateFetchResult {

        if (scepStore.isAttemptLimitReached(identifier)) {
            LanriLorLogger.info(
                TAG,
                "Could not fetch a pending certificate using SCEP. Max retry limit reached \n" +
                    "                     for the same transaction ID. Next fetch will result in a new certificate fetch."
            )

            // Delete old enrollment data as we will switch to new enrollment
            scepStore.clearPendingInfo(identifier)

            return CertificateFetchResult(
                CertificateFetchResult.Status.FAILURE,
                null,
                -6,
                getRetryInfo(identifier)
            )
        } else if (!scepStore.isRetryReady(identifier)) {
            // Code -7 keeps the PENDING status, so fetchCertificate reschedules using the
            // remaining backoff reported here.
            val retryInfo = getRetryInfo(identifier)

            LanriLorLogger.info(
                TAG,
                "SCEP certificate fetch: retry interval has not been reached. Time remaining: ${retryInfo.getRetryTimeRemaining()} ms"
            )

            return CertificateFetchResult(
                CertificateFetchResult.Status.PENDING,
                null,
                -7, retryInfo
            )
        } else {
            // The stored pending info is passed to the helper's poll together with a new password.
            val pendingInfo = scepStore.getPendingInfo(identifier)

            SCEPDataRequest.getInstance().setUseDirectConnection(isMagProxy())
            val enrollmentHelper = enrollmentHelpers[identifier] ?: SCEPEnrollmentHelper().also {
                enrollmentHelpers[identifier] = it
            }
            enrollmentHelper.poll(scepEnrollmentData, generateRandomPassword(), pendingInfo)

            return handleEnrollmentStatus(identifier, enrollmentHelper)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Throws(
        CertificateException::class,
        NoSuchAlgorithmException::class,
        KeyStoreException::class,
        IOException::class,
        JSONException::class
    )
    /**
     * Writes the key store in its own format, protected by its password. The bytes are
     * Base64-encoded with NO_WRAP so the JSON string has no line breaks, and the result is
     * returned under the keys Pkcs12 and Password.
     */
    open fun keyStoreToJson(scepKeyStore: SCEPKeyStore): JSONObject {
        val pkcs12Output = ByteArrayOutputStream()

        scepKeyStore.keyStore.store(pkcs12Output, scepKeyStore.password)

        val pkcs12String = Base64.encodeToString(
            pkcs12Output.toByteArray(),
            Base64.NO_WRAP
        )

        return JSONObject().apply {
            put("Pkcs12", pkcs12String)
            put("Password", String(scepKeyStore.password))
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun removeEnrollment(identifier: String) {
        // Clears the in-memory helper and the persisted enrollment data together, so the next
        // fetch for this identifier enrolls from scratch.
        enrollmentHelpers.remove(identifier)
        scepStore.deleteEnrollmentInfo(identifier)

        val prevTask = certFetchCallableMap[identifier]
        if (prevTask != null) {
            // Any queued callable for the identifier is handed to executeCallable before its map
            // entry is dropped.
            taskScheduler.executeCallable("FetchCertificate", prevTask)
        }

        certFetchCallableMap.remove(identifier)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun scheduleFetch(identifier: String, waitInterval: Long) {
        // As in removeEnrollment, the earlier callable for this identifier is passed to
        // executeCallable before a new one takes its slot, so the map holds one entry per
        // identifier.
        val prevTask = certFetchCallableMap[identifier]
        if (prevTask != null) {
            taskScheduler.executeCallable("FetchCertificate", prevTask)
        }
        // New task
        val task = createFetchCallable(identifier)
        certFetchCallableMap[identifier] = task
        // A zero or negative interval means the backoff has already expired, so the task is
        // submitted at once instead of scheduled.
        if (waitInterval > 0) {
            taskScheduler.scheduleCallable("FetchCertificate", task, waitInterval)
        } else {
            taskScheduler.submitCallable("FetchCertificate", task)
        }
    }

    private fun createFetchCallable(identifier: String): Callable<CertificateFetchResult> {
        // The callable calls fetchCertificate again, so each retry repeats the full decision path
        // and notifies listeners again.
        return Callable<CertificateFetchResult> {
            fetchCertificate(identifier)
        }
    }

    /**
     * Reads the remaining attempts and the remaining backoff at call time; the returned model does
     * not update afterwards.
     */
    private fun getRetryInfo(identifier: String): PendingRetryDataModel {
        return PendingRetryDataModel(
            scepStore.getRemainingAttempts(identifier),
            scepStore.getRemainingBackoffMillis(identifier)
        )
    }

    companion object {

        /**
         * Tag used for every log line written by this class.
         */
        private val TAG = "SCEPCertificateFetcher"
    }
}
