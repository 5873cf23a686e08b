package db.migration

import app.support.Database

/**
 * [EventHandler] that hands the database to [migrateCallback].
 */
class CallbackMigration(
    startVersion: Int,
    endVersion: Int,
    val migrateCallback: (Database) -> Unit,
) : EventHandler(startVersion, endVersion) {

    /**
     * Runs the callback on every event; the version bounds go to EventHandler unchanged.
     */
    override fun onEvent(database: Database) {
        migrateCallback(database)
    }
}
