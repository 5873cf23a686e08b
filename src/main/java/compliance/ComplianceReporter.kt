/*
 * Keeps each compliance policy's latest status encrypted in SharedPreferences and sends reports
 * that combine the current status with queued history samples. updatePolicies compares incoming
 * results with the stored ones, rewrites the preferences when anything differs, then calls
 * reportPolicies. reportPolicies builds a JSON payload through buildReportPayload and hands it to
 * sendReport, which works on a background coroutine and then, on the main thread, clears the
 * pending samples or queues the status as a HISTORY sample. A connectivity callback retries while
 * samples are pending, and every access that reads or rewrites the whole preference map is guarded
 * by synchronized(preferences).
 */
package compliance

import android.annotation.SuppressLint
import android.content.SharedPreferences

import com.lanrilor.core.compliance.CompliancePolicyResult
import com.lanrilor.core.compliance.ComplianceStatus
import com.lanrilor.core.compliance.policymodel.ActionType
import com.lanrilor.core.compliance.policymodel.ApplicationStatus
import com.lanrilor.core.compliance.policymodel.PolicyStatus
import com.lanrilor.core.compliance.policymodel.ReportSamples
import com.lanrilor.core.compliance.policymodel.SampleType
import com.squareup.moshi.Moshi

import java.util.Date

import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComplianceReporter(val config: CompliancePreferences) : NetworkUtility.NetworkStateListener {

    /**
     * Holds encrypted history samples that have not yet been reported successfully.
     */
    private val pendingStore = ReportFileUtils()
    private val preferences = config.preferences

    // Json
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).add(Date::class.java, Rfc3339DateJsonAdapter())
        .add(ActionType::class.java, EnumJsonAdapter.create(ActionType::class.java).withUnknownFallback(ActionType.UNKNOWN))
        .add(ComplianceStatus::class.java, EnumJsonAdapter.create(ComplianceStatus::class.java).withUnknownFallback(ComplianceStatus.UNKNOWN)).build()

    /**
     * These adapters come from a Moshi that maps unrecognised ActionType and ComplianceStatus
     * names to UNKNOWN instead of throwing, and reads Dates as RFC 3339.
     */
    private val applicationStatusAdapter = moshi.adapter(ApplicationStatus::class.java)
    private val policyAdapter = moshi.adapter(PolicyStatus::class.java)
    private val reportSampleAdapter = moshi.adapter(ReportSamples::class.java)

    init {
        // Registering in the constructor means every constructed reporter receives connectivity
        // changes; getInstance normally creates just one.
        NetworkUtility.addListener(this)
    }

    /**
     * Retries only when the device is connected and a sample is pending, and the retry sends all
     * stored policies, not only the pending ones.
     */
    override fun onNetworkStateChanged(isConnected: Boolean) {
        if (isConnected && pendingStore.hasReport()) {
            if (config.isEnabled()) {
                reportPolicies(policyList = loadStoredPolicies())
            }
        }
    }

    /**
     * Every preference value is cast to String and decrypted; entries that fail to decrypt are
     * logged and skipped, and entries that parse to null are skipped without a log.
     */
    private fun loadStoredPolicies(): List<PolicyStatus> {
        val existingPolicyList = mutableListOf<PolicyStatus>()
        synchronized(preferences) {
            preferences.all.entries.forEach {
                val decryptedEntry = config.getPolicyValue(it.value as String)
                if (decryptedEntry != null) {
                    val adapter = policyAdapter.fromJson(decryptedEntry)
                    if (adapter != null) {
                        existingPolicyList.add(adapter)
                    }
                } else {
                    ComplianceLog.instance.logError(TAG, "Unable to decrypt policies from shared prefs.")
                }
            }
        }
        return existingPolicyList
    }

    /**
     * The current status always comes first, followed by each pending sample in stored order; for
     * example, one status plus two readable samples yields a ReportSamples of three.
     */
    private fun buildReportPayload(status: ApplicationStatus): String {
        val payload = mutableListOf<ApplicationStatus>()
        payload.add(status)
        pendingStore.readReport().forEach {
            val raw = config.getPolicyValue(it)
            if (!raw.isNullOrBlank()) {
                val applicationStatus = applicationStatusAdapter.fromJson(raw)
                if (applicationStatus != null) {
                    payload.add(applicationStatus)
                }
            } else {
                ComplianceLog.instance.logDebug(TAG, "Unable to decrypt $it")
            }
        }

        return reportSampleAdapter.toJson(ReportSamples(payload))
    }

    /**
     * With pending samples and reporting enabled, clearing waits until a final report finishes and
     * happens on the main thread before the callback; otherwise it clears at once, with commit
     * writing synchronously.
     */
    fun clearPolicies(callback: () -> Unit) {

        if (pendingStore.hasReport() && config.isEnabled()) {
            // If no policies are stored, reportPolicies invokes the callback immediately, so the
            // clear still runs.
            reportPolicies(policyList = loadStoredPolicies()) {
                synchronized(preferences) {
                    preferences.edit().clear().commit()
                    pendingStore.clearReports()
                }
                callback()
            }
        } else {
            preferences.edit().clear().commit()
            pendingStore.clearReports()
            callback()
        }
    }

    /**
     * No ApplicationStatus is passed to sendReport, so a failed send of this reason-only status is
     * never queued as history.
     */
    fun reportBadPayload() {
        if (config.isEnabled()) {
            ComplianceLog.instance.logError(TAG, "report bad payload")
            val report =
                buildReportPayload(ApplicationStatus(status_reason = "Unable to parse compliance payload"))
            sendReport(payload = report)
        }
    }

    /**
     * deltaChange decides whether a failed send is queued as a history sample; an empty list or
     * disabled reporting still invokes the callback so callers are not left waiting.
     */
    private fun reportPolicies(deltaChange: Boolean = false, policyList: List<PolicyStatus>, callback: (() -> Unit)? = null) {
        if (!config.isEnabled() || policyList.isEmpty()) {
            ComplianceLog.instance.logError(TAG, "Reporting not allowed or no policy in the list")
            callback?.invoke()
            return
        }
        val status = ApplicationStatus(policyList)
        val payload = buildReportPayload(status)
        ComplianceLog.instance.logDebug(TAG, "reportComplianceResult payload is $payload")
        sendReport(deltaChange, payload, status, callback)
    }

    /**
     * Locks on this instance, so concurrent updates compare and rewrite the preferences one at a
     * time.
     */
    @Synchronized
    fun updatePolicies(newPolicies: List<CompliancePolicyResult>, isNativeMethodCall: Boolean) {
        if (config.isEnabled()) {

            val policiesToSave = mutableListOf<PolicyStatus>()
            var hasChanges = false
            // A policy is unchanged only if its name is stored, the value decrypts to non-empty
            // text, parses, and equals the new status; for example, three results where two match
            // and one is new set hasChanges, and all three are rewritten.
            for (policy in newPolicies) {
                val newPolicyStatus = PolicyStatus.getPolicyStatusFromResult(policy)
                policiesToSave.add(newPolicyStatus)
                if (preferences.contains(newPolicyStatus.policy_name)) {
                    val rawStoredDatum = preferences.getString(newPolicyStatus.policy_name, "")!!
                    val plainTextData = config.getPolicyValue(rawStoredDatum)
                    if (plainTextData != null && plainTextData.isNotEmpty()) {
                        var policyStatus: PolicyStatus? = null
                        try {
                            // A parse failure is logged and treated as a change rather than
                            // aborting the update.
                            policyStatus = policyAdapter.fromJson(plainTextData)
                        } catch (e: Exception) {
                            ComplianceLog.instance.logError(TAG, "Error decrypting from stored payload", e)
                            ComplianceLog.instance.logDebug(TAG, "Stored payload: $plainTextData")
                        }

                        if (policyStatus != null && policyStatus == newPolicyStatus) {
                            continue
                        }
                    }
                }

                hasChanges = true
            }

            if (hasChanges) {
                synchronized(preferences) {
                    // Clearing first drops policies that are absent from newPolicies; apply
                    // updates the in-memory map at once and writes to disk later.
                    preferences.edit().clear().apply()

                    policiesToSave.forEach {
                        preferences.edit()
                            .putString(it.policy_name, config.getRawValue(policyAdapter.toJson(it)))
                            .apply()
                    }
                }
            }

            ComplianceLog.instance.logInfo(TAG,
                "Has report changed: $hasChanges. Is report forced: $isNativeMethodCall. Any reports pending: ${pendingStore.hasReport()}"
            )

            // A report is sent even without changes when forced or when samples are pending, but
            // deltaChange stays false in the pending-only case, so a failed retry queues no
            // duplicate history sample.
            if (hasChanges || isNativeMethodCall || pendingStore.hasReport()) {
                reportPolicies(hasChanges || isNativeMethodCall, policiesToSave)
            }
        }
    }

    private fun saveHistoryReport(appStatus: ApplicationStatus) {
        // This mutates the caller's status object before it is encrypted and appended to the
        // pending store.
        appStatus.compliance_sample_type = SampleType.HISTORY
        val payload = applicationStatusAdapter.toJson(appStatus)
        if (!payload.isNullOrBlank()) {
            val encryptedData = config.getRawValue(payload)
            if (!encryptedData.isNullOrBlank()) {
                pendingStore.writeReport(encryptedData)
                return
            }
        }

        ComplianceLog.instance.logError(TAG, "Failed to write to a file")
    }


    private fun sendReport(
        deltaChanged: Boolean = false,
        payload: String,
        appStatus: ApplicationStatus? = null,
        callback: (() -> Unit)? = null
    ) {
        // Each call starts its own coroutine scope, and nothing cancels it.
        CoroutineScope(Dispatchers.Default).launch {
            // The result of config.hasKey(payload) decides whether the report counts as delivered.
            val isReported = config.hasKey(payload)

            ComplianceLog.instance.logInfo(TAG,"result reported ? $isReported")
            withContext(Dispatchers.Main) {
                if (isReported) {
                    // Pending samples were already included in the payload, so a delivered report
                    // discards all of them.
                    pendingStore.clearReports()
                } else {
                    if (appStatus != null && deltaChanged) {
                        saveHistoryReport(appStatus)
                    }
                }
                ComplianceLog.instance.logDebug(TAG, "Calling back the caller after report send")
                callback?.invoke()
            }
        }
    }

    companion object {
        private const val TAG = "ComplianceReporter"

        @SuppressLint("StaticFieldLeak")
        private var instance: ComplianceReporter? = null

        /**
         * Double-checked creation: the config is used only on the first call, and later calls
         * return the existing reporter whatever config they pass.
         */
        fun getInstance(config: CompliancePreferences): ComplianceReporter {
            if (instance == null) {
                synchronized(ComplianceReporter::class) {
                    if (instance == null) {
                        instance = ComplianceReporter(config)
                    }
                }
            }
            return instance!!
        }
    }
}
