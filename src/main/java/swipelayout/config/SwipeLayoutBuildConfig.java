/*
 * Build constants for the swipe layout module: debug off, release build, empty flavor, application
 * id, version code and version name.
 */
package swipelayout.config;

public final class SwipeLayoutBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.rds.swipelayout";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 10017;

  public static final String VERSION_NAME = "1.0.17";
}
