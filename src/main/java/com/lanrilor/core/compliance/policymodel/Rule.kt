/*
 * Describes one rule from a policy and maps it, by its rule_type string, to the compliance task
 * that checks it. Each known type hands this rule to that task's factory, and any unrecognized
 * type yields null.
 */
package com.lanrilor.core.compliance.policymodel

import com.lanrilor.core.compliance.task.AppInactivityComplianceTask
import com.lanrilor.core.compliance.task.AppVersionComplianceTask
import com.lanrilor.core.compliance.task.OSVersionComplianceTask
import com.lanrilor.core.compliance.task.SecurityPatchComplianceTask

import compliance.ComplianceProcessor as ComplianceManager
import compliance.ComplianceTask

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rule(
        val rule_uuid: String,
        val rule_type: String,
        val operator_type: Operators,
        val rule_values: List<RuleValue>?
) {
    /**
     * Matching on rule_type is exact and case-sensitive, so "devicesOsVersionSdk" would return
     * null; callers must treat null as no task for this rule. The flag is read at each call, so
     * results can change while the process runs.
     */
    fun getComplianceTask(): ComplianceTask? {
        return when (rule_type) {
            "ApplicationVersionSdk" -> AppVersionComplianceTask.fromRule(this)
            "ApplicationInactivitySdk" -> {
                // Inactivity compliance is only available when its feature flag is on
                if (ComplianceManager.config.isFeatureEnabled("EnableInactivityComplianceFeature")) {
                    AppInactivityComplianceTask.fromRule(this)
                } else null
            }
            "DeviceOsVersionSdk" -> OSVersionComplianceTask.fromRule(this)
            "SecurityPatchDateSdk" -> SecurityPatchComplianceTask.createFromRule(this)
            else -> null
        }
    }
}
