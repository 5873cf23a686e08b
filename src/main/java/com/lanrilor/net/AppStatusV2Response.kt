/*
 * Holds a status reply whose app access status arrives as an AppStatus value and may be null.
 */
package com.lanrilor.net

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppStatusV2Response(
    val appaccessstatus: AppStatus?,
    val devicestatus: List<DeviceStatus>,
    @SerializedName("authentication") val auth: Authentication,
    @SerializedName("isemmmanagementrequired") val isemmrequired: Boolean = false
)
