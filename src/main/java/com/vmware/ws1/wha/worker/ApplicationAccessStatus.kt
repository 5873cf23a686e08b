package com.vmware.ws1.wha.worker

/**
 * Entity class representing the allow/block information of the application based on work hours policy assigned to it
 */
data class ApplicationAccessStatus(val value: Status, val policyType: WorkHourPolicyType,
                                   val expiration: Long = 0, val message: String? = null,
                                   val dataSynchronization: DataSynchronization = DataSynchronization.COMPLETED,
                                   var isPartialBlock: Boolean = false) {

    /**
     * [RESTRICTED] signifies the item is blocked
     * [NOT_RESTRICTED] signifies if the item is not blocked
     */
    enum class Status {
        /**
         * Partial blocking is not a status of its own and is carried by isPartialBlock.
         */
        RESTRICTED, NOT_RESTRICTED
    }
}
