/*
 * Enumeration with a single constant, SETTINGS.
 */
package com.lormevio.solrodor.ui.notification

enum class NotificationSettingsActionType {
    SETTINGS
}
