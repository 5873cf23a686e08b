/*
 * Moshi-serialisable group of actions identified by one action set identifier.
 */
package com.lanrilor.core.compliance.policymodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionSet(val action_set_uuid: String, val actions: List<Action>)
