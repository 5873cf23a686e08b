/*
 * Exposes the navigation action from the note list to the note editor as NavDirections that carry
 * no arguments.
 */
package app.ui.notes;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanrilor.notebook.R;

public class NoteListFragmentDirections {
  @NonNull
  public static NavDirections actionNavigationNotesToNavigationNoteEditor() {
    return new ActionOnlyNavDirections(R.id.action_navigationNotes_to_navigationNoteEditor);
  }
}
