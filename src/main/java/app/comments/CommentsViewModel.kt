/*
 * Holds the comment list and forwards see-all clicks to a supplied callback.
 */
package app.comments

import androidx.lifecycle.ViewModel

class CommentsViewModel(
    var commentsList: List<CommentModel>,
    var onSeeAllCommentsClickedCallback: () -> Unit
) : ViewModel() {


    fun notifySeeAllClicked() {
        onSeeAllCommentsClickedCallback()
    }
}
