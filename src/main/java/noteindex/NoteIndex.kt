package noteindex

import app.data.SolrodorDataManager
import com.lormevio.solrodor.model.NBNote

/**
 * Refreshes the text a note is found by before it is stored: the body's descriptions are
 * regenerated from the description attributes in its data (NBNoteBody.getGeneratedDescriptions).
 * A note without a body or body data is left alone. Written for EditorActivity, its only user; the
 * function exists nowhere else in the tree, and its data manager argument is not needed here.
 */
@Suppress("UNUSED_PARAMETER")
fun updateNoteIndex(dataManager: SolrodorDataManager, note: NBNote?) {
    val body = note?.body ?: return
    if (body.data == null) return
    body.descriptions = body.generatedDescriptions
}
