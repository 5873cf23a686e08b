/*
 * Holds compile-time build constants: debugging off, a release build type, and a handwriting
 * package name.
 */
package app.config;

/**
 * Build configuration constants.
 */

public final class AppBuildConfig  {
    public final static boolean debugEnabled = false;
    public final static String buildType = "release";
    public final static String handwritingPackage = "com.lanrilor.notebook.handwriting";

    public AppBuildConfig() {
    }
}
