/*
 * Forwards each SqlDatabase call directly to an Android SQLiteDatabase, passing arguments through
 * and returning its results, with no translation of its own.
 */
package app.database3

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import database.SqlDatabase

class PlainDatabaseWrapper(private val database: SQLiteDatabase) : SqlDatabase {
    /**
     * The limit is passed as a string, as the platform query expects, for example "10".
     */
    override fun query(table: String, columns: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, groupBy: String?, having: String?, orderBy: String?, limit: String?): Cursor {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)
    }

    override fun rawQuery(sql: String, args: List<Any?>): Cursor {
        throw NotImplementedError()
    }

    /**
     * Closes the wrapped connection itself, not just this wrapper.
     */
    override fun close() {
        database.close()
    }

    /**
     * Returns the number of rows deleted, as reported by the platform.
     */
    override fun delete(table: String, whereClause: String, whereArgs: Array<out String>?): Int {
        return database.delete(table, whereClause, whereArgs)
    }

    override fun execSQL(sql: String) {
        database.execSQL(sql)
    }

    /**
     * Same as query, but uses the platform overload that takes no limit, so every matching row is
     * returned.
     */
    override fun queryNoLimit(table: String, columns: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, groupBy: String?, having: String?, orderBy: String?): Cursor {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy)
    }

    /**
     * Passes through the platform's result: the new row id, or -1 if the insert fails.
     */
    override fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long {
        return database.insert(table, nullColumnHack, values)
    }

    /**
     * Returns the number of rows changed, as reported by the platform.
     */
    override fun update(table: String, values: ContentValues, whereClause: String, whereArgs: Array<out String>?): Int {
        return database.update(table, values, whereClause, whereArgs)
    }
}
