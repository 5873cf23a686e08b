/*
 * Backs a project picker for a filter. On creation it starts watching the selection, then loads
 * folders in a coroutine and puts a synthetic "all tasks" entry at the front of the list. The
 * selection starts as the current project. When a Selected state's first id differs from that
 * project, it posts a navigation event carrying that id. getSelectedFolder finds the loaded folder
 * whose id matches the first selected id.
 */
package app.ui.filter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core2.ConsumableEvent
import app.core2.ScopedViewModel
import app.model.resource.SelectionState
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import folder.FolderProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.extension.kvalue

class FilterProjectSelectionViewModel
    @Inject
    constructor(
        private val context: Context,
        private val projectsRepository: FolderProvider,
        private val currentProjectId: UniId,
    ) : ScopedViewModel() {
        var projects: MutableLiveData<List<IFolder>> = createMutableLiveData()
        // Starting with the current project means the observer's first call emits no navigation.
        var selectedMode: MutableLiveData<SelectionState<UniId>> = createMutableLiveData(SelectionState.Selected(setOf(currentProjectId)))
        val navigationEvent: MutableLiveData<ConsumableEvent<UniId>> = createResultLiveData()

        init {
            // Registered before loading, so the initial value reaches the observer before any
            // folders exist.
            observeSelectedMode()
            launch {
                loadFolders()
            }
        }

        fun getSelectedFolder(): IFolder {
            val folderList = projects.kvalue
            // Needs folders loaded and a Selected mode whose set is non-empty and whose first id
            // is in the list. Otherwise the cast or first() throws.
            return folderList.first { it.uniId == (selectedMode.kvalue as SelectionState.Selected<UniId>).selected.first() }
        }

        private fun loadFolders() {
            val value = projectsRepository.getFolders()
            val allTasksFolder =
                object : IFolder {
                    override val uniId = UniId.from(FolderType.TASKS_ALL)
                    override val title: String = context.getString(R.string.filemanager_all_tasks)
                }
            // Example: with folders A and B the list becomes [all tasks, A, B].
            projects.value = listOf(allTasksFolder) + value
        }

        private fun observeSelectedMode() {
            selectedMode.observeForever {
                if (it is SelectionState.Selected<UniId>) {
                    // Only the set's first id is compared, so reselecting the current project
                    // posts nothing.
                    if (it.selected.first() != currentProjectId) {
                        navigationEvent.value = ConsumableEvent(it.selected.first())
                    }
                }
            }
        }
    }
