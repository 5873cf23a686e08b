/*
 * Binding adapters that show a DateRange or FilterDate on a TextView by mapping each enum value to
 * a string resource id and passing it to setText. A null value shows the "none" string instead of
 * leaving the view empty.
 */
package app.binding.adapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.lormevio.solrodor.model.DateRange
import com.lormevio.solrodor.model.FilterDate
import com.lormevio.solrodor.ui.R

object TextViewBindings {

    @BindingAdapter("dateRange")
    @JvmStatic
    fun setDateRange(textView: TextView, dateRange: DateRange?) {
        // The when is used as an expression with no else branch, so a new DateRange constant will
        // not compile until it is given a string here.
        textView.setText(
            when (dateRange) {
                // Binding delivers null when the range is unset, which shows the same text as an
                // explicit "none".
                null -> R.string.none
                DateRange.PAST_DUE -> R.string.filemanager_past_due
                DateRange.TODAY -> R.string.filemanager_today
                DateRange.YESTERDAY -> R.string.filemanager_yesterday
                DateRange.TOMORROW -> R.string.filemanager_tomorrow
                DateRange.THIS_WEEK -> R.string.filemanager_this_week
                DateRange.NEXT_WEEK -> R.string.filemanager_next_week
                DateRange.LAST_WEEK -> R.string.filemanager_last_week
                DateRange.THIS_MONTH -> R.string.filemanager_this_month
                DateRange.NEXT_MONTH -> R.string.filemanager_next_month
                DateRange.LAST_MONTH -> R.string.filemanager_last_month
                DateRange.BEFORE_NOW -> R.string.filemanager_before_now
                DateRange.FUTURE -> R.string.filemanager_future
            }
        )
    }

    @BindingAdapter("filterDate")
    @JvmStatic
    fun setFilterDate(textView: TextView, filterDate: FilterDate?) {
        textView.setText(
            when (filterDate) {
                // Null and NONE both map to the "none" string, so an unset filter and a filter
                // that was explicitly cleared look the same.
                null -> R.string.none
                FilterDate.NONE -> R.string.none
                FilterDate.DUE_DATE -> R.string.due_date
                FilterDate.START_DATE -> R.string.start_date
            }
        )
    }
}
