package app.core;

import com.lormevio.solrodor.model.AppInfo;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * DeviceInfo read from this build's BuildConfig. No feedback-service key is built in, so the
 * key is empty and hasValidToken() is false.
 */
@Singleton
public class DeviceInfoImpl implements DeviceInfo {
  public final String apiKey = "";

  @Inject
  public DeviceInfoImpl() {
  }

  @Override
  public AppInfo getAppInfo() {
    return new AppInfo(BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, new Date(BuildConfig.BUILD_TIME));
  }

  @Override
  public boolean isDemoMode() {
    return BuildConfig.DEBUG || BuildConfig.IS_RELEASE_CANDIDATE;
  }

  @Override
  public String getApiKey() {
    return apiKey;
  }

  @Override
  public boolean hasValidToken() {
    return !apiKey.isEmpty();
  }
}
