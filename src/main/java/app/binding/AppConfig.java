/*
 * Build constants for the app: debug flag off, release build type, application id and an encoded
 * value.
 */
package app.binding;

public final class AppConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.lormevio.solrodor.ui";

  public static final String BUILD_TYPE = "release";

  public static final String ENCODED_VALUE = "lQyebpb3XH3KV4gSi4KWQaaObUkrOD383CcVzJHr";
}
