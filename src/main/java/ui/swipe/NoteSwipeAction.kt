package ui.swipe

/**
 * The buttons uncovered by swiping a note row: open in another app, email, move to another
 * notebook (locate) and delete (select for deletion).
 */
sealed class NoteSwipeAction {
    class OpenIn : NoteSwipeAction()
    class Email : NoteSwipeAction()
    class Locate : NoteSwipeAction()
    class Select : NoteSwipeAction()
}
