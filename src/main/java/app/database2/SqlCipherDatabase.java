/*
 * Implements Database over an SQLCipher SQLiteDatabase supplied by a subclass; DatabaseFactory
 * obtains one from Koin for the secure type. Each method fetches the connection from getDatabase
 * and turns a null connection into a neutral result instead of an exception. That result is -1 for
 * row counts and IDs, null for cursors, 0 for the version, false for isOpen, and no action for
 * transactions and SQL statements. insertOrReplace also catches any failure and reports it without
 * the inserted values.
 */
package app.database2;

import android.content.ContentValues;
import android.database.SQLException;

import com.lanrilor.storage.PreferenceErrorListener;

import sdk.prefs.SdkContextHolder;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.util.ReportAdapterUtil;

public abstract class SqlCipherDatabase implements Database {

  @Override
  public void beginTransaction() {

    SQLiteDatabase database = getDatabase();
    if (database != null) {
      database.beginTransaction();
    }
  }

  @Override
  public long insertOrReplace(String tableName, String nullColumnHack, ContentValues initialValues) {
    try {

      SQLiteDatabase database = getDatabase();
      // CONFLICT_REPLACE removes a row that conflicts on a unique or primary key and inserts this
      // one; the result is the new row ID.
      return database != null ? database.insertWithOnConflict(tableName, nullColumnHack, initialValues, SQLiteDatabase.CONFLICT_REPLACE) : -1;

    } catch (Exception e) {
      // Reporting needs an app context; without one the error is dropped and -1 is still returned.
      if (SdkContextHolder.getContext().getContext() != null) {
        // Only the table name and the exception message are reported, so column values stay out of
        // error reports.
        ReportAdapterUtil.reportErrors(SdkContextHolder.getContext().getContext().getApplicationContext(), PreferenceErrorListener.PreferenceErrorCode.COMMIT_FAIL, "Error inserting <redacted values> into " + tableName + " : " + e.getMessage());
      }
    }
    return -1;
  }

  @Override
  public void close() {

    SQLiteDatabase database = getDatabase();
    if (database != null) {
      database.close();
    }
  }

  /**
   * Null is allowed; every method here checks for it before using the connection.
   */
  public abstract SQLiteDatabase getDatabase();

  @Override
  public int delete(String tableName, String string, String[] strings) {

    SQLiteDatabase database = getDatabase();
    // Here -1 means no connection, which differs from 0, the count when no rows matched.
    return database != null ? database.delete(tableName, string, strings) : -1;
  }

  @Override
  public Cursor query(final String table, final String[] columns, final String selection, String[] selectionArgs, final String groupBy, String having, String sortOrder) {

    SQLiteDatabase database = getDatabase();
    // The SQLCipher Cursor returned here satisfies the Cursor type the interface declares; null
    // means no connection.
    return database != null ? database.query(table, columns, selection, selectionArgs, groupBy, having, sortOrder) : null;
  }

  @Override
  public void setTransactionSuccessful() {

    SQLiteDatabase database = getDatabase();
    if (database != null) {
      database.setTransactionSuccessful();
    }
  }

  @Override
  public int update(String tableName, ContentValues values, String selection, String[] selectionArgs) {

    SQLiteDatabase database = getDatabase();
    return database != null ? database.update(tableName, values, selection, selectionArgs) : -1;
  }

  @Override
  public void endTransaction() {

    SQLiteDatabase database = getDatabase();
    if (database != null) {
      database.endTransaction();
    }
  }

  @Override
  public void execSQL(String sql) throws SQLException {

    SQLiteDatabase database = getDatabase();
    if (database != null) {
      database.execSQL(sql);
    }
  }

  @Override
  public Cursor queryWithLimit(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

    SQLiteDatabase database = getDatabase();
    return database != null ? database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit) : null;
  }

  @Override
  public int getVersion() {

    // 0 stands for no connection, the same value SQLite reports for a database with no schema
    // version set.
    return getDatabase() != null ? getDatabase().getVersion() : 0;
  }

  @Override
  public Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

    SQLiteDatabase database = getDatabase();
    return database != null ? database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit) : null;
  }

  @Override
  public long insert(String tableName, String nullColumnHack, ContentValues values) {

    SQLiteDatabase database = getDatabase();
    return database != null ? database.insert(tableName, nullColumnHack, values) : -1;
  }

  @Override
  public boolean isOpen() {

    SQLiteDatabase database = getDatabase();
    // A missing connection counts as closed.
    return database != null ? database.isOpen() : false;
  }

  @Override
  public void execSQL(String sql, Object[] bindArgs) throws SQLException {

    SQLiteDatabase database = getDatabase();
    if (database != null) {
      database.execSQL(sql, bindArgs);
    }
  }
}
