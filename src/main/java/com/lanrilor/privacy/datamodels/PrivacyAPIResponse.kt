/*
 * Holds the decoded privacy response: three required lists of privacy items read from capitalised
 * JSON keys, plus a required integer mask.
 */
package com.lanrilor.privacy.datamodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyAPIResponse(
    @Json(name = "WhatWeCannotSee")
    val whatWeCannotSee: List<PrivacyItem>,
    @Json(name = "WhatWeCollect")
    val whatWeCollect: List<PrivacyItem>,
    @Json(name = "HowWeCanProtectYou")
    val howWeCanProtectYou: List<PrivacyItem>,
    @Json(name = "OwnershipTypeMask")
    val ownershipTypeMask: Int,
)
