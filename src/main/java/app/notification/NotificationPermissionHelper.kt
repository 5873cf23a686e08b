/*
 * Decides when to ask again for the notification permission, using a prompt count and a
 * last-prompt time kept in SettingsStore, and also issues the runtime permission request.
 * shouldShowPrompt allows a prompt 24 hours after the last one while the count is 1 to 3, and 30
 * days after it while the count is 4 to 6. Counts of null, 0 or above 6 give false. Every true
 * result also increments the count and stamps the current time, so each successful check advances
 * the stage.
 */
package app.notification

import androidx.appcompat.app.AppCompatActivity
import androidx.annotation.Keep
import app.util.Logger
import androidx.core.app.ActivityCompat
import app.settings.SettingsStore
import javax.inject.Inject
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class NotificationPermissionHelper @Inject constructor(
    val userPreferenceRepository: SettingsStore
) {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the long interval is 30 times that, 2,592,000,000 ms.
     */
    private val shortIntervalMillis = 24 * 60 * 60 * 1000L // 24 hours in milliseconds
    private val longIntervalMillis = 30 * 24 * 60 * 60 * 1000L // 30 days in milliseconds

    @Retention(AnnotationRetention.SOURCE)
    annotation class PromptStage {
        companion object {
            const val STAGE_NONE = 0
            const val STAGE_FIRST = 3
            const val STAGE_SECOND = 4
            const val STAGE_THIRD = 6
        }
    }

    fun requestPermission(
        activity: AppCompatActivity,
        permission: String,
        requestCode: Int
    ){
        Logger.log("request for post notifications permission")
        // The outcome comes back to the activity under requestCode; this call records neither the
        // count nor the time.
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    @Keep
    fun incrementPromptCount() {
        val currentValue = userPreferenceRepository.getNotificationPromptCount()
        userPreferenceRepository.setNotificationPromptCount(currentValue + 1)
    }

    fun recordPromptTime() {
        val currentTime = System.currentTimeMillis()
        userPreferenceRepository.setLastNotificationPromptTime(currentTime)
    }

    fun shouldShowPrompt(): Boolean {
        val promptStage = getPromptCount()
        val lastPromptTime = getLastPromptTime()
        var shouldShowPrompt = false

        // Short interval applies to prompt counts 1..3
        if (promptStage in 1..3) {
            // Example: with a count of 2 and a last prompt 25 hours ago, the gap is 90,000,000 ms,
            // which is at least 86,400,000, so the result is true; at 23 hours it stays false. The
            // !! throws if no time was stored while the count is in range.
            if (System.currentTimeMillis() - lastPromptTime!! >= shortIntervalMillis) {
                shouldShowPrompt = true
            }
        }

        // Long interval applies to prompt counts 4..6
        if (promptStage in 4..6) {
            // The two ranges don't overlap, so only one of the two intervals ever applies to a
            // given count.
            if (System.currentTimeMillis() - lastPromptTime!! >= longIntervalMillis) {
                shouldShowPrompt = true
            }
        }

        // Incrementing after a prompt moves a count of 3 to 4, so the next wait becomes 30 days. A
        // count of 6 becomes 7, after which no further prompt is allowed.
        if(shouldShowPrompt){
            incrementPromptCount()
            recordPromptTime()
        }
        return shouldShowPrompt
    }

    fun getLastPromptTime() = userPreferenceRepository.getLastNotificationPromptTime()

    fun getPromptCount(): Int? = userPreferenceRepository.getNotificationPromptCount()
}
