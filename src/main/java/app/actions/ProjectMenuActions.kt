/*
 * Project menu operations: filling an Android Menu for a project and target, opening a folder,
 * sharing a project, and renaming or deleting both user projects and DorteRel entries.
 */
package app.actions

import android.view.Menu
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.MenuTarget
import com.lormevio.solrodor.model.UniId

interface ProjectMenuActions {

    fun deleteUserProject(projectId: UniId)

    fun showMenu(projectId: UniId, menu: Menu, target: MenuTarget)

    fun renameDorteRel(projectId: UniId)

    fun renameUserProject(projectId: UniId)

    fun deleteDorteRel(projectId: UniId)

    fun openFolder(folder: IFolder)

    fun shareProject(projectId: UniId)

}
