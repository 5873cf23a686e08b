/*
 * Two-way outcome: Positive wraps data of type T, and Negative holds nothing.
 */
package com.lormevio.solrodor.model

sealed class UserDecision<out T> {
    data class Positive<out T>(
        val data: T
    ) : UserDecision<T>()

    class Negative<out T> : UserDecision<T>()
}
