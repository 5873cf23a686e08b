/*
 * Privacy-dialog display choices, each carrying a fixed integer value from 0 to 2.
 */
package com.lanrilor.integration.sdk

enum class DisplayPrivacyDialog(val value: Int) {
    DO_NOT_DISPLAY(0),
    DISPLAY_FOR_ALL_USERS(1),
    DISPLAY_FOR_NEW_USERS_ONLY(2);
}
