/*
 * Implements every Database operation by forwarding it unchanged to the Android SQLiteDatabase
 * that a subclass returns from getDatabase. getDatabase is called afresh on each operation, so the
 * subclass decides which connection is used and when it is opened. No null check is made, so it
 * has to return a usable instance.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public abstract class PlainDatabase implements Database {

  /**
   * Supplies the connection for every call; returning null makes each forwarding method throw a
   * NullPointerException.
   */
  public abstract SQLiteDatabase getDatabase();

  @Override
  public long insertOrReplace(String tableName, String nullColumnHack, ContentValues initialValues) {

    // replace inserts the row, or on a constraint conflict deletes the conflicting row and inserts
    // this one; it returns the new row ID, or -1 on error.
    return getDatabase().replace(tableName, nullColumnHack, initialValues);
  }

  @Override
  public int getVersion() {

    return getDatabase().getVersion();
  }

  @Override
  public Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

    // Unlike queryWithLimit, this passes the distinct flag so SQLite removes duplicate rows from
    // the result.
    return getDatabase().query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
  }

  @Override
  public long insert(String table, String nullColumnHack, ContentValues values) {

    return getDatabase().insert(table, nullColumnHack, values);
  }

  @Override
  public Cursor queryWithLimit(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {

    return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
  }

  @Override
  public boolean isOpen() {

    return getDatabase().isOpen();
  }

  @Override
  public void setTransactionSuccessful() {

    getDatabase().setTransactionSuccessful();
  }

  @Override
  public void close() {

    getDatabase().close();
  }

  @Override
  public void beginTransaction() {

    // Calls must be paired: beginTransaction, then setTransactionSuccessful if the work succeeded,
    // then endTransaction, which commits only when the transaction was marked successful.
    getDatabase().beginTransaction();
  }

  @Override
  public int update(String tableName, ContentValues values, String selection, String[] selectionArgs) {

    return getDatabase().update(tableName, values, selection, selectionArgs);
  }

  @Override
  public int delete(String tableName, String selection, String[] selectionArgs) {

    return getDatabase().delete(tableName, selection, selectionArgs);
  }

  @Override
  public void endTransaction() {

    getDatabase().endTransaction();
  }

  @Override
  public void execSQL(String sql) throws SQLException {
    getDatabase().execSQL(sql);
  }

  @Override
  public void execSQL(String sql, Object[] bindArgs) throws SQLException {

    getDatabase().execSQL(sql, bindArgs);
  }

  @Override
  public Cursor query(final String table, final String[] columns, final String selection, final String[] selectionArgs, final String groupBy, String having, String sortOrder) {

    return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, sortOrder);
  }

}
