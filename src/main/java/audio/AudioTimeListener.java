package audio;

/**
 * Told the elapsed time, in milliseconds, while audio plays or records. Written from its
 * implementor (notes.editor.AudioTimeDisplay) and its users: the type exists nowhere else in the tree.
 */
public interface AudioTimeListener {

    void updateProgress(long millis);
}
