package audio;

/**
 * Told when audio playback starts, pauses or stops. Written from its implementor
 * (notes.editor.AudioPlaybackPresenter) and its users (AudioService, AudioServiceConnection,
 * RichEditorCallbacks): the type exists nowhere else in the tree.
 */
public interface AudioStateListener {

    void onStart();

    void onPause();

    void onStop();
}
