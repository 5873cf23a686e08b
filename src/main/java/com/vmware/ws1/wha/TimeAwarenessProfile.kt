package com.vmware.ws1.wha

import com.lanrilor.sdkprofile.Profile

/**
 * Data class holding a Profile together with its Time Aware payload
 **/
data class TimeAwarenessProfile(
    val profile: Profile,
    val payload: TimeAwarenessPayload
)
