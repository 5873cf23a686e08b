/*
 * Decides whether the app has gone unused for longer than a policy timeout, and keeps rescheduling
 * itself until that happens. fromRule builds the task from a rule's values, with the timeout in
 * days. In the foreground, execute queues the next check one full timeout away. In the background,
 * it compares the time since lastActiveMillis with the timeout, then either queues a check for the
 * time that remains or cancels the scheduler and reports non-compliance.
 */
package com.lanrilor.core.compliance.task

import com.lanrilor.core.compliance.ComplianceStatus
import com.lanrilor.core.compliance.ComplianceTaskResult
import com.lanrilor.core.compliance.R
import com.lanrilor.core.compliance.policymodel.Rule
import com.squareup.moshi.JsonClass
import compliance.ComplianceLog
import compliance.ComplianceProcessor as ComplianceManager
import compliance.ComplianceTask
import java.util.concurrent.TimeUnit

/**
 * A null policy makes execute return COMPLIANT without touching the scheduler.
 */
class AppInactivityComplianceTask(private val policy: AppInactivePolicy?) :
    ComplianceTask() {
    override fun getTaskName(): String = "AppInactivityComplianceTask"

    @JsonClass(generateAdapter = true)
    data class AppInactivePolicy(private val timeout: Int, private val timeoutUnit: TimeUnit) {
        val timeoutAmount: Int
            get() {
                return timeout
            }
        val timeoutUnitValue: TimeUnit
            get() {
                return timeoutUnit
            }
    }

    override fun isReady() = true

    override fun execute(): ComplianceTaskResult {
        policy?.let {
            // If app is in the foreground, app is active by definition.
            if (ComplianceManager.appLifecycleDelegate.isAccessAllowed()) {
                ComplianceLog.instance.logInfo(taskName, "App in foreground. Application considered active", null)

                // Schedule next check.
                with(scheduler!!) {
                    // Foreground use counts as fresh activity, so the next check waits one full
                    // timeout, for example 30 days under a 30 day policy.
                    schedule(it.timeoutAmount.toLong(), it.timeoutUnitValue)
                }
            } else {
                ComplianceLog.instance.logInfo(taskName, "App in background. Application considered inactive", null)

                // For a 30 day policy this is 30 × 86,400,000 = 2,592,000,000 ms.
                val timeoutMillis = policy.timeoutUnitValue
                    .toMillis(policy.timeoutAmount.toLong())
                val currentTimeMillis = System.currentTimeMillis()

                // Calculate how much time has passed since last active session.
                val timeSinceLastSession =
                    currentTimeMillis - ComplianceManager.appLifecycleDelegate.lastActiveMillis()

                // The comparison is strict, so an elapsed time equal to the timeout still takes
                // the compliant branch, which then schedules with a delay of zero.
                if (timeSinceLastSession > timeoutMillis) {
                    ComplianceLog.instance.logInfo(
                        taskName,
                        "Inactive timeout exceeded. App non-compliant", null
                    )

                    // App hasn't been launched since the last timeoutMillis
                    // interval.
                    with(scheduler!!) {
                        // Cancel any inflight tasks.
                        cancel()
                    }
                    // The suffix converts the timeout to whole days, so for a DAYS policy it is
                    // the configured count itself.
                    return ComplianceTaskResult(
                        ComplianceStatus.NON_COMPLIANT,
                        String.format(
                            context.getString(R.string.inactivity_compliance_desc),
                            ": ${it.timeoutUnitValue.toDays(it.timeoutAmount.toLong())}"
                        ),
                        taskName,
                        null
                    )
                } else {
                    // Pick up where we left off from.
                    val timeToRunNext =
                        timeoutMillis + ComplianceManager.appLifecycleDelegate.lastActiveMillis() - currentTimeMillis

                    ComplianceLog.instance.logInfo(
                        taskName,
                        "Inactive timeout not exceeded. Application considered compliant. Next interval: ${timeToRunNext / 1000} seconds", null
                    )

                    // Queues the next run for the time left before expiry: last active 10 days ago
                    // under a 30 day policy gives 20 days, so the check fires just as the limit is
                    // reached.
                    with(scheduler!!) {
                        schedule(
                            timeToRunNext,
                            TimeUnit.MILLISECONDS
                        )
                    }
                }
            }
        }

        // Reached for a null policy, in the foreground case and in the not-yet-expired case; only
        // the exceeded branch returns early.
        return ComplianceTaskResult(ComplianceStatus.COMPLIANT, null, taskName, null)
    }

    companion object {
        /**
         * Returns a task with no policy when an ApplicationID entry names another package, so the
         * rule evaluates as compliant here. Otherwise the last ApplicationInactivityDays entry
         * wins, and with no such entry the result is null. A non-numeric value makes toInt throw
         * NumberFormatException.
         */
        fun fromRule(rule: Rule): AppInactivityComplianceTask? {
            // Ensure that this app is the one that the policy applies to.
            if (rule.rule_values?.any {
                    it.name == "ApplicationID" && it.value != ComplianceManager.appContext!!.packageName
                } == true) {
                return AppInactivityComplianceTask(null)
            }

            val timeoutDaysString = rule.rule_values?.lastOrNull {
                it.name == "ApplicationInactivityDays"
            }?.value

            return timeoutDaysString?.let {
                val appInactivityPolicy = AppInactivePolicy(it.toInt(), TimeUnit.DAYS)
                AppInactivityComplianceTask(appInactivityPolicy)
            }
        }
    }
}
