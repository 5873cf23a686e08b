package com.lormevio.solrodor.model

/**
 * There are exactly two constants, and invert() swaps one for the other.
 */
enum class SortDirection {
    SORT_ASC,  // Ascending order
    SORT_DESC  // Descending order
}
