/*
 * Compile-time constants describing the build: a release build with debugging off.
 */
package app.viewbinding;

/**
 * Encodes the build information.
 */
public final class BuildInfo {
    public static final boolean debug = false;
    public static final String libraryName = "androidx.viewbinding";
    public static final String buildType  = "release";
}
