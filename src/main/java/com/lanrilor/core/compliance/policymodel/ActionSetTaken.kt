/*
 * Records a set of actions carried out at a given time. Equality and hashing use only
 * action_set_uuid and actions, so two records that differ only in action_taken_time compare equal.
 */
package com.lanrilor.core.compliance.policymodel

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ActionSetTaken(
    val action_set_uuid: String,
    val action_taken_time: Date,
    val actions: List<ActionTaken>
) {
    override fun equals(other: Any?): Boolean {
        val otherActionSet = if (other is ActionSetTaken) other else null
        // Any other type becomes null, and its null identifier never matches the non-null
        // action_set_uuid, so the result is false.
        return otherActionSet?.action_set_uuid ?: null == action_set_uuid
                && otherActionSet?.actions == actions
    }

    override fun hashCode(): Int {
        var result = action_set_uuid.hashCode()
        result = 31 * result + actions.hashCode()
        return result
    }
}
