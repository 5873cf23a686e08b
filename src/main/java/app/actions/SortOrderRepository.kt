/*
 * Gives the list of sort orders for a project and a single sort order for it.
 */
package app.actions

import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId

interface SortOrderRepository {

    fun getSortOrders(projectId: UniId): List<SortOrder>

    fun getSortOrder(projectId: UniId): SortOrder
}
