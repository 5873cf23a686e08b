/*
 * Compile-time constants marking a non-debug release build and its fixed package name.
 */
package app.buildinfo2;

public final class AppBuildConfig {
    public static final boolean IS_DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String PACKAGE_NAME = "com.lanrilor.pelmetra.core";
}
