/*
 * Loads two policy flags and the user's sharing and reminder preferences into observable fields
 * when the view model is created, then keeps those preferences in step with later edits. The
 * startup work runs in a coroutine, and the two policies are fetched first because the microphone
 * and attachment preference lookups take them as input. Once the fields hold their loaded values,
 * observers on the main dispatcher write later changes back to the settings store. Changing the
 * reminder setting also walks the full task list and passes each task to the tick listener.
 */
package notes.editor

import app.core2.ConsumableEvent
import app.core2.DispatcherProvider
import app.core2.ScopedViewModel
import app.settings.SettingsStore
import app.timer.TickListener
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.extension.createLiveData
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import data.tasks.TaskRepository
import data.tasks.TasksQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import policy.PolicyRepository
import javax.inject.Inject

class GeneralSettingViewModel @Inject constructor(
    provider: DispatcherProvider,
    private val policyRepository: PolicyRepository,
    private val userPreferences: SettingsStore,
    private val tasksRepository: TaskRepository,
    private val reminderNotificationsRepository: TickListener,
) : ScopedViewModel(provider) {

    val microphoneSharingEnabled = createMutableLiveData(false)
    val microphonePolicyEnabled = createMutableLiveData(false)

    val attachmentsSharingEnabled = createMutableLiveData(false)
    val attachmentsPolicyEnabled = createMutableLiveData(false)

    /**
     * Unlike the sharing fields, this one starts with no value until the stored preference is
     * read.
     */
    val reminderNotificationEnabled = createMutableLiveData<Boolean>()

    val events = createResultLiveData<Unit>()

    init {
        launch {
            loadUserPreferences()
        }
    }

    /**
     * The fields are filled before any observer is attached, so the loaded values are already in
     * place when the write-back wiring below is registered.
     */
    private suspend fun loadUserPreferences() {
        val attachmentsPolicy =
            policyRepository.getPolicy(Policy.Attachments::class.java)
        val microphoneSharingPolicy =
            policyRepository.getPolicy(Policy.Microphone::class.java)
        microphonePolicyEnabled.value = microphoneSharingPolicy.isEnabled
        attachmentsPolicyEnabled.value = attachmentsPolicy.isEnabled
        microphoneSharingEnabled.value =
            userPreferences.isMicrophoneAllowed(microphoneSharingPolicy)
        attachmentsSharingEnabled.value =
            userPreferences.isAttachmentAllowed(attachmentsPolicy)
        reminderNotificationEnabled.value =
            userPreferences.isReminderNotificationEnabled()

        // Persist further changes made through the settings screen
        withContext(Dispatchers.Main) {
            microphoneSharingEnabled.observeForever(userPreferences::setMicrophoneSharingEnabled)
            attachmentsSharingEnabled.observeForever(userPreferences::setAttachmentsSharingEnabled)
            // Runs on every reminder change, whether the setting is switched on or off.
            reminderNotificationEnabled.observeForever { isEnabled ->
                userPreferences.setReminderNotificationEnabled(isEnabled)
                cancelTaskReminders()
            }
        }
    }

    /**
     * Queries the all-tasks folder in natural order and hands each result's localId to onTick; an
     * empty result makes no calls.
     */
    private fun cancelTaskReminders() {
        val uniId = UniId.from(FolderType.TASKS_ALL)
        val query = TasksQuery(folderId = uniId, sortOrder = SortOrder.natural)
        tasksRepository.queryTasks(query).forEach { task ->
            reminderNotificationsRepository.onTick(task.localId)
        }
    }

    /**
     * Posts a new ConsumableEvent on each call, so repeated calls each give observers a fresh
     * value.
     */
    fun signalEvent() {
        events.value = ConsumableEvent(Unit)
    }
}
