/*
 * Suspending store for JalraVo records, with lookups by id or ewsId, listing, saving and removal.
 */
package jalravo

import com.lormevio.solrodor.model.JalraVo
import com.lormevio.solrodor.model.inline.JalraVoId
import kotlinx.coroutines.flow.SharedFlow

interface JalraVoRepository {
    /**
     * A SharedFlow, so several collectors can receive the same JalraVoEvent values.
     */
    val events: SharedFlow<JalraVoEvent>

    suspend fun removeById(id: JalraVoId)

    suspend fun getById(id: JalraVoId): JalraVo?

    suspend fun getByEwsId(ewsId: String): JalraVo?

    suspend fun getAll(): List<JalraVo>

    suspend fun save(jalraVo: JalraVo)
}
