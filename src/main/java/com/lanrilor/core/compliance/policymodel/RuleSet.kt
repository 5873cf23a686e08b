/*
 * Groups rules with their Combination; UNKNOWN makes shouldEvaluatePolicy refuse the policy.
 */
package com.lanrilor.core.compliance.policymodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleSet(
        val rules: List<Rule>,
        val rule_set_type: Combination
)
