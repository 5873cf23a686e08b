/*
 * Folder menu operations: opening a folder, filling an Android Menu for a target, and renaming,
 * deleting or sharing folders, with separate smart-folder variants.
 */
package app.actions

import android.view.Menu
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.MenuTarget
import com.lormevio.solrodor.model.UniId

interface FolderMenuActions {

    fun openFolder(folder: IFolder)

    fun showMenu(folderId: UniId, menu: Menu, target: MenuTarget)

    fun renameSmartFolder(folderId: UniId)

    fun deleteFolder(folderId: UniId)

    fun renameFolder(folderId: UniId)

    fun deleteSmartFolder(folderId: UniId)

    fun shareFolder(folderId: UniId)
}
