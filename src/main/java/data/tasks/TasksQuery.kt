/*
 * Query inputs: target folder, sort order and optional search text, null by default.
 */
package data.tasks

import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId

data class TasksQuery(
    val folderId: UniId,
    val sortOrder: SortOrder,
    val searchText: String? = null
)
