/*
 * Holds the status and reason strings that Gson maps from the JSON keys of the same names.
 */
package com.vmware.appsupportkit

import com.google.gson.annotations.SerializedName

data class FeedbackBackendResult(
        @SerializedName("status")
        var status: String,
        @SerializedName("reason")
        var reason: String
)
