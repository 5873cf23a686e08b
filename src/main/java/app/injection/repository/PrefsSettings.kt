/*
 * Keeps user settings in one SharedPreferences file, which it gets lazily from the injected
 * PreferenceStore. The settings are counters, sharing flags, notification prompt data, sign-in
 * mode and sort order. Every getter and setter goes through getPreferences(), so the file is first
 * opened on the first call, not at construction. Enums are stored as ordinals and read back by
 * indexing values(), so the order of enum constants is part of the stored format. Counter
 * increments and sharing flags use commit(), which writes before returning; the other setters use
 * apply(), which queues the write.
 */
package app.injection.repository

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.prefs.PreferenceStore
import app.settings.SettingsStore
import com.lormevio.solrodor.model.AuthenticationMode
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.SortCriteria
import com.lormevio.solrodor.model.SortDirection
import com.lormevio.solrodor.model.SortOrder
import javax.inject.Inject

/**
 * Silences lint's ApplySharedPref warning, which the commit() calls below would raise.
 */
@SuppressLint("ApplySharedPref")
class PrefsSettings @Inject constructor(preferencesStorage: PreferenceStore) : SettingsStore {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still call
     * preferencesStorage.get only once.
     */
    private val lazyPrefs: Lazy<SharedPreferences> =
        lazy { preferencesStorage.get(PREFS_FILE_NAME) }

    override fun getSmartFolderCount(): Int = getPreferences().getInt(KEY_SUCCESSFUL_SMART_FOLDERS_COUNT, 0)

    override fun setMicrophoneSharingEnabled(enabled: Boolean) {
        getPreferences().edit().putBoolean(KEY_AUDIO_SHARE, enabled).commit()
    }

    override fun getNotificationPromptCount(): Int = getPreferences().getInt(KEY_NOTIFICATION_PROMPT_COUNT, 0)

    override fun setAttachmentsSharingEnabled(enabled: Boolean) {
        getPreferences().edit().putBoolean(KEY_ATTACHMENT_SHARE, enabled).commit()
    }

    override fun setLastNotificationPromptTime(time: Long) {
        getPreferences().edit().putLong(KEY_NOTIFICATION_PROMPT_LAST_SHOWN_DATE, time).apply()
    }

    override fun incrementTemplateCount() {
        // Reads getTemplateCount(), which uses the same key, and commits one more: a stored 4 becomes 5.
        getPreferences().edit().putInt(KEY_SUCCESSFUL_TEMPLATE_COUNT, getTemplateCount() + 1).commit()
    }

    fun getPreferences(): SharedPreferences {
        return lazyPrefs.value
    }

    override fun getAuthenticationMode(): AuthenticationMode {
        val signInMethod = getPreferences().getInt(
            KEY_SETTINGS_LAST_STATE,
            AuthenticationMode.ByEmail.ordinal
        )
        // A stored ordinal outside the enum's range throws here. With nothing stored, the default
        // ByEmail.ordinal returns ByEmail.
        return AuthenticationMode.values()[signInMethod]
    }

    override fun getLastNotificationPromptTime(): Long = getPreferences().getLong(KEY_NOTIFICATION_PROMPT_LAST_SHOWN_DATE, 0)


    override fun getSortOrder(): SortOrder {
        // Serves as the fallback and supplies the default ordinals. Criteria and direction fall
        // back independently, so a stored criteria with no stored direction still gets SORT_DESC.
        val default = SortOrder(SortCriteria.SORT_BY_CREATED_DATE, SortDirection.SORT_DESC)

        val criteria = getPreferences().getInt(KEY_SORT_CRITERIA, default.criteria.ordinal)
        val direction = getPreferences().getInt(KEY_SORT_DIRECTION, default.direction.ordinal)
        return SortOrder(
            SortCriteria.values()[criteria],
            SortDirection.values()[direction]
        )
    }

    override fun isMicrophoneAllowed(policy: Policy.Microphone): Boolean {
        // An unset flag means not allowed; policy.isEnabled is only read when the stored flag
        // is true.
        return getPreferences().getBoolean(KEY_AUDIO_SHARE, false) == true && policy.isEnabled
    }

    override fun isAttachmentAllowed(policy: Policy.Attachments): Boolean {
        // Unlike the microphone flag, an unset attachment flag counts as true, so with nothing
        // stored the result is just policy.isEnabled.
        return getPreferences().getBoolean(KEY_ATTACHMENT_SHARE, true) == true && policy.isEnabled
    }

    override fun incrementSmartFolderCount() {
        // Commits one more than the value getSmartFolderCount() reads: 2 becomes 3.
        getPreferences().edit().putInt(KEY_SUCCESSFUL_SMART_FOLDERS_COUNT, getSmartFolderCount() + 1)
            .commit()
    }


    override fun getTemplateCount(): Int = getPreferences().getInt(KEY_SUCCESSFUL_TEMPLATE_COUNT, 0)

    override fun setSortOrder(value: SortOrder) {
        // Both keys go into one editor and one apply(), so the criteria and direction pair is
        // written as a single edit.
        getPreferences().edit()
            .putInt(KEY_SORT_CRITERIA, value.criteria.ordinal)
            .putInt(KEY_SORT_DIRECTION, value.direction.ordinal)
            .apply()
    }

    override fun setAuthenticationMode(value: AuthenticationMode) {
        getPreferences().edit().putInt(KEY_SETTINGS_LAST_STATE, value.ordinal).apply()
    }

    override fun isReminderNotificationEnabled(): Boolean = getPreferences().getBoolean(KEY_REMINDER_NOTIFICATION, true)

    override fun setReminderNotificationEnabled(value: Boolean) {
        getPreferences().edit().putBoolean(KEY_REMINDER_NOTIFICATION, value).apply()
    }

    override fun setNotificationPromptCount(count: Int) {
        getPreferences().edit().putInt(KEY_NOTIFICATION_PROMPT_COUNT, count).apply()
    }

    companion object {
        const val PREFS_FILE_NAME: String = "user_prefs"
        const val KEY_SUCCESSFUL_TEMPLATE_COUNT: String = "successful_created_template_from_note_count"
        const val KEY_NOTIFICATION_PROMPT_COUNT: String = "notification_prompt_count"
        const val KEY_SUCCESSFUL_SMART_FOLDERS_COUNT: String =
            "successful_created_smart_folders_count"
        const val KEY_ATTACHMENT_SHARE: String = "attachment_share"
        const val KEY_REMINDER_NOTIFICATION: String = "reminder_notification"
        const val KEY_SETTINGS_LAST_STATE = "settings_last_state"
        const val KEY_SORT_CRITERIA = "sort_criteria"
        const val KEY_SORT_DIRECTION = "sort_direction"
        const val KEY_AUDIO_SHARE = "audio_share"
        /**
         * Keys are case-sensitive, and this one starts with a capital N. Changing any key string
         * leaves values saved under the old string unread.
         */
        const val KEY_NOTIFICATION_PROMPT_LAST_SHOWN_DATE = "Notification_prompt_last_shown_date"
    }
}
