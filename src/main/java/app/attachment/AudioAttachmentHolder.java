package app.attachment;

import com.sytevel.richtexteditor.attachment.AudioAttachment;

/**
 * Helper class to encapsulate an audio attachment together with a flag enabling or
 * disabling showing the attachment to the user.
 */
public class AudioAttachmentHolder {

    /**
     * The audio attachment this holder wraps. It may be null after the no-argument constructor.
     */
    public AudioAttachment attachment;
    /**
     * When false, the attachment is not shown to the user.
     */
    public boolean enabled;

    public AudioAttachmentHolder() {
    }

    public AudioAttachmentHolder(AudioAttachment attachment, boolean enabled) {
        this.attachment = attachment;
        this.enabled = enabled;
    }

    public AudioAttachment getAttachment() {
        return attachment;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAttachment(AudioAttachment attachment) {
        this.attachment = attachment;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
