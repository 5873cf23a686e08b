/*
 * Moshi-serialisable wrapper holding the list of Policy entries.
 */
package com.lanrilor.core.compliance.policymodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompliancePolicies(
    val policies: List<Policy>
)
