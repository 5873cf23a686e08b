/*
 * Constants for the network library's release build: debug off, package name and build type.
 */
package network.config;

public final class NetworkBuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE = "com.lanrilor.network";

    public static final String BUILD_TYPE = "release";
}
