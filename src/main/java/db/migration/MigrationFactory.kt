package db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates a new instance of [EventHandler] and is implemented using
 * the [CallbackMigration] under the hood.
 */
object MigrationFactory {
    fun create(
        startVersion: Int,
        endVersion: Int,
        migrate: (SupportSQLiteDatabase) -> Unit,
    ): EventHandler {
        // Every handler made here is a CallbackMigration; the version bounds are not checked here.
        return CallbackMigration(startVersion, endVersion, migrate)
    }
}
