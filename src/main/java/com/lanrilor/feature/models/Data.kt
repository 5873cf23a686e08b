package com.lanrilor.feature.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is non-null, so each must be supplied when a Data is built.
 */
data class Data(
    val id: String,
    @c_2("created_at") val createdAt: Long,
    @c_2("created_by") val createdBy: String,
    @c_2("modified_at") val modifiedAt: Long,
    @c_2("modified_by") val modifiedBy: String,
    @c_2("rules") val rules: FeatureConfig
)
