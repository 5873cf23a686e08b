package com.lanrilor.privacy

import android.os.Parcel

/**
 * Three-state boolean: 1 is true, 0 is false, and any other int is null. The writer uses -1 for
 * null.
 */
internal fun Parcel.readBooleanCustom() = when (readInt()) {
    0 -> false
    1 -> true
    else -> null
}

internal fun Parcel.writeBooleanCustom(value: Boolean?) {
    when (value) {
        true -> writeInt(1)
        false -> writeInt(0)
        null -> writeInt(-1)
    }
}
