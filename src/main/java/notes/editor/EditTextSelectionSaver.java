/*
 * Remembers an EditText's selection range and puts it back once.
 */
package notes.editor;

import android.widget.EditText;

public class EditTextSelectionSaver implements SelectionRestorer {

   public int selectionStart;
   public EditText editText;
   public int selectionEnd;
   public boolean hasSavedSelection;

   public EditTextSelectionSaver(EditText editText) {
      this.editText = editText;
   }

   @Override
   public void saveSelection() {
      selectionStart = editText.getSelectionStart();
      selectionEnd = editText.getSelectionEnd();
      hasSavedSelection = true;
   }

   @Override
   public void restoreSelection() {
      // A restore consumes the saved range, so a second restore without a new save does nothing;
      // the saved offsets must still fit the current text.
      if (hasSavedSelection) {
         editText.setSelection(selectionStart, selectionEnd);
         hasSavedSelection = false;
      }
   }
}
