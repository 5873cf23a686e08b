/*
 * Backs a notebook picker. It holds one fixed "all notes" entry and the user's notebooks, which
 * are loaded in the background, and filters both lists by the current search state. A move or copy
 * choice first shows a snack with the notebook's title. It then queues a Positive decision on
 * decisionChannel for a collector to receive. The channel is cancelled when the view model is
 * cleared.
 */
package app.viewmodel.note

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core2.ScopedViewModel
import app.folders.FolderRepository
import app.model.folder.SearchState
import app.snack.SnackNotifier
import app.ui.extension.combineLatest
import com.lormevio.solrodor.model.FilterFolder
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.LocatingType
import com.lormevio.solrodor.model.SnackNotification
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.UserDecision
import com.lormevio.solrodor.model.result.NotebookSelectionResult
import com.lormevio.solrodor.ui.AppResources
import com.lormevio.solrodor.ui.extension.createLiveData
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createMutableLiveDataWithValue
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import solrodor.folders.FolderNameResolver

class NotebookSelectionViewModel @Inject constructor(
    private val context: Context,
    private val notebooksRepository: FolderRepository,
    private val getTitleForFolder: FolderNameResolver,
    private val snackRepository: SnackNotifier,
) : ScopedViewModel() {
    val predefinedFolders = createLiveData(buildPredefinedFolders())
    val userNotebooks = createMutableLiveData<List<IFolder>>()

    // Starts out idle, so nothing is filtered
    val filterState = createMutableLiveDataWithValue<SearchState>(SearchState.Idle())

    val filteredPredefined: LiveData<List<IFolder>> =
        combineLatest(predefinedFolders, filterState).map(::filterNotebooks)

    val filteredUserNotebooks: LiveData<List<IFolder>> =
        combineLatest(userNotebooks, filterState).map(::filterNotebooks)

    // True once there are enough notebooks to offer a search
    val hasManyNotebooks: LiveData<Boolean> = userNotebooks.map {
        // Only user notebooks are counted, before any filtering. For example, 15 notebooks gives
        // true and 14 gives false.
        it.size >= SEARCH_THRESHOLD
    }

    /**
     * The channel has no capacity limit, so decisions sent before anyone collects are kept in
     * order.
     */
    val decisionChannel = Channel<UserDecision<NotebookSelectionResult>>(Channel.UNLIMITED)

    init {
        launch {
            // postValue can be called from any thread, unlike assigning value. The list therefore
            // reaches observers on the main thread later.
            userNotebooks.postValue(notebooksRepository.folders)
        }
    }

    fun setFilterState(state: SearchState) {
        // Assigning value must happen on the main thread. Each new state re-runs the filters for
        // both the predefined list and the user list.
        filterState.value = state
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the channel closes it and discards any buffered decisions that were never
        // received.
        decisionChannel.cancel()
    }

    private fun buildPredefinedFolders(): List<FilterFolder> = listOf(
        FilterFolder(
            UniId.from(FolderType.NOTES_ALL),
            context.getString(AppResources.string.filemanager_all_notes),
            AppResources.DrawableResources.notebook,
        ),
    )

    /**
     * Cancelled and Idle both return the list unchanged. Query keeps titles that contain the text,
     * ignoring case, so "work" keeps "Homework". An empty query keeps every folder because every
     * title contains the empty string.
     */
    private fun filterNotebooks(pair: Pair<List<IFolder>, SearchState>): List<IFolder> {
        val (folders, searchState) = pair
        return when (searchState) {
            is SearchState.Cancelled,
            is SearchState.Idle,
            -> {
                folders
            }
            is SearchState.Query -> {
                folders.filter { it.title.contains(searchState.queryText, true) }
            }
        }
    }

    fun moveIntoNotebook(noteIds: Set<Long>, notebookId: UniId) {
        val notebookTitle = getTitleForFolder.getFolderTitle(notebookId)
        val result = NotebookSelectionResult(
            locatingType = LocatingType.Move,
            notebookId = notebookId,
            noteIds = noteIds,
        )

        // The snack is shown before the decision is queued. The title comes from the resolver, not
        // from the folder lists.
        snackRepository.showSnackNotification(SnackNotification.MovedNote(notebookTitle))
        // The channel buffers without limit, so this returns at once, whether or not a receiver
        // is waiting.
        runBlocking { decisionChannel.send(UserDecision.Positive(result)) }
    }

    fun copyIntoNotebook(noteIds: Set<Long>, notebookId: UniId) {
        val notebookTitle = getTitleForFolder.getFolderTitle(notebookId)
        val result = NotebookSelectionResult(
            locatingType = LocatingType.Copy,
            notebookId = notebookId,
            noteIds = noteIds,
        )

        snackRepository.showSnackNotification(SnackNotification.CopiedNote(notebookTitle))
        // Same as a move but with a Copy decision.
        runBlocking { decisionChannel.send(UserDecision.Positive(result)) }
    }

    companion object {
        private const val SEARCH_THRESHOLD = 15
    }
}
