package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * State of a provider Context's result: nothing set yet, a value, left unmodified, or an error.
 */
@Keep
public enum ResultState {
    NONE,
    VALUE,
    UNMODIFIED,
    ERROR,
}
