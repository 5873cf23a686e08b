/*
 * Describes one note change keyed by local id: Changed carries the whole note, while Created and
 * Removed carry only the id.
 */
package solrodor.notes.repo

import com.lormevio.solrodor.model.INote

sealed class NoteChange {
    abstract val localId: Long
    data class Changed(val note: INote) : NoteChange() {
        override val localId: Long = note.localId
    }

    data class Created(override val localId: Long) : NoteChange()

    data class Removed(override val localId: Long) : NoteChange()
}
