/*
 * Compares the device's Android release string with a required version and operator taken from a
 * rule. The release is trimmed to its first three numeric components before the comparison. A
 * missing policy yields UNKNOWN rather than a pass or a fail.
 */
package com.lanrilor.core.compliance.task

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
import compliance.ComplianceVersion

class OSVersionComplianceTask(private val policy: OSVersionPolicy?) :
    ComplianceTask() {
    override fun getTaskName(): String = "OsVersion"

    @JsonClass(generateAdapter = true)
    data class OSVersionPolicy(
        private val version: String, private val versionOperator: Operators,
        private val failureAction: ComplianceAction? = null
    ) {
        val versionText: String
            get() {
                return version
            }
        val operator: Operators
            get() {
                return versionOperator
            }
        val failureActionType: ComplianceAction?
            get() {
                return failureAction
            }
    }

    override fun execute(): ComplianceTaskResult {
        return policy?.let {
            val osVersion = it.versionText
            val deviceOsVersion = Build.VERSION.RELEASE
            // Keeps the first dotted three-part number and drops whatever follows it, so 11.0.3_r1
            // becomes 11.0.3. A release such as 14 or 13.0 has no three-part match and passes
            // through unchanged.
            val simplifiedDeviceOsVersion = deviceOsVersion.replace(Regex("(\\d+[.]\\d+[.]\\d+)(.*)"), "$1")
            var result: Boolean

            val simplifiedDevice = ComplianceVersion(simplifiedDeviceOsVersion)
            val osVersionstr = ComplianceVersion(osVersion)
            result = ComplianceVersion.isVersionCompliant(simplifiedDevice, osVersionstr, it.operator, false)

            val msg = String.format(
                context.getString(R.string.compliance_os_version_msg),
                simplifiedDeviceOsVersion,
                it.operator.value,
                osVersion)

            return@let if (result) {
                provideSuccessResult(msg)
            } else {
                ComplianceTaskResult(ComplianceStatus.NON_COMPLIANT, msg, taskName, it.failureActionType)
            }
        } ?: run {
            // Unlike the app inactivity and app version tasks, a missing policy here leaves the
            // rule undecided, so the status is UNKNOWN with a detail message.
            ComplianceLog.instance.logWarning(taskName, "osVersion policy is null", null)
            ComplianceTaskResult(
                ComplianceStatus.UNKNOWN,
                null,
                taskName,
                null,
                "OS version cannot be found in the rule"
            )
        }
    }

    companion object {
        private fun getVersionEntry(rule: Rule) = rule.rule_values?.lastOrNull { it.name == "DeviceOperatingSystem" }?.value

        /**
         * Never returns null: without a DeviceOperatingSystem entry the task carries a null policy
         * and evaluates to UNKNOWN. There is no ApplicationID check, and the last matching entry
         * wins.
         */
        fun fromRule(rule: Rule): OSVersionComplianceTask {
            val osVersionStr = getVersionEntry(rule)
            return osVersionStr?.let {
                val osPolicy = OSVersionPolicy(it, rule.operator_type)
                return OSVersionComplianceTask(osPolicy)
            } ?: OSVersionComplianceTask(null)
        }
    }
}
