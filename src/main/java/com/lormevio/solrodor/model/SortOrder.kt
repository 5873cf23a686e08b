/*
 * Parcelable pair of sort criteria and direction; both presets sort by edit date descending, so
 * natural and recent compare equal.
 */
package com.lormevio.solrodor.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SortOrder(val criteria: SortCriteria, val direction: SortDirection) : Parcelable {
    companion object {
        val natural = SortOrder(SortCriteria.SORT_BY_EDIT_DATE, SortDirection.SORT_DESC)
        val recent = SortOrder(SortCriteria.SORT_BY_EDIT_DATE, SortDirection.SORT_DESC)
    }
}
