/*
 * Base for style editors that report style and list changes to an optional back-stack listener;
 * each notify method does nothing while no listener is set. It also moves a selection start back
 * over a pair of invisible symbols.
 */
package app.richtext;

import android.text.TextUtils;

import com.sytevel.richtexteditor.IBackStackStyleListener;
import com.sytevel.richtexteditor.editor.CustomEditText;

public abstract class StyleEditor<T> extends SpanApplier<T> {
    public IBackStackStyleListener styleListener;


    public void changeStyle( final int range_start, final int range_end ) {
        if ( styleListener != null ) {
            styleListener.changeStyleEvent( range_start, range_end );
        }
    }


    public void applyListSpan( final int range_start, final int range_end ) {
        if ( styleListener != null ) {
            // The listener gets start and length, not end: a range of 4 to 10 is reported as 4 and
            // 6.
            styleListener.applyListSpan( range_start, range_end - range_start );
        }
    }


    public void beginListGroup( final int type, final int zOrder ) {
        if ( styleListener != null ) {
            styleListener.startListGroup( type, zOrder );
        }
    }

    public SelectionRange adjustForNewline( final CustomEditText edit, final SelectionRange selection ) {
        CharSequence text = edit.getText();
        int nextNewLine = TextUtils.indexOf( text, '\n', selection.start );
        boolean noNL = nextNewLine == -1 && selection.end == text.length();
        // The start moves back two when the two characters before it are invisible symbols and
        // either no newline follows the start and the selection runs to the text end, or the next
        // newline lies between start and end plus one. Example: newline at 9, start 5, end 8,
        // symbols at 3 and 4 give start 3.
        boolean alignedWithNL = selection.start <= nextNewLine && nextNewLine <= selection.end + 1;
        if ( ( noNL || alignedWithNL ) && selection.start > 1 &&
                text.charAt( selection.start - 1 ) == CustomEditText.INVISIBLE_SYMBOL &&
                text.charAt( selection.start - 2 ) == CustomEditText.INVISIBLE_SYMBOL ) {
            selection.start -= 2;
        }
        return selection;
    }

    public void setStyleListener( final IBackStackStyleListener styleListener ) {
        this.styleListener = styleListener;
    }


    public void applyNewListSelection( final int range_start, final int range_end ) {
        if ( styleListener != null ) {
            styleListener.newSelectionListSpan( range_start, range_end - range_start );
        }
    }

    @Override
    public void release() {

    }
}
