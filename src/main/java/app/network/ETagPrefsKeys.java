/*
 * Holds the SharedPreferences file name under which ETag entries are kept.
 */
package app.network;

import androidx.annotation.NonNull;

public final class ETagPrefsKeys {

  @NonNull
  public static final String PREFS_NAME = "network_etag_prefs";
}
