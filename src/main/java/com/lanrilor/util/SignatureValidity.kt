/*
 * Signature validity states with a lenient parser that turns an unknown or differently cased name
 * into null.
 */
package com.lanrilor.util

enum class SignatureValidity {
    VALID,
    INVALID,
    NONE;

    companion object {
        fun parseOrNull(string: String): SignatureValidity? {
            return try {
                enumValueOf<SignatureValidity>(string)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
