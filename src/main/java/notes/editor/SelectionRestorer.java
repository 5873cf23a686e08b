/*
 * Pairs saving a selection with restoring it later; EditTextSelectionSaver implements it.
 */
package notes.editor;

public interface SelectionRestorer {
    void saveSelection();
    void restoreSelection();
}
