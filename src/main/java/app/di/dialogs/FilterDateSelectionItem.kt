/*
 * Pairs a date filter with an optional range, where NONE items are equal and hash alike whatever
 * their range.
 */
package app.di.dialogs

import com.lormevio.solrodor.model.DateRange
import com.lormevio.solrodor.model.FilterDate

data class FilterDateSelectionItem(val filterDate: FilterDate, val dateRange: DateRange?) {

    // Without a date filter the range is not compared
    override fun equals(other: Any?): Boolean {
        val otherItem = other as? FilterDateSelectionItem
        return if (filterDate == FilterDate.NONE) {
            filterDate == otherItem?.filterDate
        } else {
            filterDate == otherItem?.filterDate && dateRange == otherItem?.dateRange
        }
    }

    /**
     * Matches equals: two NONE items with different ranges get the same hash.
     */
    override fun hashCode(): Int =
        if (filterDate == FilterDate.NONE) filterDate.hashCode()
        else 31 * filterDate.hashCode() + (dateRange?.hashCode() ?: 0)

}
