package app.policy

import androidx.annotation.Keep as Keep2
internal const val TAG = "PolicyChangeTracker"

/**
 * Renaming this key drops the stored set, so the next change counts as a first load.
 */
@Keep2
internal const val PREFS_KEY_OLD_SETTINGS = "old_app_settings"
