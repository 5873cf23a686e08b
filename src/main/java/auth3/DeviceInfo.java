/*
 * Immutable value holding a device identifier and a user identifier, both required to be non-null
 * and checked at construction. Positional accessors, a copy with per-field defaults, and
 * field-wise equals, hashCode and toString let it behave as a value type. The Keep annotation asks
 * the Android shrinker to retain it.
 */
package auth3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@androidx.annotation.Keep
public class DeviceInfo {

    @NotNull
    public final String deviceId;
    @NotNull
    public final String userId;

    /**
     * Intrinsics.checkNotNullParameter throws if either argument is null, so no instance ever
     * holds a null field.
     */
    public DeviceInfo(@NotNull String deviceId, @NotNull String userId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.deviceId = deviceId;
        this.userId = userId;
    }

    @NotNull
    public final String component1() {
        return getDeviceId();
    }

    @NotNull
    public final String component2() {
        return getUserId();
    }

    @NotNull
    public final DeviceInfo copy(@NotNull String deviceId, @NotNull String userId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        return new DeviceInfo(deviceId, userId);
    }

    /**
     * Builds a copy in which each set bit of mask keeps the current value instead of the argument:
     * bit 1 for deviceId and bit 2 for userId, so mask 3 gives an equal copy. A non-null superCall
     * always throws.
     */
    public static DeviceInfo copy$default(DeviceInfo deviceInfo, String deviceId, String userId, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copy");
        }
        if ((mask & 1) != 0) {
            deviceId = deviceInfo.getDeviceId();
        }
        if ((mask & 2) != 0) {
            userId = deviceInfo.getUserId();
        }
        return deviceInfo.copy(deviceId, userId);
    }

    @NotNull
    public String getDeviceId() {
        return this.deviceId;
    }

    @NotNull
    public String getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        // Computes deviceId's hash times 31 plus userId's hash, which matches equals because both
        // use the same two fields.
        return (getDeviceId().hashCode() * 31) + getUserId().hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo deviceInfo = (DeviceInfo) obj;
        if (!Intrinsics.areEqual(getDeviceId(), deviceInfo.getDeviceId())) {
            return false;
        }
        return Intrinsics.areEqual(getUserId(), deviceInfo.getUserId());
    }

    @Override
    @NotNull
    public String toString() {
        return "DeviceInfo(deviceId=" + getDeviceId() + ", userId=" + getUserId() + ')';
    }
}
