/*
 * Holds a status reply with the app status as a raw integer, plus device settings, authentication
 * details and an assignment flag.
 */
package com.lanrilor.net

import androidx.annotation.Keep

@Keep
data class AppStatusV1Response(
    val appstatus: Int,
    val devicestatus: List<DeviceStatus>,
    val authentication: Authentication,
    val isappassigned: Boolean
) {

    override fun toString(): String {
        return "AppStatusV1Response(appstatus=$appstatus, devicestatus=$devicestatus, authentication=$authentication, isappassigned=$isappassigned)"
    }
}
