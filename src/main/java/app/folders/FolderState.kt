/*
 * Closed set of states: Local or Remote with a localId, or Empty.
 */
package app.folders

public sealed class FolderState {

    public class Local(public val localId: Long) : FolderState()

    public class Remote(public val localId: Long) : FolderState()

    public class Empty : FolderState()
}
