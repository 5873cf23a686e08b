/*
 * Holds one rules record with its creation and modification audit fields.
 */
package com.lanrilor.core.security.cdd.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the audit fields from snake_case JSON keys through SerializedName.
 */
data class Data(
    val id: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("created_by")
    val createdBy: String,
    @SerializedName("modified_at")
    val modifiedAt: Long,
    @SerializedName("modified_by")
    val modifiedBy: String,
    val rules: Rules
)
