package com.vmware.appsupportkit

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds a status and reason pair; both must be non-null Strings.
 */
data class FeedbackBackendResult(
        @c_2("status")
        var status: String,
        @c_2("reason")
        var reason: String
)
