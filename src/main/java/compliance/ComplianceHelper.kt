/*
 * Keeps compliance settings current by fetching them on each HandlerScheduler tick, applying the
 * result and then running the restriction tasks. A successful non-blank payload is applied and
 * stored under two preference keys, while a blank one clears compliance and both stored copies. A
 * failed fetch, an idle SDK or a rejected payload falls back to the stored copy, read by
 * isScheduled, and the fetch time saved on each completion lets scheduleComplianceFetch choose
 * between an immediate and a delayed start. All state lives in the SDK context's secure
 * preferences.
 */
package compliance

import android.content.SharedPreferences
import android.text.TextUtils
import app.koin.AppMarker
import app.scheduler.HandlerScheduler
import app.util.Logger as LanriLorLogger
import app.util.AWSDKCompliance
import com.lanrilor.core.compliance.ComplianceException
import com.lanrilor.sdk.configuration.ComplianceSettingsMessage
import com.lanrilor.sdk.context.SDKContext
import compliance.task.CompromisedProtectionTask
import compliance.task.DefaultRestrictionTask
import compliance.task.OfflineAccessTask
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@AppMarker
open class ComplianceHelper : KoinComponent, HandlerScheduler.TickCallback {

    private val scheduler: HandlerScheduler = HandlerScheduler(this)
    /**
     * 43,200,000 ms is twelve hours, the threshold isReportDue uses.
     */
    private val fetchIntervalMillis = 43200000

    fun isReportDue(): Boolean {
        // A missing timestamp reads as 0, so the report counts as due.
        val lastReportTime = sharedPreferences.getLong("compliance_report_time", 0)
        return System.currentTimeMillis() - lastReportTime > fetchIntervalMillis
    }

    open fun dispatchTick() {
        if (sdkContext.state == SDKContext.State.IDLE) {
            return
        }
        LanriLorLogger.info("AWComplianceHelper", "Executing restrictions")
        val restriction = RestrictionPolicies.instance
        val offlinePolicy = restriction.offlinePolicy
        // The offline and compromised tasks run only when their policy exists, while
        // DefaultRestrictionTask runs on every non-idle call.
        if (offlinePolicy != null) {
            ComplianceProcessor.executeTask(
                OfflineAccessTask.create(offlinePolicy),
                get()
            )
        }
        val compromisedPolicy = restriction.compromisedPolicy
        if (compromisedPolicy != null) {
            ComplianceProcessor.executeTask(
                CompromisedProtectionTask(
                    compromisedPolicy
                ), get()
            )
        }
        ComplianceProcessor.executeTask(DefaultRestrictionTask(), get())
    }

    override fun onTick() {
        // Each scheduler tick starts a fresh settings fetch.
        fetchComplianceSettingsAndExecute()
    }

    @JvmOverloads
    open fun fetchComplianceSettingsAndExecute(callback: ((Boolean) -> Unit)? = null) {
        // The restart happens before the idle check, so even an idle call resets a running
        // schedule.
        if (scheduler.isScheduled) {
            scheduler.restart(true)
        }
        if (sdkContext.state == SDKContext.State.IDLE) {
            return
        }
        LanriLorLogger.debug("AWComplianceHelper", "Fetch compliance settings initiated")
        val helper = get<ComplianceSettingsMessage.Helper>()
        helper.fetch(true) { compliancePayload, result ->
            LanriLorLogger.debug("AWComplianceHelper", "fetch compliance settings completed")

            // The fetch time is saved whether or not the fetch succeeded, and
            // scheduleComplianceFetch measures from it.
            sharedPreferences.edit().putLong("compliance_settings_fetch_time", System.currentTimeMillis()).apply()

            // The SDK state is checked again inside the callback, not only before the fetch.
            if (result && sdkContext.state != SDKContext.State.IDLE) {
                // Restrictions are dispatched before the new payload is applied or cleared.
                dispatchTick()
                if (compliancePayload.isBlank()) {
                    LanriLorLogger.debug("AWComplianceHelper", "Compliance payload is empty")
                    AWSDKCompliance.clearCompliance()
                    sharedPreferences.edit().remove("complianceSettings").apply()
                    sharedPreferences.edit().remove("complianceSettings_Unsecured").apply()

                } else {
                    try {
                        // Both copies are stored only if applying does not throw, so a rejected
                        // payload leaves the previous copies for isScheduled to reapply.
                        ComplianceProcessor.applyPolicyPayload(compliancePayload, get(), true)
                        sharedPreferences.edit().putString("complianceSettings", compliancePayload).apply()
                        sharedPreferences.edit().putString("complianceSettings_Unsecured", compliancePayload).apply()

                    } catch (e: ComplianceException) {
                        LanriLorLogger.errorWithThrowable("AWComplianceHelper", "Bad compliance policy received", e)
                        isScheduled()
                    }
                }


            } else {
                // Fetch failed or SDK is idle, reevaluate stored compliance
                reapplyCompliance()
            }
            // The callback gets the raw fetch result, even when the payload was rejected.
            callback?.invoke(result)
        }
    }

    open fun scheduleComplianceFetch(fetchingMillis: Long): Boolean {
        LanriLorLogger.debug("AWComplianceHelper", "Scheduling compliance settings fetch for interval: $fetchingMillis")
        val lastFetchTime = sharedPreferences.getLong("compliance_settings_fetch_time", 0)
        val timeSinceLastFetch = System.currentTimeMillis() - lastFetchTime
        // The absolute value also treats a saved time in the future as stale. For example, with a
        // 3,600,000 ms interval, a fetch two hours ago gives 7,200,000 > 3,600,000, so the fetch
        // is immediate, while one thirty minutes ago gives a delayed start.
        if (Math.abs(timeSinceLastFetch) > fetchingMillis) {
            scheduler.startImmediately(fetchingMillis)
            return true // immediate fetch
        } else {
            scheduler.startDelayed(fetchingMillis)
            return false // delayed fetch
        }
    }

    private val sdkContext: SDKContext
        get() = get()

    /**
     * The preferences are looked up through the SDK context on every access.
     */
    private val sharedPreferences: SharedPreferences
        get() = sdkContext.securePreferences

    open fun isScheduled() {

        // Unsecured settings are used while the SDK is idle.
        val key: String
        if (sdkContext.state == SDKContext.State.IDLE) {
            key = "complianceSettings_Unsecured"
        } else {
            key = "complianceSettings"
        }
        val complianceSettingsJson = sharedPreferences.getString(key, "")
        if (!TextUtils.isEmpty(complianceSettingsJson)) {
            // Whether a report is due is passed along with the stored JSON, and an empty or
            // missing copy clears compliance instead.
            ComplianceProcessor.applyPolicyPayload(complianceSettingsJson!!, get(), isReportDue())

        } else {
            AWSDKCompliance.clearCompliance()
        }
    }

    open fun reapplyCompliance() {
        // Reapply the stored compliance settings, then the restrictions
        isScheduled()
        // The stored settings are applied first, then the restriction tasks run.
        dispatchTick()
    }
}
