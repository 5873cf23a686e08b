/*
 * Records an audio attachment's description when the state is created. On applyTo it writes that
 * description back onto the same span and selects it, returning the text unchanged. Both offsets
 * are 0 because nothing in the text moves.
 */
package app.richtext.state;

import android.text.Spanned;

import com.sytevel.richtexteditor.editor.CustomEditText;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;

public class AudioDescriptionState extends BaseEditState {
    public String description;
    public AudioSpan audioSpan;

    public AudioDescriptionState(AudioSpan span){
        this.audioSpan = span;
        this.description = span.getAttachment().getMetadata().getDescription();
    }

    @Override
    public Spanned applyTo(Spanned input, CustomEditText editText) {
        editText.stopAttachmentSpan();
        audioSpan.setDescription(this.description);
        audioSpan.select();
        return input;
    }

    @Override
    public int getStartOffset() {
        return 0;
    }

    @Override
    public int getEndOffset() {
        return 0;
    }

    public AudioSpan getAudioSpan() {
        return audioSpan;
    }
}
