package audio;

/**
 * Told the playing progress of the current audio. Written from its implementor
 * (app.query.AudioPlaybackController) and its users: the type exists nowhere else in the tree.
 */
public interface AudioRecordListener {

    void onProgress(int progress);
}
