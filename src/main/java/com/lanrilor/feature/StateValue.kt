package com.lanrilor.feature

/**
 * The state a feature changes to.
 */
enum class StateValue {
    ENABLED,
    DISABLED
}
