/*
 * Snapshot of an app's compliance at one evaluation time, built from per-policy samples. The
 * overall status is computed once, at construction, from the samples. The bundle_id default reads
 * ComplianceManager.appContext, which must be non-null whenever that default is used, or
 * construction throws.
 */
package com.lanrilor.core.compliance.policymodel

import compliance.ComplianceProcessor as ComplianceManager
import com.lanrilor.core.compliance.ComplianceStatus
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ApplicationStatus(
    val policy_samples: List<PolicyStatus>? = null,
    val bundle_id: String = ComplianceManager.appContext!!.packageName,
    val compliance_evaluation_time: Date = Date(),
    var compliance_sample_type: SampleType = SampleType.CURRENT,
    val status_reason: String? = null
) {
    val application_compliance_status: ComplianceStatus = getComplianceStatus()

    // Combines the status bits of all policy samples into one overall status
    private fun getComplianceStatus(): ComplianceStatus {
        var complianceStatus = 0
        policy_samples?.forEach { policy_sample ->
            complianceStatus = complianceStatus.or(policy_sample.compliance_status.value)
        }

        // Checks go from most to least severe. For example, if any sample has NON_COMPLIANT set,
        // the result is NON_COMPLIANT. COMPLIANT plus UNKNOWN bits give COMPLIANT_WITH_EXCEPTION.
        // An empty or null sample list leaves 0 and gives UNKNOWN.
        return if (ComplianceStatus.NON_COMPLIANT.value.and(complianceStatus) > 0) {
            ComplianceStatus.NON_COMPLIANT
        } else if (ComplianceStatus.COMPLIANT.value.and(complianceStatus) > 0) {
            if (ComplianceStatus.UNKNOWN.value.and(complianceStatus) > 0) {
                ComplianceStatus.COMPLIANT_WITH_EXCEPTION
            } else {
                ComplianceStatus.COMPLIANT
            }
        } else {
            ComplianceStatus.UNKNOWN
        }
    }
}
