/*
 * Fixed build values: debug off, the application id and a release build type.
 */
package config;

public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lanrilor.integration";
    public static final String BUILD_TYPE = "release";
}
