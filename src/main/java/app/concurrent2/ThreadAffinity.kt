package app.concurrent2

/**
 * Class representing a constraint that an object can only be used on the same thread on which it was instantiated.
 *
 */
class ThreadAffinity {
    /**
     * Captured once, so the owner is the thread that constructed this object.
     */
    private val ownerId = Thread.currentThread().getId()

    /**
     * Check if running on owner thread.
     *
     * @return True if running on owner thread, otherwise false.
     */
    val isOwnerThread: Boolean
        get() = ownerId == Thread.currentThread().getId()
}
