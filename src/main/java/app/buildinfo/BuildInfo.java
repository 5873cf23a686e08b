/*
 * Compile-time build constants: a release, non-debug build with its application id, numeric
 * version code, version name and an empty flavor.
 */
package app.buildinfo;

public final class BuildInfo
{
    public static final boolean isDebug = false;

    public static final String applicationId = "com.example.scepclient";

    public static final int versionCode = 12;

    public static final String versionName = "development.77-SNAPSHOT";

    public static final String buildType = "release";

    public static final String flavor = "";
}
