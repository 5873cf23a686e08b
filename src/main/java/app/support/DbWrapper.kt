package app.support

import database.SqlDatabase

/**
 * An opened database, read and written through [SqlDatabase].
 */
interface DbWrapper {
    val readableDatabase: SqlDatabase

    val writableDatabase: SqlDatabase
}
