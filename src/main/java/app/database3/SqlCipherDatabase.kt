/*
 * Forwards each SqlDatabase call to a SQLCipher SQLiteDatabase, so callers use an encrypted
 * connection through the same interface as the plain wrapper. Unlike that wrapper, it also serves
 * rawQuery by passing positional arguments through to SQLCipher.
 */
package app.database3

import android.content.ContentValues
import android.database.Cursor
import database.SqlDatabase
import net.sqlcipher.database.SQLiteDatabase

class SqlCipherDatabase(private val database: SQLiteDatabase) : SqlDatabase {


    /**
     * The list is copied to an Array<Any?>, so args bind to the ? placeholders in list order. For
     * example, listOf(5, "a") fills the first ? with 5 and the second with "a".
     */
    override fun rawQuery(sql: String, args: List<Any?>): Cursor {
        return database.rawQuery(sql, args.toTypedArray<Any?>())
    }

    /**
     * The limit is passed through as text, for example "10", along with all the other clauses
     * unchanged.
     */
    override fun query(table: String, columns: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, groupBy: String?, having: String?, orderBy: String?, limit: String?): Cursor {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit)
    }

    /**
     * Closes the underlying SQLCipher connection.
     */
    override fun close() {
        database.close()
    }

    /**
     * Returns the number of rows SQLCipher reports as deleted.
     */
    override fun delete(table: String, whereClause: String, whereArgs: Array<out String>?): Int {
        return database.delete(table, whereClause, whereArgs)
    }

    override fun execSQL(sql: String) {
        database.execSQL(sql)
    }

    /**
     * Uses the overload without a limit, so every matching row is returned.
     */
    override fun queryNoLimit(table: String, columns: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, groupBy: String?, having: String?, orderBy: String?): Cursor {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy)

    }

    /**
     * Returns the row id SQLCipher reports for the insert.
     */
    override fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long {
        return database.insert(table, nullColumnHack, values)
    }

    /**
     * Returns the number of rows SQLCipher reports as changed.
     */
    override fun update(table: String, values: ContentValues, whereClause: String, whereArgs: Array<out String>?): Int {
        return database.update(table, values, whereClause, whereArgs)
    }

}
