/*
 * Loads the folder list from `FolderProvider` and publishes it with a root-folder entry in front.
 * It turns a choice in `selectionMode` into a one-shot navigation event. The observer on
 * `selectionMode` is registered in init before loading starts, so any Selected state is checked
 * against `currentProjectId`. Only a different id emits a `ConsumableEvent` on `navigationEvents`.
 * `getSelectedProject` maps the selected id back to a folder in the loaded list.
 */
package app.inject.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core2.ConsumableEvent
import app.core2.ScopedViewModel
import app.ui.extension.kvalue
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.R
import app.model.resource.SelectionState
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createNullableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import folder.FolderProvider
import app.ui.extension.setLiveValue
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProjectSelectionViewModel @Inject constructor(
    private val context: Context,
    private val projectsRepository: FolderProvider,
    private val currentProjectId: UniId
) : ScopedViewModel() {

    var projects: MutableLiveData<List<IFolder>> = createNullableLiveData()

    var selectionMode: MutableLiveData<SelectionState<UniId>> = createMutableLiveData(SelectionState.Empty())

    fun getSelectedProject(): IFolder {
        // Requires a loaded list and a Selected state. An Empty state fails the cast, and an id
        // missing from `projects` makes `first` throw `NoSuchElementException`.
        return projects.kvalue.first { it.uniId == (selectionMode.kvalue as SelectionState.Selected<UniId>).selected.first() }
    }

    val navigationEvents: MutableLiveData<ConsumableEvent<UniId>> = createResultLiveData()

    init {
        observeSelectionMode()
        launch { loadProjects() }
    }

    private fun observeSelectionMode() {
        // `observeForever` ignores lifecycle, so the observer fires on every value set on
        // `selectionMode`.
        selectionMode.observeForever { state ->
            if (state is SelectionState.Selected) {
                val selectedProjectId = state.selected.first()
                // Choosing the project that is already current emits no event.
                if (selectedProjectId != currentProjectId) {
                    navigationEvents.setLiveValue(ConsumableEvent(selectedProjectId))
                }
            }
        }
    }

    private fun loadProjects() {
        val projectModels = projectsRepository.getFolders()

        val allTasks = projectsRepository.getRootFolder()
        // The wrapper keeps the root folder's id but replaces its title with the localized
        // all-tasks string.
        val allTasksFolder = AllTasksFolder(allTasks, context)
        // If `getFolders` returns [A, B], the published list is [all tasks, A, B], so the root
        // entry is always at position 0.
        projects.setLiveValue(listOf(allTasksFolder) + projectModels)
    }

    // Root folder shown under the "all tasks" title.
    private class AllTasksFolder(folder: IFolder, context: Context) : IFolder {
        /**
         * Copies the wrapped folder's id, so a selection of this row resolves to the root folder's
         * id.
         */
        override val uniId: UniId = folder.uniId
        override val title: String = context.getString(R.string.filemanager_all_tasks)
    }
}
