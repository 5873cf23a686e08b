/*
 * Holds the string key by which an analytics credential token is named.
 */
package app.network;

import androidx.annotation.NonNull;

public final class AnalyticsCredentialKeys {

  @NonNull
  public static final String CREDENTIAL_TOKEN = "AnalyticsCredentialToken";
}
