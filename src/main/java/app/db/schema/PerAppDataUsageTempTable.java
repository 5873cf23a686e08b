/*
 * Describes the temp usage table. Its create statement has the same columns as the main table
 * except for sent status, and it has its own settable content URI and a bundle-id selection.
 */
package app.db.schema;

import android.net.Uri;

public class PerAppDataUsageTempTable implements PerAppDataUsageContract.PerAppDataUsageTempColumns {
  public static final String TABLE_NAME = "perAppDataUsageTempTable";

  public static Uri getContentUri()
  {
    return CONTENT_URI;
  }

  public static void setContentUri(Uri uri)
  {
    CONTENT_URI = uri;
  }
  /**
   * Null until setContentUri runs. It is a separate static field from PerAppDataUsageTable's URI.
   */
  public static Uri CONTENT_URI;

  public static final String CREATE_TABLE_SQL = "create table "
      + TABLE_NAME +
      "("
      + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
      + DATE_TIME + " TEXT NOT NULL, "
      + BUNDLE_ID + " TEXT NOT NULL, "
      + TOTAL_DATA_USAGE + " NUMERIC NOT NULL, "
      + WIFI_USAGE + " NUMERIC DEFAULT 0, "
      + CELLULAR_USAGE + " NUMERIC DEFAULT 0,"
      + ROAMING_USAGE + " NUMERIC DEFAULT 0"
      + ");";

  public static final String WHERE_BUNDLE_ID = BUNDLE_ID + "=?";
}
