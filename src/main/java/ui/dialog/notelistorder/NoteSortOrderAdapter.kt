/*
 * Supplies the notes list's four sort choices and their localized labels to the shared sort-order
 * adapter base. Title sorting is offered in both directions, while edit and creation dates are
 * offered only descending.
 */
package ui.dialog.notelistorder

import android.content.Context
import com.lormevio.solrodor.model.SortCriteria
import com.lormevio.solrodor.model.SortDirection
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.ui.R
import javax.inject.Inject

class NoteSortOrderAdapter @Inject constructor() : app.sort.SortOrderAdapter() {

    override var items: List<SortOrder> = listOf(
        SortOrder(SortCriteria.SORT_BY_EDIT_DATE, SortDirection.SORT_DESC),
        SortOrder(SortCriteria.SORT_BY_CREATED_DATE, SortDirection.SORT_DESC),
        SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC),
        SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_DESC)
    )

    /**
     * The labels for the date criteria ignore direction, and only title splits by direction. Any
     * other criteria throws IllegalStateException, so an item added with a new criteria needs a
     * matching branch here.
     */
    override fun getSortLabel(context: Context, sortOrder: SortOrder) =
        when (sortOrder.criteria) {
            SortCriteria.SORT_BY_EDIT_DATE ->
                context.getString(R.string.modified_date)
            SortCriteria.SORT_BY_CREATED_DATE ->
                context.getString(R.string.created_date)
            SortCriteria.SORT_BY_TITLE ->
                when (sortOrder.direction) {
                    SortDirection.SORT_ASC -> context.getString(R.string.title_a_z)
                    SortDirection.SORT_DESC -> context.getString(R.string.title_z_a)
                }
            else ->
                throw IllegalStateException("The notes list doesn't support the $sortOrder sort order")
        }
}
