package com.vmware.ws1.wha.worker

/**
 * Where the work hours policy comes from: clock-in status from hub services, or a UEM time
 * schedule.
 */
enum class WorkHourPolicyType {
    CLOCK_IN,
    SCHEDULE,
    UNKNOWN
}
