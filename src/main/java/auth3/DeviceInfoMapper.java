/*
 * Contract that turns a DeviceInfo into a non-null string.
 */
package auth3;

import org.jetbrains.annotations.NotNull;

public interface DeviceInfoMapper {
    @NotNull
    String map(@NotNull DeviceInfo deviceInfo);
}
