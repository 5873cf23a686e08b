/*
 * Holds whether time awareness is on, which criterion governs it and where it came from.
 */
package com.vmware.ws1.wha

data class TimeAwarenessPayload(
    val enabled: Boolean,
    val criteria: Criteria,
    val source: Source
) {
    enum class Source {
        UEM,
        HUB_SERVICES
    }

    enum class Criteria {
        TIME_SCHEDULE,
        WORKING_STATUS
    }
}
