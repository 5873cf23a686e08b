/*
 * Toggles and rebuilds list formatting over whole paragraphs. apply toggles this editor's list
 * type over the current selection: if the first paragraph already has it, list spans are removed,
 * otherwise each paragraph gets a new list span plus an invisible symbol for the subclass to mark.
 * applyToRange instead splits existing list spans around each paragraph and puts a span built from
 * the status there. Symbol inserts and deletes update the paragraph table and the selection in
 * place through shiftRanges, so later rows keep pointing at the right text.
 */
package app.richtext;

import android.text.Editable;
import android.text.Spannable;
import android.text.style.ParagraphStyle;

import app.attachment.AudioStatus;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.MyLeadingMarginSpan;
import com.sytevel.richtexteditor.span.list.AbstractListSpan;
import com.sytevel.richtexteditor.span.list.OrderedListSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;
import com.sytevel.richtexteditor.util.OrderedListUtils;
import com.sytevel.richtexteditor.util.SelectionUtil;
import com.sytevel.richtexteditor.util.TextUtil;

public abstract class ListSpanEditor<LSpan extends AbstractListSpan, MSpan extends ListMark> extends StyleEditor<AudioStatus>
{
    public final Class<MSpan> markerClass;
    /**
     * The list span type this editor toggles; hasSpanInRange looks only for this type.
     */
    public Class<LSpan> spanClass;

    public ListSpanEditor( final Class<LSpan> clazz, final Class<MSpan> markerClass )
    {
        this.markerClass = markerClass;
        spanClass = clazz;
    }


    /**
     * Only the character at start is checked; end matters only to the range check, which makes the
     * method return false for an invalid range.
     */
    public static boolean hasInvisibleSymbolAt( final Spannable spannable, final int start, final int end )
    {
        if ( !TextUtil.validateRange( spannable, start, end ) )
        {
            return false;
        }
        char symbol = spannable.charAt( start );
        return symbol == CustomEditText.INVISIBLE_SYMBOL;
    }

    @Override
    public void apply( final CustomEditText edit, AudioStatus status )
    {
        SelectionRange selection = new SelectionRange( edit );

        // applyListSpan reports the selection before any change and applyNewListSelection the one
        // after, because applySpanToSelection shifts selection in place; setSelection then uses
        // the shifted range.
        applyListSpan( selection.start, selection.end );

        Editable editable = edit.getText();
        applySpanToSelection( edit, editable, spanClass, selection );
        applyNewListSelection( selection.start, selection.end );
        edit.setSelection( selection.start, selection.end );
    }


    public int[][] applySpanToSelection( final CustomEditText edit, final Editable editable, final Class<LSpan> spanClass, final SelectionRange selection )
    {
        int[][] paragraphCollection = SelectionUtil.findParagraphsForSpanning( selection.start, selection.end, editable );

        // The toggle direction is decided once, from the first paragraph only: if it already holds
        // this editor's span type, lists are removed from every paragraph, otherwise every
        // paragraph gets the new list.
        final boolean spansExists = hasSpanInRange( editable, paragraphCollection[ 0 ][ 0 ], paragraphCollection[ 0 ][ 1 ] );

        for ( int i = 0; i < paragraphCollection.length; i++ )
        {
            ParagraphStyle[] spans = editable.getSpans( paragraphCollection[ i ][ 0 ], paragraphCollection[ i ][ 1 ], ParagraphStyle.class );
            // -1 means no margin was found; a margin from a removed list or leading margin span is
            // carried over to the new list span.
            int margin = -1;
            boolean ignoreMargin = false;
            if ( spans != null )
            {
                for ( ParagraphStyle span : spans )
                {
                    if ( span instanceof AbstractListSpan )
                    {
                        margin = ( (AbstractListSpan) span ).getCustomMargin();
                        ignoreMargin = ( (AbstractListSpan) span ).isIgnoreMargin();
                        // When removing a list that had a custom margin, a plain leading margin
                        // span of that width goes over the same range so the indentation stays.
                        if ( ( margin != -1 ) && spansExists )
                        {
                            final MyLeadingMarginSpan myLeadingMarginSpan = new MyLeadingMarginSpan( margin );
                            myLeadingMarginSpan.setIgnoreMargin( ignoreMargin );
                            editable.setSpan( myLeadingMarginSpan, editable.getSpanStart( span ), editable.getSpanEnd( span ), 51 );
                        }
                        else
                        {
                            // Otherwise the character just after the span start is deleted and the
                            // rows shift back by one; when adding a list, addSymbolToParagraph
                            // below inserts a symbol again.
                            int spanStart = editable.getSpanStart( span );
                            editable.delete( spanStart + 1, spanStart + 2 );
                            shiftRanges( paragraphCollection, selection, i, -1 );
                        }
                        editable.removeSpan( span );
                        // Marks over the paragraph go too, and an ordered list is renumbered once
                        // its span is removed.
                        removeListMarks( span, editable, paragraphCollection[ i ][ 0 ], paragraphCollection[ i ][ 1 ] );
                    }
                    else if ( ( span instanceof MyLeadingMarginSpan ) && ( !spansExists ) )
                    {
                        // A bare leading margin is taken over only when adding a list: its width
                        // moves to the new span and the margin span is removed.
                        margin = ( (MyLeadingMarginSpan) span ).getLeadingMargin( true );
                        editable.removeSpan( span );
                    }
                }
            }
            if ( !spansExists )
            {
                // The empty span gets the carried margin only if one was found.
                LSpan thisSpan = createEmptySpan();
                if ( margin != -1 )
                {
                    thisSpan.setMargin( margin );
                    thisSpan.setIgnoreMargin( ignoreMargin );
                }
                editable.setSpan( thisSpan, paragraphCollection[ i ][ 0 ], paragraphCollection[ i ][ 1 ], 51 );
                // The symbol insert may shift this and later rows, so onSpanInserted reads the
                // bounds from the returned table.
                paragraphCollection = addSymbolToParagraph( editable, i, paragraphCollection, selection, false );
                onSpanInserted( edit, editable, paragraphCollection[ i ][ 0 ], paragraphCollection[ i ][ 1 ], thisSpan );

            }
        }
        return paragraphCollection;
    }


    /**
     * Only when a symbol was actually added are the row widened by one and the later rows and
     * selection shifted. The same array is returned, updated in place.
     */
    public final int[][] addSymbolToParagraph( final Editable editable, final int row, final int[][] paragraphCollection, final SelectionRange selection, final boolean ignoreMargin )
    {
        if ( addInvisibleSymbol( editable, paragraphCollection[ row ][ 0 ], paragraphCollection[ row ][ 1 ], ignoreMargin ) )
        {
            shiftRanges( paragraphCollection, selection, row, 1 );
        }

        return paragraphCollection;
    }


    /**
     * selection.end always moves, selection.start only for row 0. Example: rows [0,5] and [6,10],
     * selection 0 to 10, row 0, shift 1 give rows [0,6] and [7,11] and selection 1 to 11.
     */
    public final void shiftRanges( final int[][] paragraphCollection, final SelectionRange selection, final int row, final int shift )
    {
        paragraphCollection[ row ][ 1 ] += shift;
        if ( row == 0 )
        {
            selection.start += shift;
        }
        selection.end += shift;

        for ( int j = row + 1; j < paragraphCollection.length; j++ )
        {
            paragraphCollection[ j ][ 0 ] = paragraphCollection[ j ][ 0 ] + shift;
            paragraphCollection[ j ][ 1 ] = paragraphCollection[ j ][ 1 ] + shift;
        }
    }


    public final boolean hasSpanInRange( final Editable editable, final int start, final int end )
    {
        return editable.getSpans( start, end, spanClass ).length > 0;
    }


    public boolean removeListMarks( final ParagraphStyle span, final Spannable editable, final int reviewStart, final int reviewEnd )
    {

        // Every mark in the range is removed, whatever list type it belongs to; the result says
        // whether any were found.
        ListMark[] prevSpans = editable.getSpans( reviewStart, reviewEnd, ListMark.class );
        for ( ListMark prevSpan : prevSpans )
        {
            editable.removeSpan( prevSpan );
        }
        if ( span instanceof OrderedListSpan )
        {
            recalculateOrderedList( (OrderedListSpan) span );
        }
        return prevSpans.length > 0;
    }


    public final void recalculateOrderedList( final AbstractListSpan span )
    {
        if ( span instanceof OrderedListSpan )
        {
            OrderedListUtils.reCalculateOrderedListsWhileRemoving( (OrderedListSpan) span );
        }
    }


    public abstract void onSpanInserted( final CustomEditText edit, final Spannable editable, final int start, final int end, final LSpan currentSpan );

    /**
     * For each paragraph, each overlapping list span is removed and its parts outside the
     * paragraph are restored as new spans built from status; then the paragraph gets its own span.
     * Example: a list from 0 to 30 over a paragraph from 10 to 20 becomes 0 to 10, 10 to 20 and 20
     * to 30, before symbol shifts.
     */
    public final void removeSpansFromSelection( final CustomEditText edit, final Editable editable, final AudioStatus status, final SelectionRange selection )
    {

        int[][] paragraphCollection = SelectionUtil.findParagraphsForSpanning( selection.start, selection.end, editable );

        for ( int i = 0; i < paragraphCollection.length; i++ )
        {
            int paragraphStart = paragraphCollection[ i ][ 0 ];
            int paragraphEnd = paragraphCollection[ i ][ 1 ];

            AbstractListSpan[] paragraphStyles = editable.getSpans( paragraphStart, paragraphEnd, AbstractListSpan.class );

            for ( AbstractListSpan paragraphStyle : paragraphStyles )
            {
                int spanStart = editable.getSpanStart( paragraphStyle );
                int spanEnd = editable.getSpanEnd( paragraphStyle );
                // How far the old span runs past the paragraph; read before removal, since
                // getSpanEnd gives -1 for a detached span.
                final int tailLength = spanEnd - paragraphEnd;
                editable.removeSpan( paragraphStyle );
                removeListMarks( paragraphStyle, editable, paragraphCollection[ i ][ 0 ], paragraphCollection[ i ][ 1 ] );
                if ( spanStart < paragraphStart )
                {
                    paragraphCollection = addSymbolToParagraph( editable, i, paragraphCollection, selection, false );
                    // The symbol insert can move the paragraph, so its bounds are reread before
                    // the leading part is restored from the old start up to the new paragraph
                    // start.
                    paragraphStart = paragraphCollection[ i ][ 0 ];
                    paragraphEnd = paragraphCollection[ i ][ 1 ];
                    insertSpan( edit, editable, spanStart, paragraphStart, status );
                }
                if ( tailLength > 0 )
                {
                    paragraphCollection = addSymbolToParagraph( editable, i, paragraphCollection, selection, false );
                    paragraphStart = paragraphCollection[ i ][ 0 ];
                    paragraphEnd = paragraphCollection[ i ][ 1 ];
                    // The trailing part starts at the new paragraph end and keeps its original
                    // length.
                    insertSpan( edit, editable, paragraphEnd, paragraphEnd + tailLength, status );
                }

            }
            // Runs even when no list span overlapped, so every paragraph in the range ends up with
            // a new list span.
            paragraphCollection = addSymbolToParagraph( editable, i, paragraphCollection, selection, false );
            insertSpan( edit, editable, paragraphCollection[ i ][ 0 ], paragraphCollection[ i ][ 1 ], status );

        }
    }

    @Override
    public void applyToRange( final CustomEditText edit, final Editable editable, final int start, final int end, final AudioStatus status )
    {
        removeSpansFromSelection( edit, editable, status, new SelectionRange( start, end ) );
    }


    /**
     * onSpanInserted lets the subclass add its marker for the new span.
     */
    public void insertSpan( final CustomEditText edit, final Spannable editable, final int start, final int end, final AudioStatus status )
    {
        LSpan newSpan = createSpan( status );
        editable.setSpan( newSpan, start, end, 51 );
        onSpanInserted( edit, editable, start, end, newSpan );
    }

    @Override
    public void onSelectionChange( final CustomEditText edit, final int selectionStart, final int selectionEnd )
    {
        //do nothing
    }


    public abstract LSpan createSpan( AudioStatus status );


    /**
     * The boolean result decides whether addSymbolToParagraph shifts the ranges.
     */
    public boolean addInvisibleSymbol( final Editable editable, final int start, final int end, final boolean ignoreMargin )
    {
        return TextUtil.addSymbol( CustomEditText.INVISIBLE_SYMBOL, editable, start, end, ignoreMargin );
    }


    public abstract LSpan createEmptySpan();
}
