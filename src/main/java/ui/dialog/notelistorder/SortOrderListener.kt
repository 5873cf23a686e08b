/*
 * Callback that receives the sort order a user selected.
 */
package ui.dialog.notelistorder

import com.lormevio.solrodor.model.SortOrder

interface SortOrderListener {
    fun onSortOrderSelected(sortOrder: SortOrder)
}
