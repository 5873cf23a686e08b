/*
 * Supplies the notebook list screen's state as LiveData: a loading flag, whether sharing is
 * allowed, the regular and smart folder lists, and fixed filter entries. The init block starts
 * three independent coroutines on the IO dispatcher, so the policy, the folder lists and the
 * loading flag can arrive in any order relative to each other. Each list coroutine posts a fresh
 * read at subscription and after every change signal. The filter lists are built once at
 * construction from string resources through the injected context.
 */
package com.lormevio.solrodor.ui.screen.notebooklist

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core2.DispatcherProvider
import app.core2.ScopedViewModel
import app.folders.FolderRepository
import app.folders.SmartFolderRepository
import app.settings.SuspendBooleanSource
import app.ui.extension.setLiveValue
import com.lormevio.solrodor.model.FilterFolder
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.extension.createLiveData
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createNullableLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import policy.PolicyRepository

class NotebookListViewModel @Inject constructor(
    contextProvider: DispatcherProvider,
    private val context: Context,
    private val policyRepository: PolicyRepository,
    private val syncStatusProvider: SuspendBooleanSource,
    private val notebooksRepository: FolderRepository,
    private val smartNotebooksRepository: SmartFolderRepository
) : ScopedViewModel(contextProvider) {
    /**
     * Starts true so a spinner shows before the first folder read, after which it follows
     * isSyncEnabled and can become null when the sync flag is null.
     */
    val isLoading: MutableLiveData<Boolean> = createMutableLiveData(true)
    val isSharingEnabled: MutableLiveData<Boolean> = createMutableLiveData(false)
    val notebookList: MutableLiveData<List<IFolder>> = createNullableLiveData()
    val smartNotebookList: MutableLiveData<List<IFolder>> = createNullableLiveData()
    /**
     * Titles are read from resources once when the view model is created and are never rebuilt
     * afterwards.
     */
    val defaultFilters: LiveData<List<FilterFolder>> = createLiveData(buildDefaultFilters())
    val trashFilters: LiveData<List<FilterFolder>> = createLiveData(buildTrashFilters())

    init {
        // Reads the sharing policy once; later policy changes are not observed here.
        launch(contextProvider.ioDispatcher) { loadPolicies() }
        launch(contextProvider.ioDispatcher) { queryNotebookList() }
        launch(contextProvider.ioDispatcher) { observeSmartNotebookList() }
    }

    private suspend fun loadPolicies() {
        // Only isEnabled of the returned policy is used.
        val policy = policyRepository.getPolicy(Policy.Sharing::class.java)
        isSharingEnabled.setLiveValue(policy.isEnabled)
    }

    // Reloads the list once on subscription and again on every change event.
    private suspend fun observeSmartNotebookList() {
        smartNotebooksRepository
                .observeSelection()
                .onStart { smartNotebookList.postValue(smartNotebooksRepository.folders) }
                .collect { smartNotebookList.postValue(smartNotebooksRepository.folders) }
    }

    private suspend fun queryNotebookList() {
        // Each state event triggers a full re-read through folders rather than using the
        // emitted value.
        notebooksRepository
                .observeFolderStates()
                .onStart {
                    val entities = notebooksRepository.folders
                    // The flag is posted before the list, and both come from the same entities
                    // read.
                    isLoading.postValue(isSyncEnabled(entities))
                    notebookList.postValue(entities)
                }
                .collect {
                    // Same steps as the onStart block, so a change to one needs the same change in
                    // the other.
                    val entities = notebooksRepository.folders
                    isLoading.postValue(isSyncEnabled(entities))
                    notebookList.postValue(entities)
                }
    }

    /**
     * Suspends on the sync source each time it is called, so every reload waits for the flag
     * before either value is published. The spinner shows only while sync is enabled and no
     * notebooks have loaded yet.
     */
    suspend fun isSyncEnabled(notebooks: List<IFolder>): Boolean? {
        val syncEnabled = syncStatusProvider.awaitFlag()
        // With sync true and an empty list this gives true, and with sync true and three notebooks
        // it gives false. With sync false it gives false, and a null flag stays null.
        val shouldShowSpinner = syncEnabled?.let { it && notebooks.isEmpty() }
        return shouldShowSpinner
    }

    private fun buildDefaultFilters(): List<FilterFolder> {
        // Both default filters share this icon.
        val drawable = R.drawable.notebook
        return listOf(
                FilterFolder(
                        uniId = UniId.from(FolderType.NOTES_ALL),
                        title = context.getString(R.string.filemanager_all_notes),
                        iconId = drawable
                ),
                FilterFolder(
                        uniId = UniId.from(FolderType.NOTES_UNFILED),
                        title = context.getString(R.string.unfiled),
                        iconId = drawable
                )
        )
    }

    /**
     * A single trash entry with its own icon, exposed apart from the default filters.
     */
    private fun buildTrashFilters(): List<FilterFolder> {
        return listOf(
                FilterFolder(
                        uniId = UniId.from(FolderType.NOTES_TRASH),
                        title = context.getString(R.string.filemanager_trash),
                        iconId = R.drawable.trash
                )
        )
    }
}
