/*
 * Builds a SQLDelight-style database over a SqlDriver. The schema creates one table at version 1,
 * and CollectorStoreImpl runs the insert, delete and select statements against it. Every select
 * query joins one of two listener lists, and every write notifies both lists so live queries run
 * again. The database comes from the KClass extension newInstance, and the driver's schema from
 * the schema extension.
 */
package analytics2

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import kotlin.reflect.KClass
import sdk.collector.CollectorPayload
import sdk.collector.CollectorStore

/**
 * The database implementation SQLDelight generates for [SuperColliderDatabase], written by hand in
 * its style: one table, CollectorPayload, holding the events of each collector until they are
 * posted.
 */
internal val KClass<SuperColliderDatabase>.schema: SqlDriver.Schema
    get() = SuperColliderDatabaseImpl.Schema

internal fun KClass<SuperColliderDatabase>.newInstance(driver: SqlDriver): SuperColliderDatabase =
    SuperColliderDatabaseImpl(driver)

private class SuperColliderDatabaseImpl(
    driver: SqlDriver
) : TransacterImpl(driver), SuperColliderDatabase {
    // The store is exposed under the name schema, and save and delete reach the listener lists
    // through database.schema.
    override val schema: CollectorStoreImpl = CollectorStoreImpl(this, driver)

    object Schema : SqlDriver.Schema {
        override val version: Int
            get() = 1

        override fun create(driver: SqlDriver) {
            // No identifier is passed, so the driver does not cache this statement; the trailing 0
            // is its parameter count.
            driver.execute(null, """
                |CREATE TABLE CollectorPayload (
                |  id INTEGER PRIMARY KEY AUTOINCREMENT,
                |  collectorId TEXT NOT NULL,
                |  payload TEXT NOT NULL
                |)
                """.trimMargin(), 0)
        }

        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int
        ) {
        }
    }
}

private class CollectorStoreImpl(
    private val database: SuperColliderDatabaseImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), CollectorStore {
    /**
     * Queries built by query() register here, and those built by queryByCollectorId register in
     * the list below. notifyQueries tells each listed query that its results changed.
     */
    internal val getAll: MutableList<Query<*>> = copyOnWriteList()

    internal val getByCollectorId: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Columns are read by position 0 to 2, in the order of the SELECT. The !! holds because all
     * three columns are NOT NULL.
     */
    override fun <T : Any> query(mapper: (id: Long, collectorId: String, payload: String) -> T): Query<T> =
        Query(1, getAll, driver, "CollectorStore.sq", "getAll",
            "SELECT id, collectorId, payload FROM CollectorPayload") { cursor ->
            mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!)
        }

    override fun getAll(): Query<CollectorPayload> = query(::CollectorPayload)

    override fun <T : Any> queryByCollectorId(
        collectorId: String,
        mapper: (id: Long, collectorId: String, payload: String) -> T
    ): Query<T> = GetByCollectorIdQuery(collectorId) { cursor ->
        mapper(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!)
    }

    override fun getByCollectorId(collectorId: String): Query<CollectorPayload> =
        queryByCollectorId(collectorId, ::CollectorPayload)

    override fun save(collectorId: String, payload: String) {
        // Each statement has its own identifier (1 to 4) so the driver can cache each prepared
        // statement separately. Bind indexes start at 1.
        driver.execute(3, "INSERT INTO CollectorPayload (collectorId, payload) VALUES (?, ?)", 2) {
            bindString(1, collectorId)
            bindString(2, payload)
        }
        // Both lists are notified because a new row can change the full list and any per-collector
        // list alike.
        notifyQueries(3) { database.schema.getAll + database.schema.getByCollectorId }
    }

    override fun delete(id: Long) {
        driver.execute(4, "DELETE FROM CollectorPayload WHERE id = ?", 1) {
            bindLong(1, id)
        }
        notifyQueries(4) { database.schema.getAll + database.schema.getByCollectorId }
    }

    private inner class GetByCollectorIdQuery<out T : Any>(
        val collectorId: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(getByCollectorId, mapper) {
        /**
         * Runs each time the query executes, binding the collector id captured when the query was
         * built.
         */
        override fun execute(): SqlCursor = driver.executeQuery(2,
            "SELECT id, collectorId, payload FROM CollectorPayload WHERE collectorId = ?", 1) {
            bindString(1, collectorId)
        }

        override fun toString(): String = "CollectorStore.sq:getByCollectorId"
    }
}
