/*
 * Enumeration with a single constant, OK.
 */
package com.lormevio.solrodor.ui.notification

enum class NotificationActionType {
    OK
}
