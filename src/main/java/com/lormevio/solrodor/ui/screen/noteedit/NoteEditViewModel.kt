/*
 * Backs a note editing screen: it loads one note by id into LiveData, derives its folder title
 * from that note, and exposes policy flags for camera, microphone, gallery and sharing.
 * Construction starts two IO coroutines, one reading four policies and then signalling
 * policiesLoaded, the other watching repository changes for the current note and raising
 * noteGoneEvent. Deletion paths hand the note's localId to the injected selection interfaces, and
 * openInApp runs the OpenInTrait's openIn on the IO dispatcher.
 */
package com.lormevio.solrodor.ui.screen.noteedit

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.annotation.Keep
import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.OpenInApp
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.inline.NoteId
import com.lormevio.solrodor.ui.extension.createEmptyLiveData
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import app.core2.ConsumableEvent
import app.core2.DispatcherProvider
import app.core2.ScopedViewModel
import solrodor.folders.FolderNameResolver
import app.actions.NoteActions
import app.actions.NoteSelectionListener
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.ui.extension.combineLatest
import app.ui.extension.currentValue
import solrodor.notes.repo.NoteChange
import solrodor.notes.repo.NoteRepository
import app.noteopen.NoteAppLauncher
import app.policy.PackageValidator
import policy.PolicyRepository
import ui.trait.OpenInTrait

class NoteEditViewModel @Inject constructor(
    private val contextProvider: DispatcherProvider,
    override val signatureValidator: PackageValidator,
    private val notesRepository: NoteRepository,
    private val noteInteractor: NoteSelectionListener,
    private val noteListInteractor: NoteActions,
    override val openInRepository: NoteAppLauncher,
    override val policyRepository: PolicyRepository,
    private val getTitleForFolder: FolderNameResolver
) : ScopedViewModel(contextProvider), OpenInTrait {
    val note = createEmptyLiveData<INote>()
    val title = createEmptyLiveData<String>()
    val titleDirty = createMutableLiveData(false)
    /**
     * Recomputed through the folder resolver each time note changes, so it has no value until a
     * note is loaded.
     */
    val notebookTitle: LiveData<String> = note.map(::loadNotebookTitle)

    override val openInApps = createResultLiveData<List<OpenInApp>>()
    override val selectedNoteIds = createEmptyLiveData<List<NoteId>>()

    val cameraAllowed = createMutableLiveData(false)
    val microphoneAllowed = createMutableLiveData(false)
    val galleryAllowed = createMutableLiveData(false)
    /**
     * True when either camera or gallery is allowed.
     */
    val cameraOrGalleryAllowed: LiveData<Boolean> =
        combineLatest(cameraAllowed, galleryAllowed).map { it.first || it.second }
    val sharingAllowed = createMutableLiveData(false)

    val policiesLoaded = createResultLiveData<Unit>()

    val noteGoneEvent = createResultLiveData<Unit>()

    /**
     * The two coroutines run independently, so the policy flags and note-gone events arrive in no
     * fixed order.
     */
    init {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            loadPolicies()
        }
        viewModelScope.launch(contextProvider.ioDispatcher) {
            subscribeToNoteEvents()
        }
    }

    fun loadNote(noteId: NoteId) {
        // Uses value rather than postValue, so the id list is set synchronously and this must be
        // called on the main thread.
        selectedNoteIds.value = listOf(noteId)
        launch {
            updateNote(noteId)
        }
    }

    private fun updateNote(id: NoteId) {
        // The id must resolve to a stored note; a null result throws here.
        val loaded = notesRepository.getNote(id.value)!!
        // postValue is needed because this runs inside a coroutine rather than on the main thread.
        note.postValue(loaded)
        title.postValue(loaded.title)
    }

    @Keep
    suspend fun loadPolicies() {
        cameraAllowed.postValue(policyRepository.getPolicy(Policy.Camera::class.java).isEnabled)
        sharingAllowed.postValue(policyRepository.getPolicy(Policy.Sharing::class.java).isEnabled)
        microphoneAllowed.postValue(policyRepository.getPolicy(Policy.Microphone::class.java).isEnabled)
        galleryAllowed.postValue(policyRepository.getPolicy(Policy.Gallery::class.java).isEnabled)
        policiesLoaded.postValue(ConsumableEvent(Unit))
    }

    fun deleteNote() {
        // Sends the current note's localId to the listener as a one-element set, then signals that
        // the note is gone without waiting for a repository change.
        noteInteractor.onSelectionChanged(setOf(note.currentValue.localId))
        noteGoneEvent.postValue(ConsumableEvent(Unit))
    }

    fun onTitleChanged(title: String) {
        this.title.postValue(title)
        // Accepting a title clears the dirty flag until markTitleDirty sets it again.
        titleDirty.postValue(false)
    }

    private suspend fun subscribeToNoteEvents() {
        notesRepository.changes.filter {
            // The filter reads note.value at each emission, so changes arriving before a note is
            // loaded are dropped.
            note.value?.localId == it.localId
        }.collect {
            when (it) {
                is NoteChange.Changed -> {
                    // A Changed event counts as gone only when its sync status is DELETED.
                    if (it.note.syncStatus == SyncStatus.DELETED) {
                        noteGoneEvent.postValue(ConsumableEvent(Unit))
                    }
                }

                is NoteChange.Removed -> {
                    noteGoneEvent.postValue(ConsumableEvent(Unit))
                }

                else -> {}
            }
        }
    }

    private fun loadNotebookTitle(note: INote): String {
        // The note's notebookId is treated as a server id when building the folder key.
        return getTitleForFolder.getFolderTitle(UniId.fromServerId(note.notebookId))
    }

    fun openInApp() {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            openIn()
        }
    }

    fun markTitleDirty() {
        titleDirty.postValue(true)
    }

    fun deleteNoteFromList() {
        // Passes the trash flag with the id.
        noteListInteractor.setSelected(setOf(note.currentValue.localId), note.currentValue.isInTrash)
    }
}
