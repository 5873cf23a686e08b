/*
 * Declares the settings contract that callers use. It covers reminder notifications, sort order,
 * authentication mode, sharing toggles, microphone and attachment policy checks, and counters for
 * templates, smart folders and notification prompts along with the last prompt time. Where the
 * values are stored is left to implementations.
 */
package app.settings

import com.lormevio.solrodor.model.AuthenticationMode
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.SortOrder

interface SettingsStore {

    // --- System Preferences ---
    fun isReminderNotificationEnabled(): Boolean
    fun setReminderNotificationEnabled(value: Boolean)

    fun getTemplateCount(): Int
    fun setNotificationPromptCount(value: Int)

    fun getSortOrder(): SortOrder
    fun setSortOrder(order: SortOrder)

    // --- Security / Authentication ---
    fun getAuthenticationMode(): AuthenticationMode
    fun setAuthenticationMode(mode: AuthenticationMode)

    fun setMicrophoneSharingEnabled(value: Boolean)

    fun getSmartFolderCount(): Int

    // --- Notifications ---
    fun setAttachmentsSharingEnabled(value: Boolean)

    // --- Policies ---
    fun isMicrophoneAllowed(policy: Policy.Microphone): Boolean
    fun isAttachmentAllowed(policy: Policy.Attachments): Boolean
    fun getNotificationPromptCount(): Int

    // --- Sync / Cache ---
    fun getLastNotificationPromptTime(): Long
    fun setLastNotificationPromptTime(time: Long)

    /**
     * Templates and smart folders are counted only through these increments, because the interface
     * has no setter for either count.
     */
    fun incrementTemplateCount()
    fun incrementSmartFolderCount()
}
