package app.richtext;

import android.graphics.drawable.Drawable;
import android.text.Editable;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.AttachmentSpan;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;

import logging.Logger2;

public abstract class AttachmentEditor<T, J> extends RangedSpanHandler<T, J> {
    public AttachmentEditor( final Class<T> spanClass, final Class<J> jClass ) {
        super( spanClass, jClass );
    }

    public Drawable getDrawable( final J value ) {
        return loadDrawable( value );
    }

    public void updateSpan( final T audioSpan, final J value ) {
    }

    public Drawable loadDrawable( final J value ) {
        return null;
    }

    public J extractAttachment( final T span ) {
        return null;
    }

    @Override
    public J extractValue( final T span ) {
        return extractAttachment( span );
    }

    public void onSpanAttached( final T span, final CustomEditText edit ) {
    }

    public void onSpanDetached( final T span, final J value ) {
    }

    @Override
    public void onSelectionChange( final CustomEditText edit, final int selectionStart, final int selectionEnd ) {
        Editable editable = edit.getText();
        int end = selectionEnd;
        if ( end > editable.length() ) {
            end = editable.length();
        }
        Object[] existingSpans = editable.getSpans( selectionStart, end, spanClass );
        editable.replace( selectionStart, end, "" );
        for ( Object existingSpan : existingSpans ) {
            editable.removeSpan( existingSpan );
        }
        edit.updateGestureListenerSpans();
    }

    @Override
    public void applyToRange( final CustomEditText edit, final Editable editable, final int start, final int end, final J value ) {
        T span = createSpan( value );
        updateSpan( span, value );
        bindSpan( span, edit );
        try {
            editable.setSpan( span, start, end, 33 );
        } catch ( RuntimeException ex ) {
            Logger2.error( ex );
        }
    }

    public void bindSpan( final T span, final CustomEditText edit ) {
        onSpanAttached( span, edit );
    }

    @Override
    public SelectionRange getExpandedRange( final CustomEditText edit ) {
        // uses the current selection unchanged
        return new SelectionRange( edit );
    }

    public T insertAttachment( final CustomEditText edit, final J value, final boolean reviewNotSelected ) {
        final Editable editable = edit.getEditableText();
        Drawable drawable = getDrawable( value );
        if ( drawable != null ) {
            final AttachmentSpan selectedSpan = edit.getSelectedAttachmentSpan();
            SelectionRange selection = getExpandedRange( edit );
            if ( selectedSpan != null ) {
                releaseAttachment( selectedSpan );
                selection.start = editable.getSpanStart( selectedSpan );
                selection.end = editable.getSpanEnd( selectedSpan );
                editable.replace( selection.start, selection.end, "\u0001" );
                editable.removeSpan( selectedSpan );
            } else {
                editable.replace( selection.start, selection.end, "\u0001" );
            }
            selection.end = selection.start + 1;
            final T span = createSpan( value );
            bindSpan( span, edit );
            editable.setSpan( span, selection.start, selection.end, 33 );
            if ( reviewNotSelected ) {
                edit.setSelection( selection.start, selection.end );
            } else {
                edit.setSelection( selection.end );
            }
            edit.updateGestureListenerSpans();
            return span;
        }
        return null;
    }

    public void releaseAttachment( final AttachmentSpan span ) {
        if ( span instanceof AudioSpan ) {
            ( (AudioSpan) span ).delete();
        }
    }
}
