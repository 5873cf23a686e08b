/*
 * Comment data whose bindable formattedTime lets bound views redraw when refreshed.
 */
package app.comments

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

data class CommentModel(
    val userName: String,
    val commentContent: String,
    var createdAt: Long
): BaseObservable() {
    @Bindable
    var formattedTime: String = ""
}
