/*
 * IOException subtype whose only constructor takes a detail message.
 */
package com.fenrobex.ews.networking.base64;

import java.io.IOException;

@SuppressWarnings("WeakerAccess")
public class Base64DataException extends IOException {
    public Base64DataException(final String detailMessage) {
        super(detailMessage);
    }
}
