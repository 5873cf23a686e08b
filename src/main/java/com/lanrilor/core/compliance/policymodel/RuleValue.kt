/*
 * One name and value string pair in a Rule's rule_values.
 */
package com.lanrilor.core.compliance.policymodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuleValue(
        val name: String,
        val value: String
)
