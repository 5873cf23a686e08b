/*
 * Immutable value wrapping one non-null server URL. getServerUrl and getUrl return the same field,
 * copy makes a new instance, and equality and the hash come from the URL string alone.
 */
package lorvemex.config;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores the server URL.
 */

public final class EnvironmentInfo {

    @NotNull
    public final String serverUrl;

    public EnvironmentInfo(@NotNull String serverURL) {
        // Throws an exception naming serverURL when the argument is null, before the field is set.
        Intrinsics.checkNotNullParameter(serverURL, "serverURL");
        this.serverUrl = serverURL;
    }

    // A set first bit in mask keeps the current server URL instead of the given one.
    public static EnvironmentInfo copy$default(EnvironmentInfo environmentInfo, String serverURL, int mask, Object marker) {
        // Mask 1 returns a copy equal to environmentInfo. Mask 0 takes serverURL, which copy then
        // null-checks.
        return environmentInfo.copy((mask & 1) != 0 ? environmentInfo.serverUrl : serverURL);
    }

    @NotNull
    public final String getServerUrl() {
        return this.serverUrl;
    }

    @NotNull
    public final EnvironmentInfo copy(@NotNull String serverURL) {
        Intrinsics.checkNotNullParameter(serverURL, "serverURL");
        return new EnvironmentInfo(serverURL);
    }

    @NotNull
    public final String getUrl() {
        return this.serverUrl;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EnvironmentInfo)) {
            return false;
        } else {
            EnvironmentInfo that = (EnvironmentInfo) other;
            if (!Intrinsics.areEqual(this.serverUrl, that.serverUrl)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since two instances with the same URL text get the same hash.
        return this.serverUrl.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // The label uses the constructor's parameter spelling, serverURL, rather than the field
        // name.
        return "EnvironmentInfo(serverURL=" + this.serverUrl + ')';
    }
}
