/*
 * Groups two column-name interfaces that both extend BaseColumns, so each also carries _ID and
 * _COUNT. Both declare the same seven string values, so a name taken from either yields the same
 * column text.
 */
package app.db.schema;

import android.provider.BaseColumns;

public abstract class PerAppDataUsageContract
{
  /**
   * The main usage table implements this, so its SQL and where clauses use these names
   * unqualified.
   */
  public interface PerAppDataUsageColumns extends BaseColumns {
    public static final String DATE_TIME = "dateTime";
    public static final String BUNDLE_ID = "bundleID";
    public static final String TOTAL_DATA_USAGE = "totalDataUsage";
    public static final String WIFI_USAGE = "wifiUsage";
    public static final String CELLULAR_USAGE = "cellularUsage";
    public static final String ROAMING_USAGE = "roamingUsage";
    public static final String DATA_SENT_STATUS = "dataSentStatus";
  }

  /**
   * The temp table implements this one in the same way.
   */
  public interface PerAppDataUsageTempColumns extends BaseColumns {
    public static final String DATE_TIME = "dateTime";
    public static final String BUNDLE_ID = "bundleID";
    public static final String TOTAL_DATA_USAGE = "totalDataUsage";
    public static final String WIFI_USAGE = "wifiUsage";
    public static final String CELLULAR_USAGE = "cellularUsage";
    public static final String ROAMING_USAGE = "roamingUsage";
    public static final String DATA_SENT_STATUS = "dataSentStatus";
  }
}
