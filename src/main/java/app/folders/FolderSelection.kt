/*
 * Closed set of selections: Local or Remote, each carrying a localId, or None.
 */
package app.folders

public sealed class FolderSelection {

    public class Local(public val localId: Long) : FolderSelection()

    public class Remote(public val localId: Long) : FolderSelection()

    public class None : FolderSelection()

}
