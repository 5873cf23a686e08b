/*
 * Immutable pair of display text and a boolean flag for one feedback spinner entry; the adapter
 * reads only its text.
 */
package feedback;

/**
 * Wrapper object for spinner
 */
public class SpinnerItem {
    public final boolean flag;
    public final String text;

    public SpinnerItem(String text, boolean flag) {
        this.flag = flag;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isFlag() {
        return flag;
    }
}
