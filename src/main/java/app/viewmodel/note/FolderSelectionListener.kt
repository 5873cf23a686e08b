/*
 * Callback contract for reporting the folder the user has chosen.
 */
package app.viewmodel.note

import com.lormevio.solrodor.model.IFolder

interface FolderSelectionListener {
    fun onFolderSelected(folder: IFolder)
}
