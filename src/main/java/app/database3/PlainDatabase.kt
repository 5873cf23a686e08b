/*
 * Adapts a plain, unencrypted Android SQLite database to the same SqlDatabase interface. It builds
 * an Android SQLiteOpenHelper at construction. Every connection it hands out, including those
 * passed to this class's onCreate and onUpgrade, is wrapped in a PlainDatabaseWrapper.
 */
package app.database3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import database.DatabaseProvider
import database.SqlDatabase

abstract class PlainDatabase(context: Context, name: String, version: Int) : DatabaseProvider {
     /**
      * Public and mutable, but only assigned in init.
      */
     var sqliteOpenHelper: SQLiteOpenHelper

    init {
        sqliteOpenHelper = PlainOpenHelper(context, name, version)
    }

    /**
     * An inner class, so its callbacks can pass the raw connection through wrapDatabase to the
     * outer onCreate and onUpgrade.
     */
    private inner class PlainOpenHelper(
            context: Context, name: String,
            version: Int) : SQLiteOpenHelper(context, name, null, version) {
        override fun onCreate(db: SQLiteDatabase) {
            this@PlainDatabase.onCreate(wrapDatabase(this@PlainDatabase, db))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            this@PlainDatabase.onUpgrade(wrapDatabase(this@PlainDatabase, db), oldVersion, newVersion)
        }
    }


    /**
     * Returns a new wrapper on every call.
     */
    fun createWrapper(db: SQLiteDatabase): SqlDatabase {
        return PlainDatabaseWrapper(db)
    }

    override val readableDatabase: SqlDatabase
        get() {
            return createWrapper(sqliteOpenHelper.readableDatabase)
        }

    override val writableDatabase: SqlDatabase
        get() {
            return createWrapper(sqliteOpenHelper.writableDatabase)
        }

    companion object {
        /**
         * Routes through the instance's createWrapper, so callback connections are wrapped the
         * same way as those from the getters.
         */
        fun wrapDatabase(plainDatabase: PlainDatabase, database: SQLiteDatabase): SqlDatabase {
            return plainDatabase.createWrapper(database)
        }
    }
}
