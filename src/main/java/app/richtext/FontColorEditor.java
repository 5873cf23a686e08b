/*
 * Applies a foreground color span built from an Integer color and reads the color back from a
 * span; the expanded selection is passed through adjustForNewline, which may pull its start back
 * over two invisible symbols.
 */
package app.richtext;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.FontColorSpan;

public class FontColorEditor extends RangedSpanHandler<FontColorSpan, Integer> {

    public FontColorEditor( final Class<FontColorSpan> spanClass, final Class<Integer> intClass ) {
        super( spanClass, intClass );
    }

    @Override
    public void onSelectionChange( final CustomEditText edit, final int selectionStart, final int selectionEnd ) {
        //do nothing
    }

    @Override
    public FontColorSpan createSpan( final Integer color ) {
        return new FontColorSpan( color );
    }

    @Override
    public Integer extractValue( final FontColorSpan span ) {
        return span.getForegroundColor();
    }

    @Override
    public SelectionRange getExpandedRange( final CustomEditText edit ) {
        // The newline adjustment sees the range already expanded by the base class.
        return adjustForNewline( edit, super.getExpandedRange( edit ) );
    }

}
