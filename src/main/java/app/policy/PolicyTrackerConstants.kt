/*
 * Shared log tag and preference key used by PolicyChangeTracker.
 */
package app.policy

import androidx.annotation.Keep
internal const val TAG = "PolicyChangeTracker"

@Keep
internal const val PREFS_KEY_OLD_SETTINGS = "old_app_settings"
