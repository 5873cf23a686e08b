/*
 * Applies bold as a value-less span style: createSpan ignores its argument and returns a plain
 * BoldSpan, and extractValue always returns null, so no value is carried between spans and
 * callers.
 */
package app.richtext;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.BoldSpan;

public class BoldEditor<T, J> extends ObjectSpanStyle<BoldSpan, Object> {
    public BoldEditor( final Class<BoldSpan> spanClass, final Class<Object> aClass ) {
        super( spanClass, aClass );
    }


    @Override
    public void onSelectionChange( final CustomEditText edit, final int selectionStart, final int selectionEnd ) {
        //do nothing
    }


    @Override
    public BoldSpan createSpan( final Object aInt ) {
        return new BoldSpan();
    }

    @Override
    public Object extractValue( final BoldSpan span ) {
        return null;
    }
}
