/*
 * Supplies task-list sort options per folder type: a default order and the list a user may pick
 * from. TASKS_ALL, TASK_THIS_WEEK and SMART_FOLDER default to newest edit first and offer only the
 * six fixed orders. Other folders default to custom order, which is put at the front of their
 * list.
 */
package app.navigation

import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.SortCriteria
import com.lormevio.solrodor.model.SortDirection
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId
import app.actions.SortOrderRepository
import javax.inject.Inject

class SortOrderProvider @Inject constructor(): SortOrderRepository {

    /**
     * These six fixed orders are shared as one list by both branches of getSortOrders.
     */
    private val sortOrders = listOf(
        SortOrder(SortCriteria.SORT_BY_PRIORITY, SortDirection.SORT_DESC),
        SortOrder(SortCriteria.SORT_BY_DUE_DATE, SortDirection.SORT_ASC),
        SortOrder(SortCriteria.SORT_BY_REMINDER_DUE_DATE, SortDirection.SORT_DESC),
        SortOrder(SortCriteria.SORT_BY_EDIT_DATE, SortDirection.SORT_DESC),
        SortOrder(SortCriteria.SORT_BY_CREATED_DATE, SortDirection.SORT_DESC),
        SortOrder(SortCriteria.SORT_BY_TITLE, SortDirection.SORT_ASC)
    )

    override fun getSortOrder(projectId: UniId): SortOrder {
        return when(projectId.folderType) {
            FolderType.TASKS_ALL,
            FolderType.TASK_THIS_WEEK,
            FolderType.SMART_FOLDER -> SortOrder(SortCriteria.SORT_BY_EDIT_DATE, SortDirection.SORT_DESC)
            // TASK_FLAGGED defaults to ascending due date but falls to the else branch in
            // getSortOrders, so its list has seven entries, starting with custom.
            FolderType.TASK_FLAGGED -> SortOrder(SortCriteria.SORT_BY_DUE_DATE, SortDirection.SORT_ASC)
            else -> SortOrder(SortCriteria.SORT_CUSTOM, SortDirection.SORT_ASC)
        }
    }

    override fun getSortOrders(projectId: UniId): List<SortOrder> {
        return when(projectId.folderType) {
            FolderType.TASKS_ALL,
            FolderType.TASK_THIS_WEEK,
            FolderType.SMART_FOLDER -> { sortOrders }
            else -> listOf(SortOrder(SortCriteria.SORT_CUSTOM, SortDirection.SORT_ASC)) + sortOrders
        }
    }
}
