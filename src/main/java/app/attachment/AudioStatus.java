package app.attachment;

/**
 * Holds an active flag and a count for the audio span.
 */
public class AudioStatus {
    /**
     * Both fields start inactive with a count of zero.
     */
    public boolean active = false;
    public int count = 0;
}
