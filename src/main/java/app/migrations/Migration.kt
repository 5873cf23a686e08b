/*
 * One database step: a version number and the work run for it.
 */
package app.migrations

import database.SqlDatabase

internal interface Migration {
    val version: Int
    fun migrate(db: SqlDatabase)
}
