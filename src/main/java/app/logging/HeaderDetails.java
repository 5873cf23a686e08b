/*
 * Immutable value holding an app name, an app version, an optional SDK version and a device info
 * string. Each getter pair returns the same field under two names. copy builds a new instance
 * after the same null checks as the constructor, and copyWithDefaults uses a bit mask to decide,
 * field by field, whether to keep the existing value. equals, hashCode and toString all cover the
 * same four fields, so equal instances share a hash.
 */
package app.logging;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HeaderDetails {
    @NotNull
    public final String appName;
    @NotNull
    public final String appVersion;
    /**
     * This is the only field allowed to be null; every other field is checked on construction.
     */
    @Nullable
    public final String sdkVersion;
    @NotNull
    public final String deviceInfo;

    public HeaderDetails(@NotNull String appName, @NotNull String appVersion, @Nullable String sdkVersion,
                         @NotNull String deviceInfo) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        this.appName = appName;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
        this.deviceInfo = deviceInfo;
    }

    @NotNull
    public final String getApplicationName() {
        return this.appName;
    }

    @NotNull
    public final String getVersionName() {
        return this.appVersion;
    }

    @Nullable
    public final String getSdkVersionOrNull() {
        return this.sdkVersion;
    }

    @NotNull
    public final String getDeviceDetails() {
        return this.deviceInfo;
    }

    @NotNull
    public final String getAppName() {
        return this.appName;
    }

    @NotNull
    public final String getAppVersion() {
        return this.appVersion;
    }

    @NotNull
    public final String getDeviceInfo() {
        return this.deviceInfo;
    }

    @Nullable
    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    @NotNull
    public final HeaderDetails copy(@NotNull String appName, @NotNull String appVersion, @Nullable String sdkVersion,
                                 @NotNull String deviceInfo) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
        return new HeaderDetails(appName, appVersion, sdkVersion, deviceInfo);
    }

    /**
     * Mask bits 1, 2, 4 and 8 take appName, appVersion, sdkVersion and deviceInfo from details
     * instead of from the arguments. Example: mask 5 (1 | 4) keeps details' appName and sdkVersion
     * and uses the passed appVersion and deviceInfo. Arguments that are not replaced still go
     * through copy's null checks, so a null appName without bit 1 throws.
     */
    public static HeaderDetails copyWithDefaults(HeaderDetails details, String appName, String appVersion, String sdkVersion, String deviceInfo, int mask, Object marker) {
        if ((mask & 1) != 0) {
            appName = details.appName;
        }

        if ((mask & 2) != 0) {
            appVersion = details.appVersion;
        }

        if ((mask & 4) != 0) {
            sdkVersion = details.sdkVersion;
        }

        if ((mask & 8) != 0) {
            deviceInfo = details.deviceInfo;
        }

        return details.copy(appName, appVersion, sdkVersion, deviceInfo);
    }

    @NotNull
    @Override
    public String toString() {
        return "HeaderDetails(appName=" + this.appName + ", appVersion=" + this.appVersion + ", sdkVersion=" + this.sdkVersion + ", deviceInfo=" + this.deviceInfo + ")";
    }

    @Override
    public int hashCode() {
        // The hash is ((h(appName)*31 + h(appVersion))*31 + h(sdkVersion))*31 + h(deviceInfo),
        // with int overflow wrapping, and a null sdkVersion contributes 0.
        int result = this.appName.hashCode();
        result = result * 31 + this.appVersion.hashCode();
        String version = this.sdkVersion;
        int sdkHash;
        if (version == null) {
            sdkHash = 0;
        } else {
            sdkHash = version.hashCode();
        }

        result = (result * 31 + sdkHash) * 31 + this.deviceInfo.hashCode();
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HeaderDetails)) {
            return false;
        } else {
            HeaderDetails details = (HeaderDetails)other;
            // Intrinsics.areEqual compares null-safely, so two null sdkVersion values count as
            // equal.
            if (!Intrinsics.areEqual(this.appName, details.appName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.appVersion, details.appVersion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sdkVersion, details.sdkVersion)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.deviceInfo, details.deviceInfo);
            }
        }
    }
}
