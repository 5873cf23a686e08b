package records;

/** Inserted or restyled text. See EditRecord. */
public class TextInsertRecord extends EditRecord {

    /** The selection restored after undoing this insert: length characters from start (StyleEditor.applyNewListSelection). */
    public void setSelection(int start, int length) {
        this.undoStart = start;
        this.undoEnd = start + length;
    }
}
