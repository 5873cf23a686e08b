/*
 * Handles task-opening requests by building a template-list navigation action from the notebook id
 * and note id, then passing it to the lazily read navigation controller.
 */
package app.navigation

import androidx.navigation.NavController
import com.lormevio.solrodor.model.UniId
import ui.list.TemplateListFragmentDirections
import app.actions.ProjectTaskNavigator
import javax.inject.Inject

class NoteNavigator @Inject constructor(private val navController: Lazy<NavController>)
    : ProjectTaskNavigator {
    override fun openTaskInProject(noteId: Long, associatedNotebookId: UniId) {
        val action = TemplateListFragmentDirections.actionNavigateToTemplateView(associatedNotebookId, noteId)
        navController.value.navigate(action)
    }

}
