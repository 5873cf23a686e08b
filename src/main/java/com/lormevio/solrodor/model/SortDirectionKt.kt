/*
 * Java callers reach invert as SortDirectionKt.invert(direction), which swaps ascending and
 * descending.
 */
@file:JvmName("SortDirectionKt")

package com.lormevio.solrodor.model

fun SortDirection.invert(): SortDirection {
    return when (this) {
        SortDirection.SORT_ASC -> SortDirection.SORT_DESC
        SortDirection.SORT_DESC -> SortDirection.SORT_ASC
    }
}
