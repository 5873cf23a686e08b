/*
 * The closed set of outcomes a feedback request ends with: success, cancel, or an error kind.
 */
package com.vmware.appsupportkit

/**
 * Outcome of a feedback request.
 */
enum class AppSupportKitResultType {
    SUCCESS,
    USER_CANCELLED,
    ERROR_MISSING_API_KEY,
    ERROR_INSUFFICIENT_INFORMATION,
    ERROR_INVALID_REQUEST_CONFIG,
    ERROR_AWS_SERVICE_ERROR_OCCURRED,
}
