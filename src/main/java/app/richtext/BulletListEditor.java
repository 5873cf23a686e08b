/*
 * Bullet-list form of ListSpanEditor: builds bullet list spans, with a margin taken from the
 * status count or left unset, and attaches a bullet mark span to the character after each inserted
 * list span's start.
 */
package app.richtext;

import android.text.Spannable;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.list.BulletListSpan;
import com.sytevel.richtexteditor.span.list.marker.BulletMarkSpan;
import com.sytevel.richtexteditor.span.list.marker.ListMark;

import app.attachment.AudioStatus;

public class BulletListEditor extends ListSpanEditor<BulletListSpan, BulletMarkSpan> {
    public BulletListEditor() {
        super( BulletListSpan.class, BulletMarkSpan.class );
    }


    @Override
    public void onSpanInserted( final CustomEditText edit, final Spannable editable, final int start, final int end, final BulletListSpan currentSpan ) {
        // The mark covers start+1 to start+2; for a list starting at 10 that is the single
        // character at 11.
        addBulletMark( editable, start + 1, start + 2, currentSpan );
    }


    public static void addBulletMark( final Spannable editable, final int reviewStart, final int reviewEnd, final BulletListSpan currentSpan ) {
        // A mark is added only over the invisible symbol, and not when a bullet mark already
        // covers that range, so repeated inserts do not stack marks.
        if ( !ListSpanEditor.hasInvisibleSymbolAt( editable, reviewStart, reviewEnd ) ) {
            return;
        }
        ListMark[] prevSpans = editable.getSpans( reviewStart, reviewEnd, BulletMarkSpan.class );
        if ( prevSpans != null && prevSpans.length != 0 ) {
            return;
        }
        BulletMarkSpan markSpan = new BulletMarkSpan();
        currentSpan.setMarkSpan( markSpan );
        editable.setSpan( markSpan, reviewStart, reviewEnd, 33 );
    }

    @Override
    public BulletListSpan createSpan( final AudioStatus status ) {
        final BulletListSpan span = new BulletListSpan();
        // status.count becomes the list margin; createEmptySpan below leaves it unset.
        span.setMargin( status.count );
        return span;
    }

    @Override
    public BulletListSpan createEmptySpan() {
        return new BulletListSpan();
    }
}
