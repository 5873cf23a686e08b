/*
 * Maps each device platform to its string identifier. The strings differ in case and form from the
 * constant names, for example MACOS maps to "APPLEOSX", so value, not name(), gives the
 * identifier.
 */
package com.vmware.ws1.lorvemex.model;

import org.jetbrains.annotations.NotNull;

public enum DeviceType {
    APPLE("apple"),
    ANDROID("android"),
    WIN_RT("WinRT"),
    WIN_PHONE("WindowsPhone"),
    WIN_PC("WindowsPC"),
    BROWSER("Browser"),
    MACOS("APPLEOSX");

    public final @NotNull String value;

    DeviceType(@NotNull String value) {
        this.value = value;
    }

    public final @NotNull
    String getValue() {
        return value;
    }
}
