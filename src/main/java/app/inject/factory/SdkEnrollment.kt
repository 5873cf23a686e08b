package app.inject.factory

/**
 * Interface definition for SDK enrollment operations.
 *
 * This interface provides a contract for performing enrollment-related actions
 * with the SDK, such as unenrolling. Implementations of this interface should
 * handle the actual enrollment operations.
 */
interface SdkEnrollment{
    /**
     * Not suspending, unlike unenroll, so it can be called outside a coroutine.
     */
    fun isStandalone(): Boolean
    suspend fun unenroll()
}
