/*
 * Shows comments in a RecyclerView, optionally capped to the first few, with a relative timestamp
 * per row and a more/less toggle for long bodies. onBindViewHolder hands each model and the link
 * callback to CommentViewHolder.bind. bind writes the formatted time into the model and notifies
 * data binding, then starts a main-thread loop that repeats this. onViewRecycled cancels that
 * loop. bind must run before onViewRecycled, because it assigns the lateinit mainHandler that
 * onViewRecycled reads.
 */
package app.comments

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.buildinfo2.BR
import app.logging4.VisionLogger
import app.ui.binding2.CardCommentItemBinding
import app.pelmetra.ui.getTimeAgo
import app.pelmetra.ui.handleUrlClicks
import com.lanrilor.pelmetra.core.R
import com.lanrilor.pelmetra.ui.components.Button
import kotlin.math.min

/**
 * renderTopFew equal to UNLIMITED_PREVIEW shows every comment, and any other value caps the row
 * count. showAllComments true hides the more/less button on every row.
 */
class CommentAdapter(
    val commentData: List<CommentModel>,
    val renderTopFew: Int = UNLIMITED_PREVIEW,
    val showAllComments: Boolean = false,
    val onLinkClicked: (String) -> Unit = {},
) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    class CommentClickHandler(
        val clickListener: (CommentModel) -> Unit
    ) {
        fun onItemClick(item: CommentModel) {
            clickListener(item)
        }
    }

    class CommentViewHolder(
        val binding: CardCommentItemBinding,
        val showAllComments: Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Looked up from itemView instead of through the binding.
         */
        var moreButton: Button = itemView.findViewById(R.id.more_button)
        /**
         * Assigned anew on every bind, and read in onViewRecycled.
         */
        lateinit var mainHandler: Handler

        private companion object {
            /**
             * Durations in milliseconds, so HOUR_MS is 3,600,000.
             */
            private val SECOND_MS: Long = 1000
            private val MINUTE_MS = SECOND_MS * 60
            private val HOUR_MS = MINUTE_MS * 60
            private const val TAG = "CommentViewHolder"
        }

        fun bind(
            comment: CommentModel,
            onLinkClicked: (url: String) -> Unit = {},
        ) {
            binding.viewModel = comment

            // Refreshes once up front so the row never shows stale or empty time text.
            refreshTimestamp(comment)
            mainHandler = Handler(Looper.getMainLooper())
            val elapsedMs = System.currentTimeMillis() - comment.createdAt
            // The interval is picked once, at bind time. 90 minutes old gives 5,400,000 /
            // 3,600,000 = 1, so it refreshes hourly. 20 minutes old gives 0, so it refreshes every
            // minute and keeps doing so even after the comment passes an hour.
            val cycleLength = if (elapsedMs / HOUR_MS >= 1) {
                HOUR_MS
            } else {
                MINUTE_MS
            }

            // Runs at once, then reposts itself with the same delay until the handler's callbacks
            // are removed.
            mainHandler.post(object : Runnable {
                override fun run() {
                    refreshTimestamp(comment)
                    // Schedule the next update based on the cycle length
                    mainHandler.postDelayed(this, cycleLength)
                    VisionLogger.debug(TAG, "Updating the timeStamp.")
                }
            })

            // Posted so the URL handling runs after the text view's pending layout.
            binding.commentBodyText.post {
                binding.commentBodyText.handleUrlClicks(onLinkClicked)
            }

            if (showAllComments) {
                hide()
            } else {
                // lineCount is only valid after layout, hence the post.
                binding.commentBodyText.post {
                    // Holds the full line count, which is used later to expand.
                    val maxLines = binding.commentBodyText.lineCount
                    if (maxLines > 3) {
                        // Collapse to 3 lines and show "More"
                        collapseToThree()
                        show()
                        setMoreLabel()
                    } else {
                        hide()
                        setMoreLabel()
                    }

                    moreButton.setOnClickListener {
                        // The button's current label doubles as the state: "less" means the text
                        // is expanded.
                        if (moreButton.text == itemView.context.getString(R.string.less)) {
                            collapseToThree()
                            setMoreLabel()
                        } else {
                            applyMaxLines(maxLines)
                            setLessLabel()
                        }
                    }
                }
            }
        }

        fun refreshTimestamp(comment: CommentModel) {
            val context = binding.root.context
            comment.formattedTime = context.getTimeAgo(comment.createdAt)
            comment.notifyPropertyChanged(BR.formattedTime)
        }

        private fun applyMaxLines(maxLines: Int) {
            binding.commentBodyText.maxLines = maxLines
        }

        private fun hide() {
            moreButton.visibility = View.GONE
        }

        private fun show() {
            moreButton.visibility = View.VISIBLE
        }

        private fun collapseToThree() {
            binding.commentBodyText.maxLines = 3
        }

        private fun setLessLabel() {
            moreButton.text = itemView.context.getString(R.string.less)
        }

        private fun setMoreLabel() {
            moreButton.text = itemView.context.getString(R.string.more)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CardCommentItemBinding.inflate(layoutInflater)
        return CommentViewHolder(binding, showAllComments)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = commentData[position]
        holder.bind(comment, onLinkClicked)
    }

    // With 10 comments, renderTopFew 3 gives 3 rows and UNLIMITED_PREVIEW gives 10.
    override fun getItemCount(): Int =
        if (renderTopFew == UNLIMITED_PREVIEW) commentData.size else min(
            commentData.size,
            renderTopFew
        )
    // The data-class hashCode covers only userName, commentContent and createdAt, so identical
    // comments share an ID.
    override fun getItemId(position: Int): Long = commentData[position].hashCode().toLong()

    companion object {
        const val UNLIMITED_PREVIEW: Int = -1
        const val DEFAULT_PREVIEW_COUNT: Int = 3
    }

    override fun onViewRecycled(holder: CommentViewHolder) {
        // Stops this holder's timestamp loop so it no longer updates a model that has left the
        // screen.
        holder.mainHandler.removeCallbacksAndMessages(null)
    }
}
