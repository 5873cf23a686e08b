/*
 * Holds one policy, with its rule set and action sets, and decides through shouldEvaluatePolicy
 * whether it can be evaluated, returning a flag plus a message that explains the result.
 */
package com.lanrilor.core.compliance.policymodel

import java.util.Date

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Policy(
        val policy_uuid: String,
        val last_updated_on: Date,
        val name: String,
        val rule_set : RuleSet,
        val action_sets : List<ActionSet>
) {
    fun shouldEvaluatePolicy() : Pair<Boolean,String> {
        return when {
            rule_set.rule_set_type == Combination.UNKNOWN -> Pair(false, "Combination operator unknown")
            // Only the first action of the first action set is checked, so later actions with
            // UNKNOWN type still pass.
            action_sets.isNotEmpty() && action_sets[0].actions.isNotEmpty() && action_sets[0].actions[0].action_type != ActionType.UNKNOWN -> Pair(true, "Parsing success")
            else -> Pair(false, "Unable to parse action")
        }
    }
}
