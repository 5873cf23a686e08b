/*
 * Pairs one device setting name with its string value, shown by toString.
 */
package com.lanrilor.net

import androidx.annotation.Keep

@Keep
data class DeviceStatus(
    val setting: String,
    val value: String
) {

    override fun toString(): String {
        return "DeviceStatus(setting=$setting, value=$value)"
    }
}
