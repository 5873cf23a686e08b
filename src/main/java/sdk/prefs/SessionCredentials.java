package sdk.prefs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Application credentials interface.
 */
public interface SessionCredentials {
  /**
   * Gets the secret.
   */
  @Nullable
  byte[] getSecret();

  /**
   * Gets the console URL.
   */
  @NonNull
  String getConsoleUrl();

  /**
   * Gets the group ID.
   */
  @NonNull
  String getGroupId();

  /**
   * Gets the email.
   */
  @NonNull
  String getEmail();

  /**
   * Gets the expiry of the session key.
   */
  long getExpiry();

  /**
   * Sets the session key together with its expiry.
   */
  void setKeyWithExpiry(@NonNull byte[] bytes, long expiryTime);

  /**
   * May return null.
   */
  @Nullable
  byte[] getKey();

  /**
   * Accepts null and, unlike setKeyWithExpiry, takes no expiry.
   */
  void setKey(@Nullable byte[] keyBytes);
}
