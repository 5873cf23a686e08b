/*
 * Moshi-serialisable pairing of an action identifier with its ActionType.
 */
package com.lanrilor.core.compliance.policymodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Action(val action_uuid: String, val action_type: ActionType)
