/*
 * Sets the contract for a style applier. apply works on the editor's current selection and
 * applyToRange on an explicit range of an Editable. onSelectionChange reacts to caret moves, and
 * release drops any state the applier holds.
 */
package app.richtext;

import android.text.Editable;

import com.sytevel.richtexteditor.editor.CustomEditText;

public abstract class SpanApplier<T> {

  public abstract void apply(CustomEditText medium, T artifact);

  public abstract void applyToRange(CustomEditText editText, Editable editable, int start, int end,
      T first);

  public abstract void onSelectionChange(CustomEditText editText, int selStart, int selEnd);

  /**
   * Releases states held by this applier.
   */
  public abstract void release();
}
