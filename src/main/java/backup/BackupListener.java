package backup;

/**
 * Told when the formatting toolbox is dismissed (the editor hides its selection pins then).
 * Written from its implementor (EditorAreaFragment.HidePinsListener) and its user
 * (FormattingToolboxFragment, which named it listener.BackupListener): the type exists nowhere
 * else in the tree.
 */
public interface BackupListener {

    void onDismiss();
}
