package records;

/** A style applied to or removed from the selection. See EditRecord. */
public class StyleRecord extends EditRecord {

    public final int style;
    public final int action;

    public StyleRecord(int style, int action) {
        this.style = style;
        this.action = action;
    }

    @Override
    public void setData(android.text.Spanned text, Object span, int start, int length, int selectionEnd, boolean forward) {
        super.setData(text, span, start, length, selectionEnd, forward);
        // A style record covers length characters from start (BackStackHelper.changeStyleEvent).
        this.undoEnd = start + length;
        this.redoEnd = start + length;
    }
}
