package app.editor

import android.text.Html
import app.data.SolrodorDataManager
import com.lormevio.solrodor.model.NBNote

/**
 * The note's preview is the plain text of its body, shown in the note list. Written for
 * EditorActivity, their only user; the functions exist nowhere else in the tree, and their data
 * manager argument is not needed here.
 */
@Suppress("UNUSED_PARAMETER")
fun hasNotePreview(dataManager: SolrodorDataManager, note: NBNote?): Boolean =
    !note?.body?.plainText.isNullOrEmpty()

/** Sets the body's plain text from its HTML data; a note without a body or data is left alone. */
@Suppress("UNUSED_PARAMETER")
fun createNotePreview(dataManager: SolrodorDataManager, note: NBNote?) {
    val body = note?.body ?: return
    val data = body.data ?: return
    body.plainText = Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY).toString().trim()
}
