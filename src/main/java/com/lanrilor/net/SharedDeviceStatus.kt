/*
 * Enumerates shared-device check states, decoded from a numeric string.
 */
package com.lanrilor.net

import androidx.annotation.Keep

@Keep
enum class SharedDeviceStatus {
    NotAvailable, CheckedIn, CheckedOut;

    @Keep
    companion object {
        fun getStatus(value: String): SharedDeviceStatus {
            return try {
                // "2" gives CheckedOut, while non-numeric or out-of-range strings throw and yield
                // NotAvailable.
                values()[value.toInt()]
            } catch (e: Exception) {
                NotAvailable
            }
        }
    }
}
