/*
 * Pairs each request body encoding with the media-type string sent on the wire, readable through
 * the field or the getter.
 */
package com.vmware.ws1.lorvemex;

import org.jetbrains.annotations.NotNull;

public enum ContentType {
    JSON("application/json"),
    FORMDATA("application/x-www-form-urlencoded");

    public final @NotNull String value;

    ContentType(@NotNull String value) {
        this.value = value;
    }

    public final @NotNull
    String getValue() {
        return value;
    }
}
