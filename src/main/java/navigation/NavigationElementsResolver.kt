/*
 * Chooses which navigation elements to show for a destination id and its arguments. Most screens
 * map to a fixed choice. The notes and tasks screens parse their arguments and drop the FAB inside
 * a smart folder, or in the trash for notes, and unknown ids show nothing.
 */
package navigation

import android.os.Bundle
import app.ui.notes.NoteListFragmentArgs
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.isSmartFolder
import com.lormevio.solrodor.model.isTrash
import com.lormevio.solrodor.ui.screen.navigation.NavigationElements
import navigation3.TaskListFragmentArgs

class NavigationElementsResolver {

    fun resolveElements(fragmentId: Int, navigationArguments: Bundle?): NavigationElements {
        return when (fragmentId) {
            R.id.navigationFavorites -> NavigationElements.BottomBar
            R.id.navigationNotes -> {
                // The bundle is parsed separately for each check.
                val isInSmartFolder =
                    parseFolderArgs(navigationArguments)?.notebookId?.isSmartFolder()
                        ?: false
                val isInTrash =
                    parseFolderArgs(navigationArguments)?.notebookId?.isTrash()
                        ?: false
                // Missing arguments count as a regular folder, so a null bundle yields
                // BottomBarAndFab.
                if (isInSmartFolder || isInTrash) NavigationElements.BottomBar else NavigationElements.BottomBarAndFab
            }
            R.id.navigationNotebooks -> NavigationElements.BottomBarAndFab
            R.id.navigationTasks -> {
                val isInSmartFolder =
                    parseTaskArgs(navigationArguments)?.projectId?.isSmartFolder()
                        ?: false
                if (isInSmartFolder) NavigationElements.BottomBar
                else NavigationElements.BottomBarAndFab
            }
            R.id.navigationProjects -> NavigationElements.BottomBarAndFab
            R.id.navigationSettings -> NavigationElements.BottomBar
            else -> NavigationElements.None
        }
    }

    /**
     * Returns null instead of parsing when there is no bundle.
     */
    fun parseFolderArgs(navigationArguments: Bundle?) =
        navigationArguments?.let { NoteListFragmentArgs.fromBundle(it) }

    fun parseTaskArgs(navigationArguments: Bundle?) =
        navigationArguments?.let { TaskListFragmentArgs.fromBundle(it) }
}
