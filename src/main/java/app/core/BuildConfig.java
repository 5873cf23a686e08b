package app.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lanrilor.notebook";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "playstore";

  public static final int VERSION_CODE = 850;

  public static final String VERSION_NAME = "23.10";

  public static final String GIT_COMMIT = "74f2da91ad9a45258501a0f7ce86ca3600555300";

  public static final long BUILD_TIME = 1697602975442L;

  public static final String FLAVOR_CODE = "NB-NB-RUT";

  public static final boolean IS_RELEASE_CANDIDATE = false;

  public static final String CLIENT_ID="YOUR_CLIENT_ID";

  public static final String REDIRECT_URI="appauth://YOUR_CLIENT_ID";

  public static final boolean ENABLE_TEST_DATA = true;

  public static final String TEST_DATA_FILE = "TestData.json";

  public static final boolean IS_INSTRUMENTED = false;
}
