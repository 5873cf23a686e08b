package records;

/** Inserted or restyled text. See EditRecord. */
public class TextInsertRecord extends EditRecord {

    /** The selection restored after undoing this insert, from start to end. */
    public void setSelection(int start, int end) {
        this.undoStart = start;
        this.undoEnd = end;
    }
}
