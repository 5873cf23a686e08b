package app.config2;

public final class BuildConfig {
  public static final String LOG_TAG = "com.vmware.ws1.log";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
