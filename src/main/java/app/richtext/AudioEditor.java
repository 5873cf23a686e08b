/*
 * Inserts audio attachments into the editor as AudioSpans and turns spans back into holders. Every
 * span made by createSpan is registered with a recycle controller that release recycles, the
 * holder's enabled flag picks record or pause state, and apply inserts the span, selects it and
 * starts recording in the editor.
 */
package app.richtext;

import android.graphics.drawable.Drawable;

import app.attachment.AudioAttachmentHolder;

import com.sytevel.richtexteditor.attachment.Metadata;
import com.sytevel.richtexteditor.editor.AttachmentRecycleController;
import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.sytevel.richtexteditor.span.attachment.AudioState;

import java.util.Date;

public class AudioEditor extends AttachmentEditor<AudioSpan, AudioAttachmentHolder>
{
    /**
     * Collects every span made by createSpan so that release can recycle them together.
     */
    public AttachmentRecycleController recycleController = new AttachmentRecycleController();

    public AudioEditor( final Class<AudioSpan> spanClass, final Class<AudioAttachmentHolder> jClass )
    {
        super( spanClass, jClass );
    }

    @Override
    public void updateSpan( final AudioSpan audioSpan, final AudioAttachmentHolder value )
    {
        audioSpan.setAudioState( value.isEnabled() ? AudioState.RECORD : AudioState.PAUSE );
    }

    @Override
    public void release()
    {
        super.release();
        recycleController.recycle();
    }

    @Override
    public void bindSpan( final AudioSpan audioSpan, final CustomEditText edit )
    {
        // Replaces the base hook, so onSpanAttached is not called; the state and long-press
        // listeners are wired through bindAudioSpan instead.
        bindAudioSpan( audioSpan, edit );
    }

    @Override
    public void apply( final CustomEditText edit, final AudioAttachmentHolder value )
    {
        // insertAttachment returns null when the attachment has no drawable, and then nothing is
        // selected or recorded; passing false leaves the cursor after the inserted span.
        final AudioSpan audioSpan = insertAttachment( edit, value, false );
        if ( audioSpan != null )
        {
            audioSpan.select();
            edit.startRecord( audioSpan );
        }

    }

    public static void bindAudioSpan( final AudioSpan audioSpan, final CustomEditText edit )
    {
        audioSpan.setOnStateChangedListener( edit.getOnAttachmentStateChangedHandler() );
        audioSpan.setOnLongPressListener( edit.getDragController() );
    }

    @Override
    public Drawable getDrawable( final AudioAttachmentHolder value )
    {
        return value.getAttachment().getDrawable();
    }

    @Override
    public AudioSpan createSpan( final AudioAttachmentHolder value )
    {
        Metadata metadata;
        // Existing metadata is copied into a new object; otherwise fresh metadata gets an empty
        // description and the current time as its creation date. Either way it is stored back on
        // the attachment before the span is built.
        if ( value.getAttachment().getMetadata() != null )
        {
            metadata = new Metadata( value.getAttachment().getMetadata() );
        }
        else
        {
            metadata = new Metadata();
            metadata.setDescription( "" );
            metadata.setCreateDate( new Date() );
        }
        value.getAttachment().setMetadata( metadata );
        final AudioSpan span = new AudioSpan( value.getAttachment() );
        if ( value.isEnabled() )
        {
            span.setAudioState( AudioState.RECORD );
        }
        recycleController.add( span );
        return span;
    }

    @Override
    public AudioAttachmentHolder extractValue( final AudioSpan recordSpan )
    {
        // Rebuilds a holder whose enabled flag is the span's current recording state.
        return new AudioAttachmentHolder( recordSpan.getAttachment(), recordSpan.isRecording() );
    }
}
