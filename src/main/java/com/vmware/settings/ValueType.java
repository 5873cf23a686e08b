package com.vmware.settings;

import androidx.annotation.Keep;

/*!
 * Type of the variable a Value holds.
 */
@Keep
public enum ValueType {
    NIL,
    INT,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    STRING,
    BLOB,
}
