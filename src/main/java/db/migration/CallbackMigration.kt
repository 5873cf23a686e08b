/*
 * Migration handler for a start-to-end version pair whose onEvent just passes the database to the
 * callback given at construction.
 */
package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * [EventHandler] that hands the database to [migrateCallback].
 */
class CallbackMigration(
    startVersion: Int,
    endVersion: Int,
    val migrateCallback: (SupportSQLiteDatabase) -> Unit,
) : EventHandler(startVersion, endVersion) {

    override fun onEvent(database: SupportSQLiteDatabase) {
        migrateCallback(database)
    }
}
