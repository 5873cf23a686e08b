/*
 * Mutable holder for a notification's channel and text; auto-cancel and default priority and
 * importance apply unless overridden.
 */
package app.util

import android.app.NotificationManager
import androidx.core.app.NotificationCompat

data class NotificationDetails(
    var channelId: String,
    var title: String,
    var content: String,
    var channelName: String,
    var description: String,
    var autoCancel: Boolean = true,
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT,
    var importance: Int = NotificationManager.IMPORTANCE_DEFAULT)
