/*
 * Checks whether the device's reported security patch level meets a date taken from a compliance
 * rule. createFromRule scans the rule's values for a date and builds a SecurityPatchPolicy from
 * that date and the rule's operator, or builds a task with no policy when no date is found.
 * execute reads the platform patch string, parses it as yyyy-MM-dd and compares it with the policy
 * date. It returns an UNKNOWN, NON_COMPLIANT or compliant ComplianceTaskResult. Of the results
 * built here, only the non-compliant ones carry the policy's failure action.
 */
package com.lanrilor.core.compliance.task

import android.annotation.SuppressLint
import android.os.Build
import com.lanrilor.core.compliance.ComplianceAction
import com.lanrilor.core.compliance.ComplianceStatus
import com.lanrilor.core.compliance.ComplianceTaskResult
import com.lanrilor.core.compliance.R
import com.lanrilor.core.compliance.policymodel.Operators
import com.lanrilor.core.compliance.policymodel.Rule
import com.squareup.moshi.JsonClass
import compliance.ComplianceLog
import compliance.ComplianceTask
import compliance.parseDate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A compliance check to verify the device's security patch is not older than the target date.
 */
class SecurityPatchComplianceTask(
    private val policy: SecurityPatchPolicy?
) : ComplianceTask() {
    override fun getTaskName(): String = "SecurityPatch"
    private val patchPropertyKey: String = "ro.build.version.security_patch"

    /**
     * Moshi generates a JSON adapter for this policy. failureAction defaults to null, and
     * createFromRule never sets it, so policies built from a rule report no failure action.
     */
    @JsonClass(generateAdapter = true)
    data class SecurityPatchPolicy(
        val patchDate: Date,
        val versionOperator: Operators,
        val failureAction: ComplianceAction? = null
    ) {
        fun getFailure(): ComplianceAction? {
            return failureAction
        }

        fun getSecurityPatchDate(): Date {
            return patchDate
        }

        fun getOperator(): Operators {
            return versionOperator
        }
    }

    /**
     * Initialize the SecurityPatchComplianceTask from a compliance policy [Rule]
     * @param[Rule] compliance policy rule
     *
     * @return [SecurityPatchComplianceTask]
     */
    companion object {
        /**
         * Every rule value named SecurityPatchVersionDate is parsed in turn, so the last one
         * parsed overwrites earlier ones, and values with other names are ignored. A null
         * rule_values list, or one with no matching value, yields a task whose execute reports
         * UNKNOWN.
         */
        fun createFromRule(rule: Rule): SecurityPatchComplianceTask {
            var securityPatch: Date? = null
            rule.rule_values?.forEach { value ->
                when (value.name) {
                    "SecurityPatchVersionDate" -> {
                        securityPatch = parseDate(value.value)
                    }
                }
            }
            // securityPatch is a var written inside the forEach lambda, so Kotlin cannot
            // smart-cast it after this null check, and the !! below is needed.
            return if (securityPatch != null) {
                SecurityPatchComplianceTask(
                    SecurityPatchPolicy(
                        securityPatch!!,
                        rule.operator_type
                    )
                )
            } else {
                SecurityPatchComplianceTask(null)
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun execute(): ComplianceTaskResult {
        // A missing policy means the rule gave no date, so the result is UNKNOWN with no UI text,
        // and the payload states the reason.
        if (policy == null) {
            ComplianceLog.instance.logWarning(
                taskName,
                "securityPatch policy is null", null
            )
            return ComplianceTaskResult(
                status = ComplianceStatus.UNKNOWN,
                uiString = null,
                complianceTaskName = taskName,
                failureAction = null,
                payload = "Security patch data cannot be found in the rule"
            )
        }

        val devicePatchLevel = Build.VERSION.SECURITY_PATCH
        val targetPatchDate = policy.getSecurityPatchDate()
        val patchOperator = policy.getOperator()

        // An empty or blank platform patch string fails the check rather than giving UNKNOWN, and
        // the policy's failure action is attached.
        if (devicePatchLevel.isNullOrBlank()) {
            ComplianceLog.instance.logError(
                taskName,
                "Device patch level is empty.", null
            )
            return ComplianceTaskResult(
                status = ComplianceStatus.NON_COMPLIANT,
                complianceTaskName = taskName,
                uiString = context.getString(R.string.awsdk_non_compliance_error_msg_security_patch),
                failureAction = policy.getFailure()
            )
        } else {
            // The pattern matches the format of the platform patch string. Locale.US keeps digit
            // parsing and formatting independent of the device locale. The same formatter renders
            // both dates, so the message shows them in one format.
            val patchLevelFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val devicePatchDate = patchLevelFormatter.parse(devicePatchLevel)
            // The message is built before the operator is checked and serves as the UI text for
            // every outcome below. Its arguments are the device date, the operator's value and the
            // target date, in that order.
            val successMessage = String.format(
                context.getString(R.string.compliance_security_patch_msg),
                patchLevelFormatter.format(devicePatchDate),
                patchOperator.value,
                patchLevelFormatter.format(targetPatchDate)
            )

            when (patchOperator) {
                // With IS_BEFORE, a target strictly later than the device patch is non-compliant.
                // A device patch one month older than the target fails, while an equal or newer
                // patch passes, because after() is false for equal dates.
                Operators.IS_BEFORE -> if (targetPatchDate.after(devicePatchDate)) {
                    // The device patch level is before the target version
                    return ComplianceTaskResult(
                        status = ComplianceStatus.NON_COMPLIANT,
                        complianceTaskName = taskName,
                        uiString = successMessage,
                        failureAction = policy.getFailure()
                    )
                } else {
                    return provideSuccessResult(successMessage)
                }
                else -> {
                    // Any operator other than IS_BEFORE gives UNKNOWN with no failure action.
                    return ComplianceTaskResult(
                        status = ComplianceStatus.UNKNOWN,
                        complianceTaskName = taskName,
                        uiString = successMessage,
                        failureAction = null,
                        payload = "Security patch operator is not recognized"
                    )
                }
            }
        }
    }
}
