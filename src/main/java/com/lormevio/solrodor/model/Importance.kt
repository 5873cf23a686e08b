/*
 * Converts task importance to capitalised display strings and parses text back into a value.
 */
package com.lormevio.solrodor.model

enum class Importance {
    LOW,
    NORMAL,
    HIGH;

    override fun toString(): String {
        return when (this) {
            LOW -> "Low"
            NORMAL -> "Normal"
            HIGH -> "High"
        }
    }

    companion object {
        /**
         * Matching ignores case, and null or unrecognised text such as "Urgent" falls back to
         * NORMAL.
         */
        fun fromString(value: String?): Importance {
            return when (value?.lowercase()) {
                "low" -> LOW
                "high" -> HIGH
                else -> NORMAL
            }
        }
    }
}
