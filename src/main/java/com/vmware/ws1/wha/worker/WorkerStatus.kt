/*
 * Immutable value pairing a three-state Status with data-sync state, an expiration number and an
 * optional message.
 */
package com.vmware.ws1.wha.worker

data class WorkerStatus(
    val value: WorkerStatus.Status,
    val dataSynchronization: DataSynchronization = DataSynchronization.COMPLETED,
    val expiration: Long = 0,
    val message: String? = null
) {
    enum class Status {
        UNKNOWN,
        WORKING,
        NOT_WORKING
    }
}
