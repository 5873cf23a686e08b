package app.inject.factory

/**
 * Interface for defining enrollment actions.
 *
 */
interface EnrollmentActions {
    /**
     * Enrolls the device.
     *
     * @param callback A listener of type [Listener] to receive callbacks for the enrollment process.
     */
    suspend fun enrollDevice(callback: Listener)

    /**
     * Interface for receiving callbacks during the enrollment process.
     */
    interface Listener {
        /**
         * Called when a step in the enrollment process has a result.
         *
         * @param success `true` if the step was successful, `false` otherwise.
         */
        fun onResult(success: Boolean)

        /**
         * Called when the entire enrollment process is complete.
         *
         * @param success `true` if the enrollment was successful, `false` otherwise.
         */
        fun onComplete(success: Boolean)
    }
}
