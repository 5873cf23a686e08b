/*
 * Exposes the name of the Authentication request header as a shared public constant.
 */
package com.vmware.ws1.lorvemex.authentication;

import org.jetbrains.annotations.NotNull;

public final class ModelKt {

    public static final @NotNull
    String HEADER_AUTHENTICATION = "Authentication";
}
