/*
 * Immutable value holding a device UUID, a device type and a package name. Every constructor and
 * copy argument is null-checked. copy builds a new instance, and copy$default chooses, field by
 * field, between the current value and the given one. equals, hashCode and toString all use the
 * three fields. Several getters return the same field under different names: getUuid and
 * getUuidValue, getDeviceType and getType, getPackageName and getAppPackage.
 */
package lorvemex.config;

import com.vmware.ws1.lorvemex.model.DeviceType;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores the device UUID, the device type and the package name.
 */
public final class ClientInfo {

    @NotNull
    public final String     uuid;
    @NotNull
    public final DeviceType deviceType;
    @NotNull
    public final String     packageName;

    public ClientInfo(@NotNull String uuid, @NotNull DeviceType deviceType, @NotNull String packageName) {
        // Each check throws an exception naming the parameter before any field is assigned, so no
        // instance ever holds a null.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.uuid = uuid;
        this.deviceType = deviceType;
        this.packageName = packageName;
    }

    // Each bit set in mask keeps the current value of the matching field instead of the given one.
    public static ClientInfo copy$default(ClientInfo clientInfo, String uuid, DeviceType deviceType, String packageName, int mask, Object marker) {
        // For example, mask 5 (bits 1 and 4) keeps the current uuid and packageName and takes the
        // given deviceType, while mask 0 takes all three given values.
        return clientInfo.copy((mask & 1) != 0 ? clientInfo.uuid : uuid, (mask & 2) != 0 ? clientInfo.deviceType : deviceType, (mask & 4) != 0 ? clientInfo.packageName : packageName);
    }

    @NotNull
    public final String getUuid() {
        return this.uuid;
    }

    @NotNull
    public final DeviceType getDeviceType() {
        return this.deviceType;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    @NotNull
    public final ClientInfo copy(@NotNull String uuid, @NotNull DeviceType deviceType, @NotNull String packageName) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // The checks repeat the constructor's, so a null fails before the new instance is built.
        return new ClientInfo(uuid, deviceType, packageName);
    }

    @NotNull
    public final DeviceType getType() {
        return this.deviceType;
    }

    @NotNull
    public final String getAppPackage() {
        return this.packageName;
    }

    @NotNull
    public final String getUuidValue() {
        return this.uuid;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ClientInfo)) {
            return false;
        } else {
            ClientInfo that = (ClientInfo) other;
            if (!Intrinsics.areEqual(this.uuid, that.uuid)) {
                return false;
            } else if (this.deviceType != that.deviceType) {
                return false;
            } else if (!Intrinsics.areEqual(this.packageName, that.packageName)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The field hashes combine as (h(uuid) * 31 + h(type)) * 31 + h(pkg). With hashes 1, 2 and
        // 3 this gives 1026, and equal instances always hash alike.
        int result = this.uuid.hashCode();
        result = result * 31 + this.deviceType.hashCode();
        result = result * 31 + this.packageName.hashCode();
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "ClientInfo(uuid=" + this.uuid + ", deviceType=" + this.deviceType + ", packageName=" + this.packageName + ')';
    }
}
