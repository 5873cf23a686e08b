package folder

/*** State related by kind of folder. */
sealed class FolderState {

    /** When the smart folder with [localId] is opened. */
    class SmartFolderOpened(val localId: Long) : FolderState()

    /** When the smart folder is cleared. */
    class SmartFolderCleared : FolderState()

    /** When the smart folder with [localId] is selected. */
    class SmartFolderSelected(val localId: Long) : FolderState()
}
