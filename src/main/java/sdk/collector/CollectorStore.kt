/*
 * Declares storage for collector payloads: save by collector id, delete by row id, and query all
 * rows or one collector's rows. Results come back as CollectorPayload or through a mapper, and
 * Transacter lets callers group these calls.
 */
package sdk.collector

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

internal interface CollectorStore : Transacter {
    fun save(collectorId: String, payload: String)
    fun delete(id: Long)
    fun getAll(): Query<CollectorPayload>
    fun getByCollectorId(collectorId: String): Query<CollectorPayload>
    fun <T : Any> query(mapper: (id: Long, collectorId: String, payload: String) -> T): Query<T>
    fun <T : Any> queryByCollectorId(
        collectorId: String,
        mapper: (id: Long, collectorId: String, payload: String) -> T
    ): Query<T>
}
