package app.support

import database.SqlDatabase

/**
 * Creates a database's schema and brings it from one version to another.
 */
interface Upgradeable {
    fun onCreate(db: SqlDatabase)

    fun onUpgrade(db: SqlDatabase, oldVersion: Int, newVersion: Int)
}
