package app.notify

/**
 * Constants used in notifications.
 *
 */
object NotificationConstants {

    /**
     * Source identifier for alert notifications, kept as a compile-time constant.
     */
    const val ALERTS_SOURCE = "com.lanrilor.notebook.notifications.ws1-alerts"
    const val INVALID_ID = -1


}
