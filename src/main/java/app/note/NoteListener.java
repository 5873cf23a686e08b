/*
 * Callbacks for note save and delete events, each given the note.
 */
package app.note;

import com.lormevio.solrodor.model.NBNote;

public interface NoteListener {
    void onNoteSaved(NBNote note);

    void onNoteDeleted(NBNote note);
}
