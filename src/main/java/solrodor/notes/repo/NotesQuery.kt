/*
 * Query for notes in one folder, with a sort order and optional search text.
 */
package solrodor.notes.repo

import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId

data class NotesQuery(val folderId: UniId, val sortOrder: SortOrder, val searchText: String? = null)
