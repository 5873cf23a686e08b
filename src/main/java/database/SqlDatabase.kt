/*
 * Declares the read and write operations that callers run against a database, modelled on
 * Android's SQLiteDatabase calls: rows go in as ContentValues and come out as Cursor results, so
 * the same caller code works whatever store sits behind it.
 */
package database

import android.content.ContentValues
import android.database.Cursor

/**
 * A database the app's helpers and migrations work on, whether plain or encrypted.
 */
interface SqlDatabase {
    /**
     * Only this query has default arguments, so a caller can pass just a table and columns. As in
     * SQLiteDatabase, limit is a string, such as "10".
     */
    fun query(table: String, columns: Array<out String>?, selection: String? = null, selectionArgs: Array<out String>? = null, groupBy: String? = null, having: String? = null, orderBy: String? = null, limit: String? = null): Cursor

    fun rawQuery(sql: String, args: List<Any?>): Cursor

    fun close()

    fun delete(table: String, whereClause: String, whereArgs: Array<out String>?): Int

    fun execSQL(sql: String)

    /**
     * Takes the same arguments as query except limit. None of them has a default, so every one
     * must be passed, even when it is null.
     */
    fun queryNoLimit(table: String, columns: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, groupBy: String?, having: String?, orderBy: String?): Cursor

    fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long

    fun update(table: String, contentValues: ContentValues, whereClause: String, whereArgs: Array<out String>?): Int
}
