package folder

/*** Event emitted by kind of folder. */
sealed class FolderEvent {

    /** When the folder with [localId] is opened. */
    class FolderOpened(val localId: Long) : FolderEvent()

    /** When the folder is cleared. */
    class FolderCleared : FolderEvent()

    /** When the folder with [localId] is selected. */
    class FolderSelected(val localId: Long) : FolderEvent()
}
