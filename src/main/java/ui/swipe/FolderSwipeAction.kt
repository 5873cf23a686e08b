package ui.swipe

/**
 * The two buttons uncovered by swiping a folder row.
 */
sealed class FolderSwipeAction {
    class FirstAction : FolderSwipeAction()
    class SecondAction : FolderSwipeAction()
}
