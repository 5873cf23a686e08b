/*
 * Build constants: release build type, debugging off, privacy package name.
 */
package app.privacy;

public final class AppConfig {

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_ENABLED = false;



    public static final String PRIVACY_PACKAGE = "com.lanrilor.privacy";

}
