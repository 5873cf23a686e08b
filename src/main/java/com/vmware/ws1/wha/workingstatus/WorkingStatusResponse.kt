/*
 * Working status snapshot with a processing flag and an expiration, defaulting to false and 0.
 */
package com.vmware.ws1.wha.workingstatus

data class WorkingStatusResponse(
    val status: Status,
    val processing: Boolean = false,
    val expiration: Long = 0
)
