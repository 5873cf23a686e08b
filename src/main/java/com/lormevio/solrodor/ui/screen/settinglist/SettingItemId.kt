/*
 * Identifies each settings row so a click can be routed to its handler.
 */
package com.lormevio.solrodor.ui.screen.settinglist

enum class SettingItemId {
    General,
    SyncNotesAndTasks,
    Privacy,
    SendLog,
    SendFeedback,
    Unenroll,
    RefreshAppSettings;
}
