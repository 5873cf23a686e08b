/*
 * Declares the storage operations callers use, so code works against one API whether rows live in
 * an encrypted store or a plain Android SQLite one. DatabaseFactory picks the implementation by
 * the type constants below, and transactions follow the usual begin, mark successful, end order.
 */
package app.database2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Database {

  /**
   * Key for DatabaseFactory.getDatabase; it is the only type that factory can build, and any other
   * value makes it throw.
   */
  int DATABASE_TYPE_SECURE = 1;
  int DATABASE_TYPE_PLAIN = 2;

  void beginTransaction();

  long insertOrReplace(String tableName, String nullColumnHack, ContentValues initialValues);

  Cursor queryDistinct(boolean distinct, String table, String[] columns, String selection,
                       String[] selectionArgs, String groupBy, String having, String orderBy, String limit);

  void setTransactionSuccessful();

  Cursor query(String dbTableName, String[] dbTableColumns, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder);

  void close();

  int delete(String tableName, String selection, String[] selectionArgs);

  void endTransaction();

  void execSQL(String s) throws SQLException;

  Cursor queryWithLimit(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having, String orderBy, String limit);

  int getVersion();

  long insert(String temporaryTable, String nullColumnHack, ContentValues values);

  boolean isOpen();

  int update(String tableName, ContentValues values, String selection, String[] selectionArgs);

  void execSQL(String sql, Object[] bindArgs) throws SQLException;

  @Retention(RetentionPolicy.SOURCE)
  @interface DatabaseMarker {

  }
}
