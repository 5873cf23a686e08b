/*
 * Describes the per-app usage table: its create statement, two parameterized selections, and a
 * content URI kept in a static field that is set at run time.
 */
package app.db.schema;

import android.net.Uri;

public class PerAppDataUsageTable implements PerAppDataUsageContract.PerAppDataUsageColumns {
  public static final String TABLE_NAME = "perAppDataUsageTable";

  public static Uri getContentUri()
  {
    return CONTENT_URI;
  }

  public static void setContentUri(Uri uri)
  {
    CONTENT_URI = uri;
  }

  /**
   * Null until setContentUri is called. getContentUri returns whatever was set last, with no
   * synchronization.
   */
  public static Uri CONTENT_URI;

  /**
   * Wifi, cellular and roaming default to 0 when an insert omits them. Total usage, date, bundle
   * id and sent status must always be supplied.
   */
  public static final String CREATE_TABLE_SQL = "create table "
      + TABLE_NAME +
      "("
      + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + DATE_TIME + " TEXT NOT NULL, "
      + BUNDLE_ID + " TEXT NOT NULL, "
      + TOTAL_DATA_USAGE + " NUMERIC NOT NULL, "
      + WIFI_USAGE + " NUMERIC DEFAULT 0, "
      + CELLULAR_USAGE + " NUMERIC DEFAULT 0,"
      + ROAMING_USAGE + " NUMERIC DEFAULT 0,"
      + DATA_SENT_STATUS + " TEXT NOT NULL"
      + ");";

  /**
   * Bind the bundle id first, then the sent status, to match the order of the placeholders.
   */
  public static final String WHERE_BUNDLE_ID_AND_STATUS = BUNDLE_ID + "=? and " + DATA_SENT_STATUS + "=?";
  public static final String WHERE_BUNDLE_ID = BUNDLE_ID + "=?";
}
