package ui.swipe

/**
 * The buttons uncovered by swiping a task row.
 */
sealed class TaskSwipeAction {
    class Move : TaskSwipeAction()
    class Delete : TaskSwipeAction()
}
