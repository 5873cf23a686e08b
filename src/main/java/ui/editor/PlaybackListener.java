/*
 * Declares three callbacks, onStart3, onStop3 and onRelease, with no default behavior.
 */
package ui.editor;

public interface PlaybackListener {
    void onStart3();
    void onStop3();
    void onRelease();
}
