/*
 * Shared string constants for app status messages: a versioned JSON content type and a message
 * name.
 */
package app.network;

import androidx.annotation.NonNull;

public final class AppStatusConstants {

  @NonNull
  public static final String CONTENT_TYPE = "application/json;version=2";

  @NonNull
  public static final String APP_STATUS_MESSAGE = "AppStatusMessage";
}
