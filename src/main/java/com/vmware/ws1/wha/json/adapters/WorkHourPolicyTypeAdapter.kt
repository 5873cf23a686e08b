/*
 * Moshi adapter that converts between policy source strings in JSON and WorkHourPolicyType values.
 * Reading maps several strings onto one value, so a round trip does not always give back the same
 * string.
 */
package com.vmware.ws1.wha.json.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.vmware.ws1.wha.worker.WorkHourPolicyType
import com.vmware.ws1.wha.worker.WorkHourPolicyType.CLOCK_IN
import com.vmware.ws1.wha.worker.WorkHourPolicyType.SCHEDULE
import com.vmware.ws1.wha.worker.WorkHourPolicyType.UNKNOWN

internal class WorkHourPolicyTypeAdapter {

    companion object {
        const val HUB_SERVICES = "hub_services"
        const val UEM = "uem"
        const val UEM_CUSTOM_PAYLOAD = "uem_sdk_profile_custom_payload"
        const val UNKNOWN_SOURCE = "unknown_source"
    }

    @FromJson
    fun fromJson(value: String) = when (value) {
        HUB_SERVICES -> CLOCK_IN
        // Both UEM sources read as SCHEDULE, but SCHEDULE is always written as "uem", so
        // "uem_sdk_profile_custom_payload" is not kept on a round trip.
        UEM, UEM_CUSTOM_PAYLOAD -> SCHEDULE
        else -> UNKNOWN
    }

    @ToJson
    fun toJson(type: WorkHourPolicyType) = when (type) {
        CLOCK_IN -> HUB_SERVICES
        SCHEDULE -> UEM
        // fromJson reads "unknown_source" back as UNKNOWN through its else branch.
        UNKNOWN -> UNKNOWN_SOURCE
    }
}
