/*
 * Moshi-serialisable record of an action identifier and the ActionType performed.
 */
package com.lanrilor.core.compliance.policymodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionTaken(val action_uuid: String, val action: ActionType)
