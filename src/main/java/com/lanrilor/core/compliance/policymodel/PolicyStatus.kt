/*
 * Records the outcome of evaluating one policy, built from a CompliancePolicyResult by
 * getPolicyStatusFromResult and serialized through a Moshi-generated adapter. Equality and hashing
 * ignore the name and reason, so statuses differing only there compare equal.
 */
package com.lanrilor.core.compliance.policymodel

import com.lanrilor.core.compliance.CompliancePolicyResult
import com.lanrilor.core.compliance.ComplianceStatus

import java.util.Date

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyStatus(
        val compliance_status : ComplianceStatus,
        val policy_modified_on : Date,
        val policy_name : String,
        val policy_uuid: String,
        val action_sets: List<ActionSetTaken>,
        val reason_for_action: String? = null
) {
    companion object {
        fun getPolicyStatusFromResult(result: CompliancePolicyResult) : PolicyStatus {
            val reason = result.reason
            val actionSet = result.policy.action_sets
            return PolicyStatus(
                    result.status,
                    result.policy.last_updated_on,
                    result.policy.name,
                    result.policy.policy_uuid,
                    if (actionSet.isNotEmpty() && actionSet[0].actions.isNotEmpty() && result.status == ComplianceStatus.NON_COMPLIANT && actionSet[0].actions[0].action_type != ActionType.UNKNOWN) {
                        // An action is recorded only for a NON_COMPLIANT result whose first action
                        // of the first set has a known type, and only that single action, stamped
                        // with the current time; two statuses built at different moments therefore
                        // differ in action_sets.
                        listOf(ActionSetTaken(
                                actionSet[0].action_set_uuid,
                                Date(),
                                listOf(ActionTaken(
                                        actionSet[0].actions[0].action_uuid,
                                        actionSet[0].actions[0].action_type
                                ))
                        ))
                    } else  listOf(),
                    if (reason != null && reason.isNotBlank()) {
                        reason
                    } else {
                        null
                    }
            )
        }
    }

    // Policy name and reason are not part of equality
    override fun equals(other: Any?): Boolean {
        // The safe cast turns any other type, or null, into null, which makes the result false.
        val policyStatus = other as? PolicyStatus
        return policyStatus != null &&
                (policyStatus.compliance_status == compliance_status)
                && (policyStatus.policy_uuid == policy_uuid)
                && (policyStatus.action_sets == action_sets)
                && (policyStatus.policy_modified_on == policy_modified_on)
    }

    override fun hashCode(): Int {
        // Omits policy_modified_on, but every hashed field is also compared in equals, so equal
        // statuses still hash alike.
        return (compliance_status.hashCode() * 31 + policy_uuid.hashCode()) * 31 + action_sets.hashCode()
    }
}
