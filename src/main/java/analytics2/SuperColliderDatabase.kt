/*
 * Transactional database that exposes a collector store; its companion returns the schema and
 * builds an instance from a driver.
 */
package analytics2

import sdk.collector.CollectorStore
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

internal interface SuperColliderDatabase: Transacter {
    companion object {
        fun schema() = SuperColliderDatabase::class.schema
        fun create(driver: SqlDriver) = SuperColliderDatabase::class.newInstance(driver)
    }

    val schema: CollectorStore
}
