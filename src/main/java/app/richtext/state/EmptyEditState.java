/*
 * A state that restores nothing: applyTo returns null instead of text, and both offsets are 0. Its
 * start and length fields are not read here.
 */
package app.richtext.state;

import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;

public class EmptyEditState extends BaseEditState {

    public int start;
    public int length;

    @Override
    public Spanned applyTo(Spanned input, CustomEditText editText) {
        return null;
    }

    @Override
    public int getStartOffset() {
        return 0;
    }

    @Override
    public int getEndOffset() {
        return 0;
    }
}
