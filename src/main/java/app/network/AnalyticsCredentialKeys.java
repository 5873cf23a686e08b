package app.network;

import annotations.NonNull;

/**
 * Holds only the key name, not a credential value.
 */
public final class AnalyticsCredentialKeys {

  @NonNull
  public static final String CREDENTIAL_TOKEN = "AnalyticsCredentialToken";
}
