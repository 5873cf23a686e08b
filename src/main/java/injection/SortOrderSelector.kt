/*
 * Supplies an injectable sort-order adapter that turns each order's criteria into a localized
 * label and keeps its item list in a delegate. The `when` has no else branch, so it covers every
 * SortCriteria value; adding a value makes this code fail to compile until a label is chosen. The
 * label depends only on the criteria, so two orders with the same criteria get the same text.
 */
package injection

import android.content.Context
import app.sort.SortOrderAdapter
import app.ui.extension.AdapterPropertyDelegate
import com.lormevio.solrodor.model.SortCriteria
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.ui.R
import javax.inject.Inject

/**
 * Adapter holding the list of selectable sort orders.
 */
class SortOrderSelector @Inject constructor() : SortOrderAdapter() {
    /**
     * Returns the display label for the criteria of [sortOrder].
     */
    override fun getSortLabel(context: Context, sortOrder: SortOrder): String {
        return when (sortOrder.criteria) {
            SortCriteria.SORT_BY_EDIT_DATE -> context.getString(R.string.modified_date)
            SortCriteria.SORT_BY_CREATED_DATE -> context.getString(R.string.created_date)
            SortCriteria.SORT_BY_TITLE -> context.getString(R.string.title)
            SortCriteria.SORT_BY_DUE_DATE -> context.getString(R.string.due_date)
            SortCriteria.SORT_BY_REMINDER_DUE_DATE -> context.getString(R.string.reminder_time)
            SortCriteria.SORT_BY_COMPLETED_DATE -> context.getString(R.string.complete_date)
            SortCriteria.SORT_BY_PRIORITY -> context.getString(R.string.priority)
            SortCriteria.SORT_CUSTOM -> context.getString(R.string.custom)
        }
    }

    /**
     * Public so that other code can reach the delegate; it starts with an empty list.
     */
    val itemsDelegate = AdapterPropertyDelegate(emptyList<SortOrder>())
    /**
     * Every read and write of items goes through itemsDelegate.
     */
    override var items: List<SortOrder> by itemsDelegate
}
