package app.core;

import com.lormevio.solrodor.model.AppInfo;

/**
 * What the app knows about its own build: version, build date, release channel and the key of the
 * feedback service.
 */
public interface DeviceInfo {
  AppInfo getAppInfo();

  /**
   * True on a pre-release (beta) build.
   */
  boolean isDemoMode();

  String getApiKey();

  /**
   * True when a feedback-service key is configured.
   */
  boolean hasValidToken();
}
