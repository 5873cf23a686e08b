/*
 * Callback pair for accepting or dismissing.
 */
package app.editor;

public interface ToolbarCallback {
    void onAccept();
    void onDismiss();
}
