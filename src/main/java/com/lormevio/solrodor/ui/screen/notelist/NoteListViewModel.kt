/*
 * Shows the notes of one folder, given by notebookId, as LiveData for a list screen and carries
 * out user actions on the selected notes. A Unit trigger, the sort order and the search state are
 * combined, so a change to any one of them re-runs queryNotes against NoteRepository. isEmpty,
 * searchVisible and selectionCount are derived from that result and from the selection. In init,
 * coroutines watch repository changes and the folder state streams to refresh the list, reload the
 * title or post notebookGoneEvent. The bulk actions all share selectionMode: each one reads the
 * selected ids, hands them to an interactor and then resets the selection to Empty.
 */
package com.lormevio.solrodor.ui.screen.notelist

import app.core.NotebookFlowsListener
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.lormevio.solrodor.NotebookFlows
import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.OpenInApp
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.inline.NoteId
import com.lormevio.solrodor.model.isFavorites
import com.lormevio.solrodor.model.isSmartFolder
import com.lormevio.solrodor.model.isTrash
import com.lormevio.solrodor.model.isUserFolder
import com.lormevio.solrodor.model.result.NotesLocatingResult
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import app.core2.ConsumableEvent
import app.core2.DispatcherProvider
import app.core2.ScopedViewModel
import app.folders.FolderRepository
import app.folders.FolderSelection
import app.folders.FolderState
import app.folders.SmartFolderRepository
import app.actions.NoteActions
import app.actions.NoteSelectionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.model.resource.SelectionState
import app.ui.extension.combineLatest
import app.ui.extension.valueOrNull
import navigation.NavigationChannels
import navigation.NavigationEvent
import solrodor.notes.repo.NoteRepository
import solrodor.notes.repo.NotesQuery
import app.noteopen.NoteAppLauncher
import app.noteopen.NoteOpener
import app.policy.PackageValidator
import policy.PolicyRepository
import app.settings.SettingsStore
import app.model.folder.SearchState
import apps.PackageHelper
import solrodor.folders.FolderNameResolver
import ui.trait.OpenInBoxerTrait
import ui.trait.OpenInTrait
import javax.inject.Inject

/**
 * notebookId stays fixed for the life of the instance, and every query and every folder event
 * comparison uses it, so one instance serves exactly one folder.
 */
class NoteListViewModel @Inject constructor(
        private val contextProvider: DispatcherProvider,
        override val signatureValidator: PackageValidator,
        private val context: Context,
        private val navigationModel: NavigationChannels,
        override val openInRepository: NoteAppLauncher,
        override val openInBoxerRepository: NoteOpener,
        override val policyRepository: PolicyRepository,
        private val notesRepository: NoteRepository,
        private val notebookRepository: FolderRepository,
        private val smartNotebookRepository: SmartFolderRepository,
        private val getTitleForFolder: FolderNameResolver,
        private val noteListInteractor: NoteActions,
        private val noteInteractor: NoteSelectionListener,
        private val notebookId: UniId,
        private val userPreferenceRepository: SettingsStore,
        private val flowReporter: NotebookFlowsListener
) : ScopedViewModel(contextProvider),
    OpenInTrait,
    OpenInBoxerTrait {

    /**
     * Carries no data. Posting Unit to it only makes the combined notes source run the query
     * again, and starting with Unit gives the combination a value from the beginning.
     */
    private val eventSource: MutableLiveData<Unit> = createMutableLiveData(Unit)
    override val openInApps: MutableLiveData<ConsumableEvent<List<OpenInApp>>> = createResultLiveData()
    override val openInMessage: MutableLiveData<ConsumableEvent<Int>> = createResultLiveData()
    override val selectedNoteIds: MutableLiveData<List<NoteId>> = createMutableLiveData(emptyList())
    /**
     * NoteId(-1) is the starting value until a note is picked for emailing.
     */
    override val selectedNoteId: MutableLiveData<NoteId> = createMutableLiveData(NoteId(-1))
    val searchState: MutableLiveData<SearchState> = createMutableLiveData(SearchState.Idle())
    /**
     * The starting order is read from the settings store, and the observer in init writes every
     * later change back to it.
     */
    val sortOrder: MutableLiveData<SortOrder> = createMutableLiveData(userPreferenceRepository.getSortOrder())
    /**
     * queryNotes runs inside LiveData map, so the repository call runs on the main thread each
     * time any of the three sources emits.
     */
    val notes: LiveData<List<INote>> = combineLatest(eventSource, sortOrder, searchState).map(::queryNotes)
    /**
     * Despite its name, this holds the folder title posted by loadNotebookTitle.
     */
    val searchQuery: MutableLiveData<String> = createMutableLiveData("")
    val smartFolder: MutableLiveData<Boolean> = createMutableLiveData((notebookId.isSmartFolder()))
    val favorites: MutableLiveData<Boolean> = createMutableLiveData((notebookId.isFavorites()))
    val isTrash: MutableLiveData<Boolean> = createMutableLiveData(notebookId.isTrash())
    val noteAction: MutableLiveData<ConsumableEvent<INote>> = createResultLiveData()
    val notebookGoneEvent: MutableLiveData<ConsumableEvent<Unit>> = createResultLiveData()

    /**
     * A null list counts as not empty, so the empty state appears only once a real empty list
     * arrives.
     */
    val isEmpty: LiveData<Boolean> = notes.map(::isEmptyList)
    /**
     * Search is hidden only in trash with an empty list. For example, (true, true) gives false,
     * and every other pair gives true.
     */
    val searchVisible: LiveData<Boolean> = combineLatest(isTrash, isEmpty).map(::isSearchVisibleFor)
    val selectionMode = createMutableLiveData<SelectionState<Long>>(SelectionState.Empty())
    val selectionCount: LiveData<Int> = selectionMode.map(::countSelected)

    init {
        loadNotebookTitle()

        // observeNoteList suspends for as long as the changes flow runs, so it gets its own
        // coroutine and does not hold up the collectors below.
        launch(Dispatchers.IO) {
            observeNoteList()
        }
        launch {
            // Events count only when notebookId is a user folder with the same localId. A Local
            // state reloads the title, and a Remote state posts notebookGoneEvent.
            notebookRepository.observeFolderStates().collect { event ->
                if (event is FolderState.Local
                        && notebookId.isUserFolder()
                        && event.localId == notebookId.localId) {

                    loadNotebookTitle()
                }

                if (event is FolderState.Remote
                        && notebookId.isUserFolder()
                        && event.localId == notebookId.localId) {

                    notebookGoneEvent.postValue(ConsumableEvent(Unit))
                }
            }
        }

        launch {
            // Same matching for smart folders, except that a Local selection also posts to
            // eventSource, which re-runs the query before the title reloads.
            smartNotebookRepository.observeSelection().collect { event ->
                if (event is FolderSelection.Local
                        && notebookId.isSmartFolder()
                        && event.localId == notebookId.localId) {

                    eventSource.postValue(Unit)
                    loadNotebookTitle()
                }

                if (event is FolderSelection.Remote
                        && notebookId.isSmartFolder()
                        && event.localId == notebookId.localId) {

                    notebookGoneEvent.postValue(ConsumableEvent(Unit))
                }
            }
        }

        // Every chosen sort order is stored in the user preferences
        sortOrder.observeForever(userPreferenceRepository::setSortOrder)

        // Every change of selection sends a navigation event: Selected sends Up and Empty sends
        // Back. trySend does not suspend, and its result is discarded.
        selectionMode.observeForever {
            when (it) {
                is SelectionState.Selected -> {
                    navigationModel.events.trySend(NavigationEvent.Up).isSuccess
                }
                is SelectionState.Empty -> {
                    navigationModel.events.trySend(NavigationEvent.Back).isSuccess
                }
            }
        }
    }

    /**
     * For example, Selected holding three ids gives 3, and Empty gives 0.
     */
    private fun countSelected(state: SelectionState<Long>): Int {
        return when (state) {
            is SelectionState.Empty -> {
                0
            }
            is SelectionState.Selected -> {
                state.selected.size
            }
        }
    }

    private fun isEmptyList(it: List<INote>?): Boolean {
        return it?.isEmpty() ?: false
    }

    private fun isSearchVisibleFor(it: Pair<Boolean, Boolean>): Boolean {
        val (isTrashChecked, isEmptyList) = it
        return !(isTrashChecked && isEmptyList)
    }

    fun openInApp() {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            openIn()
        }
    }

    fun openBoxerStore(context: Context) {
        PackageHelper.promptInstall(context, "com.boxer.email")
    }

    fun openSelectedInApp() {
        // Call this only while notes are selected, because the cast fails on Empty. clearSelection
        // runs right after the open is launched, not after it finishes.
        val selection = (selectionMode.valueOrNull() as SelectionState.Selected<Long>)
        selectedNoteIds.value = selection.selected.map { NoteId(it) }
        openInApp()

        clearSelection()
    }

    fun restoreSelectedNotes(): Job = launch {

        val selection = (selectionMode.valueOrNull() as SelectionState.Selected<Long>)
        // Passes the raw set of Long ids, not NoteId values.
        noteInteractor.onSelectionChanged(selection.selected)

        clearSelection()
    }

    fun deleteSelectedNotes() {

        // Unlike the other bulk actions, this checks the type first, so it does nothing when the
        // selection is Empty. The trash flag comes from notebookId.
        val selection = selectionMode.valueOrNull()
        if (selection is SelectionState.Selected) {
            noteListInteractor.setSelected(selection.selected, notebookId.isTrash())
            clearSelection()
        }
    }

    fun updateSearch(searchState: SearchState) {
        this.searchState.value = searchState
    }

    fun clearSelection() {
        // postValue delivers the Empty state later on the main thread, so observers, including the
        // navigation observer, see it asynchronously.
        selectionMode.postValue(SelectionState.Empty())
    }

    /**
     * Idle and Cancelled both mean that no search text is sent. For example, Query with text "abc"
     * and some order becomes NotesQuery(notebookId, order, "abc").
     */
    private fun queryNotes(arguments: Triple<Unit, SortOrder?, SearchState?>): List<INote> {
        val (_, sortOrder, searchState) = arguments

        // If either value is missing, the result is an empty list and no repository call is made.
        if (searchState == null || sortOrder == null) {
            return emptyList()
        }

        val input = when (searchState) {
            is SearchState.Idle -> {
                null
            }
            is SearchState.Cancelled -> {
                null
            }
            is SearchState.Query -> {
                searchState.queryText
            }
        }

        val subscribe = NotesQuery(
                folderId = notebookId,
                sortOrder = sortOrder,
                searchText = input
        )
        return notesRepository.getNotes(subscribe)
    }

    private suspend fun observeNoteList() {
        notesRepository.changes
                .onStart {
                    eventSource.postValue(Unit)
                }.collect {
                    eventSource.postValue(Unit)
                }
    }

    /**
     * Fetches the title inside the ViewModel's scope and posts it, so it is safe to call from the
     * collectors in init.
     */
    private fun loadNotebookTitle(): Job = launch {
        searchQuery.postValue(getTitleForFolder.getFolderTitle(notebookId))
    }

    fun setSortOrder(sortOrder: SortOrder) {
        this.sortOrder.postValue(sortOrder)
    }

    fun locateSelectedNotes() {
        val selected = (selectionMode.valueOrNull() as SelectionState.Selected<Long>)
        // Needs a Selected state, just like openSelectedInApp.
        locateSpecificNotes(noteIds = selected.selected)
    }

    fun locateSpecificNotes(noteIds: Set<Long>) {
        launch {

            // Only a successful copy or move clears the selection. Any other result leaves it as
            // it is.
            val result = noteListInteractor.locateNotes(noteIds)

            when (result) {
                is NotesLocatingResult.SuccessCopying,
                is NotesLocatingResult.SuccessMoving -> {
                    clearSelection()
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    fun requestNoteAction(note: INote) {
        // Setting value directly means this must be called on the main thread.
        noteAction.value = ConsumableEvent(payload = note)
    }

    fun emailSelectedNotes() {
        // Needs a Selected state. Only the first id in the set's iteration order is emailed; for
        // example, with three notes selected, two are ignored.
        val selection = selectionMode.valueOrNull() as SelectionState.Selected<Long>
        val selectedNoteIds = selection.selected.map { NoteId(it) }
        // selectedNoteId is set before checkAppBoxer runs, so it is in place when the email flow
        // starts.
        selectedNoteId.value = selectedNoteIds.firstOrNull()
        flowReporter.onFlows(NotebookFlows.EMAIL_NOTE)
        checkAppBoxer(context)

        clearSelection()
    }

    fun emailCurrentNote() {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            openSelectedItemsInBoxer()
        }
    }

    fun emailNote(note: INote) {
        // Sets the single note without touching the selection, so no navigation event is sent.
        selectedNoteId.value = NoteId(note.localId)
        flowReporter.onFlows(NotebookFlows.EMAIL_NOTE)
        checkAppBoxer(context)
    }

    fun launchBoxerApp(context: Context) {
        val boxerPkgName = "com.boxer.email"
        // getLaunchIntentForPackage returns null when the package is not installed, in which case
        // nothing is started.
        val intent = context.packageManager.getLaunchIntentForPackage(boxerPkgName)
        intent?.let {
            // NEW_TASK is needed when the given context is not an Activity; otherwise
            // startActivity throws.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
        }
    }

    fun openNoteInApp(note: INote) {
        // Replaces any earlier list with this one note before the shared open path runs.
        selectedNoteIds.value = listOf(NoteId(note.localId))
        openInApp()
    }
}
