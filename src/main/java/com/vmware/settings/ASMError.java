package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Error reported to a settings callback: a numeric code, its category and a message.
 */
@Keep
public final class ASMError {

    public final int code;

    public final String category;

    public final String message;

    public ASMError(int code, String category, String message) {
        this.code = code;
        this.category = category;
        this.message = message;
    }
}
