/*
 * Holds the log tag shared by the reminder scheduling log lines.
 */
package app.audio

object ReminderLogTags {
    const val TAG ="ReminderNotStorage"
}
