/*
 * Applies paragraph alignment to rich text. The integer alignment is mapped to a TextAlignment,
 * margins are switched off over the range only for centering, old alignment spans in the affected
 * paragraphs are removed, and a fresh span is set on each paragraph found by SelectionUtil. apply
 * works from the editor's current selection and notifies the style listener; applyToRange works on
 * explicit offsets without notifications.
 */
package app.richtext;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.AlignmentSpan;
import com.sytevel.richtexteditor.span.TextAlignment;
import com.sytevel.richtexteditor.util.SelectionUtil;
import com.sytevel.richtexteditor.util.TextUtil;

public class AlignmentEditor extends StyleEditor<Integer>
{

    @Override
    public void apply( final CustomEditText edit, final Integer alignment )
    {
        final SelectionRange selection = new SelectionRange( edit );
        final Editable editable = edit.getEditableText();
        AlignmentSpan alignmentSpan = createAlignmentSpan( alignment );


        final int[][] paragraphCollection = SelectionUtil.findParagraphsForSpanning( selection.start, selection.end, editable );

        // Passes true to TextUtil.ignoreMargin only for centered text and false for any other
        // alignment, over the selection range.
        ignoreMarginForAlignment( editable, alignment, selection );
        // Both listener notifications get the selection start and its length, not its end.
        applyListSpan( selection.start, selection.end );
        applyNewListSelection( selection.start, selection.end );

        // All old spans are removed in a first pass, so the second pass cannot find and remove
        // spans it has just set on a neighbouring paragraph.
        for ( int i = 0; i < paragraphCollection.length; ++i )
        {

            final Object[] spans = editable.getSpans( paragraphCollection[ i ][ 0 ], paragraphCollection[ i ][ 1 ], alignmentSpan.getClass() );
            for ( final Object span : spans )
            {
                editable.removeSpan( span );
            }
        }

        for ( int i = 0; i < paragraphCollection.length; ++i )
        {
            editable.setSpan( alignmentSpan, paragraphCollection[ i ][ 0 ], paragraphCollection[ i ][ 1 ], Spanned.SPAN_PARAGRAPH );
            // Setting a span object that is already attached moves it, so a new instance is made
            // after each paragraph; reusing one would leave only the last paragraph aligned.
            alignmentSpan = createAlignmentSpan( alignment );
        }
    }

    @Override
    public void onSelectionChange( final CustomEditText edit, final int selectionStart, final int selectionEnd )
    {
        //do nothing
    }


    public final void ignoreMarginForAlignment( final Spannable spannable, final Integer alignment, final SelectionRange selection )
    {

        // Only code 1 maps to CENTER, so only that code ignores margins.
        boolean ignoreMargin = TextAlignment.CENTER == toTextAlignment( alignment );
        TextUtil.ignoreMargin( spannable, selection.start, selection.end, ignoreMargin );
    }


    public final AlignmentSpan createAlignmentSpan( final Integer alignment )
    {
        return new AlignmentSpan( toTextAlignment( alignment ) );
    }


    /**
     * Maps alignment codes: 2 gives RIGHT, 1 gives CENTER, and any other value, such as 0 or 5,
     * falls back to LEFT.
     */
    public TextAlignment toTextAlignment( final int align )
    {
        TextAlignment alignment = TextAlignment.LEFT;
        switch ( align )
        {
            case 2:
                alignment = TextAlignment.RIGHT;
                break;

            case 1:
                alignment = TextAlignment.CENTER;
                break;

            default:
                break;

        }
        return alignment;
    }


    @Override
    public void applyToRange( final CustomEditText edit, final Editable editable, final int start, final int end, final Integer alignment )
    {

        SelectionRange range = new SelectionRange( start, end );
        AlignmentSpan alignmentSpan = createAlignmentSpan( alignment );

        final int[][] paragraphCollection = SelectionUtil.findParagraphsForSpanning( range.start, range.end, editable );
        ignoreMarginForAlignment( editable, alignment, range );

        // Unlike apply, old alignment spans are collected over the raw range in one call rather
        // than per paragraph, and no listener is notified.
        final Object[] spans = editable.getSpans( range.start, range.end, alignmentSpan.getClass() );
        for ( final Object span : spans )
        {
            editable.removeSpan( span );
        }

        for ( int i = 0; i < paragraphCollection.length; i++ )
        {
            editable.setSpan( alignmentSpan, paragraphCollection[ i ][ 0 ], paragraphCollection[ i ][ 1 ], Spanned.SPAN_PARAGRAPH );
            alignmentSpan = createAlignmentSpan( alignment );
        }
    }
}
