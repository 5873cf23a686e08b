package com.lormevio.solrodor.model

/**
 * Whether a task is not shared, shared with the current user, or shared by the current user.
 */
enum class SharedStatus {
    /**
     * An exhaustive when over this enum must handle all three values.
     */
    NONE, WITH_ME, BY_ME
}
