/*
 * Builds the list of apps that may open the selected notes, then opens the notes in the chosen
 * app. openIn reads the open-with limit and allowed-applications policies and keeps the allowed
 * packages that pass signatureValidator. It then asks openInRepository for candidate apps and
 * posts the filtered list to openInApps. openInWith hands the notes and the picked app to
 * openInRepository in a coroutine of the implementing scope.
 */
package ui.trait

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.core2.ConsumableEvent
import app.noteopen.NoteAppLauncher
import app.policy.PackageValidator
import policy.PolicyRepository

import com.lormevio.solrodor.model.IBooleanPolicy
import com.lormevio.solrodor.model.OpenInApp
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.inline.NoteId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface OpenInTrait: CoroutineScope {
    val openInApps: MutableLiveData<ConsumableEvent<List<OpenInApp>>>

    suspend fun openIn() {
        val policyOpenWithLimit: IBooleanPolicy = policyRepository.getPolicy(Policy.LimitOpenWith::class.java)
        val enableOpenWithLimit = policyOpenWithLimit.isEnabled

        val allowedAppsPolicy = policyRepository.getPolicy(Policy.AllowedApplications::class.java)
        val allowedApps = allowedAppsPolicy.value.filter { signatureValidator.isAllowed(it) }

        // selectedNoteIds must hold a value here, or the !! throws.
        val ids = selectedNoteIds.value!!
        val apps = openInRepository.getAppsForNotes(ids)
        openInApps.postValue(ConsumableEvent(apps.filter {
            // With the limit off every app passes; with it on, only packages listed by policy and
            // accepted by signatureValidator remain.
            !enableOpenWithLimit || (it.componentName.packageName in allowedApps)
        }))
    }

    /**
     * Returns the launched Job, so callers can cancel or join it.
     */
    fun openInWith(app: OpenInApp) = launch {
        openInRepository.openNotesIn(selectedNoteIds.value!!, app)
    }

    val selectedNoteIds: LiveData<List<NoteId>>
    val policyRepository: PolicyRepository
    val openInRepository: NoteAppLauncher
    val signatureValidator: PackageValidator
}
