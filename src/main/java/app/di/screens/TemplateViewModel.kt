/*
 * Loads one template note by id into live data, reloads it when the note repository reports a
 * change to that id, and offers deleting the template or creating a note from it. Repository work
 * runs on the IO dispatcher, so results reach observers through postValue. Navigation and
 * analytics switch to the main dispatcher.
 */
package app.di.screens

import app.actions.AuthNavigator
import app.di.AnalyticsSink
import app.di.NotebookAnalyticsContext
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lormevio.solrodor.analytics.AnalyticsProperty
import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.NBNote
import com.lormevio.solrodor.model.NBNotebookItem
import com.lormevio.solrodor.model.SnackNotification
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.extension.createLiveDataWithValue
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import app.core2.ConsumableEvent
import app.core2.DispatcherProvider
import app.data.SolrodorDataManager
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solrodor.notes.repo.NoteChange
import solrodor.notes.repo.NoteRepository
import app.snack.SnackNotifier

/**
 * View model of the screen displaying a template note and performing the user's actions on it.
 */
class TemplateViewModel @Inject constructor(
        private val noteId: Long,
        private val associatedFolderId: UniId,
        private val dataManager: SolrodorDataManager,
        private val snackRepository: SnackNotifier,
        private val notesRepository: NoteRepository,
        private val navigationInteractor: AuthNavigator,
        private val superColliderAnalytics: AnalyticsSink,
        private val contextProvider: DispatcherProvider
) : ViewModel() {

    /**
     * Holds the loaded template and stays unset until the first load posts a value.
     */
    val noteLiveData: MutableLiveData<NBNote?> = createMutableLiveData()
    val deleteEvent: MutableLiveData<ConsumableEvent<Unit>> = createResultLiveData()
    /**
     * Starts as an empty string, so the title has a value before the note loads.
     */
    private val titleLiveData = createLiveDataWithValue("")
    val title: MutableLiveData<String> get() = titleLiveData

    /**
     * Load and subscription run as separate coroutines because collecting changes suspends for as
     * long as the flow stays active, which would otherwise hold back the first load.
     */
    init {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            loadNote(noteId)
        }
        viewModelScope.launch(contextProvider.ioDispatcher) {
            subscribeToNote()
        }
    }

    /**
     * Attaches the template title as an extra on the created-template property, using "Not
     * Available" when no title is present, for example for a null note, then wraps that property
     * for tracking.
     */
    fun buildAnalyticsEvent(templateNote: INote?): NotebookAnalyticsContext {
        AnalyticsProperty.CREATED_TEMPLATE_NOTE.addExtra(
            AnalyticsProperty.Key.TEMPLATE_TITLE,
            templateNote?.title ?: "Not Available"
        )
        return NotebookAnalyticsContext(AnalyticsProperty.CREATED_TEMPLATE_NOTE)
    }

    private fun loadNote(noteId: Long) {
        // Assumes the note exists; a null result throws NullPointerException.
        val note = dataManager.getNoteById(noteId)!!
        titleLiveData.postValue(note.name)
        // Posting through a MutableLiveData<NBNotebookItem?> view accepts the looked-up item, and
        // the cast is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        (noteLiveData as MutableLiveData<NBNotebookItem?>).postValue(note)
    }

    private suspend fun subscribeToNote() {
        notesRepository.changes.collect { noteChange ->
            if (noteChange is NoteChange.Changed) {
                // Changes to other notes are ignored.
                if (noteChange.localId == noteId) {
                    loadNote(noteId)
                    title.postValue(dataManager.getNoteById(noteId)!!.name)
                }
            }
        }
    }

    /**
     * Deletes the template note, shows a snack notification and emits the delete event.
     */
    fun deleteNote() = viewModelScope.launch(contextProvider.ioDispatcher) {
        // Deletion finishes before the snack and the event are posted, so observers react only to
        // a completed delete.
        notesRepository.deleteTemplateNote(noteId)
        snackRepository.showSnackNotification(SnackNotification.DeletedTemplate())
        deleteEvent.postValue(ConsumableEvent(Unit))
    }

    /**
     * Creates a new note from the template, opens it while closing the current screen and tracks the event.
     */
    fun useTemplate() = viewModelScope.launch(contextProvider.ioDispatcher) {
        // The new local noteId shadows the property, but inside this call noteId still means the
        // template's id because the local is not yet declared.
        val noteId = notesRepository.createNoteFromTemplate(noteId, associatedFolderId)
        val note = notesRepository.getNote(noteId)
        // Navigation and tracking run on the main dispatcher once the new note exists.
        withContext(contextProvider.mainDispatcher) {
            navigationInteractor.openTask(
                projectId = associatedFolderId,
                id = noteId,
                addTask = true
            )
            superColliderAnalytics.track(buildAnalyticsEvent(note))
        }
    }

}
