/*
 * Suspending contract to list the apps able to open given notes and to open those notes in one of
 * them.
 */
package app.noteopen

import com.lormevio.solrodor.model.OpenInApp
import com.lormevio.solrodor.model.inline.NoteId

interface NoteAppLauncher {
    suspend fun getAppsForNotes(noteIds: List<NoteId>): List<OpenInApp>
    suspend fun openNotesIn(noteIds: List<NoteId>, openInApp: OpenInApp)
}
