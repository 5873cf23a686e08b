/*
 * Contract for an undo or redo step: applyTo returns rebuilt text, the offsets give the affected
 * range, and begin and end bracket an edit.
 */
package app.richtext.state;

import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;

public interface EditState {
    Spanned applyTo(Spanned inputSpanned, CustomEditText editText);

    int getStartOffset();

    int getEndOffset();

    boolean isEnabled();

    void setEnabled(boolean value);

    void begin();

    void end(int id, int length);
}
