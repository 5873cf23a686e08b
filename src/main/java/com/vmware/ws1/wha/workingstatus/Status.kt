package com.vmware.ws1.wha.workingstatus

/**
 * Working status of the user as the server reports it.
 */
enum class Status {
    WORKING,
    NOT_WORKING,
    UNKNOWN
}
