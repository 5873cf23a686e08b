package injection

import com.lormevio.solrodor.model.SortOrder

/**
 * Callback interface for when a sort order is selected.
 */
interface SortOrderCallback {
    /**
     * Called when a sort order has been selected.
     *
     * @param sortOrder The selected sort order.
     */
    fun onSortOrderSelected(sortOrder: SortOrder)
}
